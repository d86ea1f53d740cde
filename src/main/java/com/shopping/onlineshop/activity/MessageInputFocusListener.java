/*
 * Shows the send button while the message field has focus. When focus leaves, the button stays
 * visible only if the field's text passes AppUtils.isValidString; otherwise it is set to GONE and
 * takes no layout space.
 */
package com.shopping.onlineshop.activity;

import android.view.View;
import android.widget.EditText;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.util.AppUtils;

class MessageInputFocusListener implements View.OnFocusChangeListener {
	final MessageActivity activity;

	MessageInputFocusListener(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.findViewById(R.id.send_message).setVisibility(
					View.VISIBLE);
		} else {
			if (AppUtils.isValidString(((EditText) activity
					.findViewById(R.id.message_to_be_sent)).getText()
					.toString())) {
				activity.findViewById(R.id.send_message).setVisibility(
						View.VISIBLE);
			} else {
				activity.findViewById(R.id.send_message).setVisibility(
						View.GONE);
			}
		}
	}

}
