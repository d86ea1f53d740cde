/*
 * Copies the given text view's text to the clipboard and confirms with a short toast. With no
 * context the click does nothing. With a null text view the clipboard is left alone, but the toast
 * still shows.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.shopping.onlineshop.layout.TextViewFonted;

class CopyTextClickListener implements View.OnClickListener {
	final TextViewFonted textView;
	final DashBoardActivity activity;
	CopyTextClickListener(final DashBoardActivity activity, final TextViewFonted textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		if (activity.context != null) {
			ClipboardManager clipboard = (ClipboardManager) activity.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			if (textView != null)
				clipboard.setText(textView.getText());
			Toast toast = Toast.makeText(activity.context, "Copied",
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
}
