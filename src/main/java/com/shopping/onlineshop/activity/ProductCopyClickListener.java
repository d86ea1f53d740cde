/*
 * Copies the given text view's text to the clipboard and shows a short Copied toast. This needs
 * activity.context to be set. A null text view skips the copy, but the toast still shows.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.shopping.onlineshop.layout.TextViewFonted;

class ProductCopyClickListener implements View.OnClickListener {
	final TextViewFonted textView;
	final ProductListActivity activity;

	ProductCopyClickListener(final ProductListActivity activity,
			final TextViewFonted textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		if (textView != null)
			clipboard.setText(textView.getText());
		Toast toast = Toast.makeText(activity.context, "Copied",
				Toast.LENGTH_SHORT);
		toast.show();

	}

}
