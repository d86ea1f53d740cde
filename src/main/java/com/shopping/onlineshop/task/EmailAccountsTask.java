/*
 * Reads the device's accounts off the main thread, keeps the names that look like email addresses,
 * and hands the list to a StringListListener on the main thread once the background work finishes.
 * Callers build it with a context and a listener, then start it with the usual AsyncTask execute
 * call.
 */
package com.shopping.onlineshop.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Patterns;

import com.shopping.onlineshop.callback.StringListListener;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

public class EmailAccountsTask extends AsyncTask<String, Void, ArrayList<String>>
{
	private StringListListener listener;
	private Context context;

	public EmailAccountsTask(Context context, StringListListener listener)
	{
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {}

	@Override
	protected ArrayList<String> doInBackground(String... params)
	{
		Account[] accounts = AccountManager.get(context).getAccounts();
		// Stays null when the device has no accounts, so the listener gets null, not an empty
		// list, in that case.
		ArrayList<String> emails = null;

		// Collect every account name that is a valid email address
		Account account;
		if (0 < accounts.length)
		{
			account = accounts[0];

			emails = new ArrayList<>();

			if(accounts!=null)
			{
				for (int i = 0; i < accounts.length; i++)
				{
					if (AppUtils.isValidString(accounts[i].name) && Patterns.EMAIL_ADDRESS.matcher(accounts[i].name).matches())
						emails.add(accounts[i].name);
				}
			}
		}
		return emails;
	}

	@Override
	protected void onProgressUpdate(Void... values) {}

	@Override
	protected void onPostExecute(ArrayList<String> emails)
	{
		if(listener!=null)
			listener.onStringsLoaded(emails);
	}
}
