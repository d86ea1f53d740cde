/*
 * Shows a confirm prompt built from strings passed at construction and reports the user's choice
 * through a ModelActionListener, handing back the ChildSelectionEvent it was given unchanged. The
 * constructor only stores the values, and onCreate applies them to the views. As a result, they
 * take effect when the dialog is first shown.
 */
package com.shopping.onlineshop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.callback.ModelActionListener;
import com.shopping.onlineshop.modal.ChildSelectionEvent;

/**
 * A title and message with OK and Cancel. OK hands the event to listener.onItemAdded, Cancel to
 * onItemRemoved; both close the dialog. okText, when given, replaces the OK label.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private ModelActionListener listener;
    private String title;
    private String message;
    private String okText;
    private ChildSelectionEvent event;

    public CommonDialog(Context context, ModelActionListener listener, String title, String message, String okText, ChildSelectionEvent event) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.okText = okText;
        this.event = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button okButton = (Button) findViewById(R.id.yes_btn);
        // A null okText keeps the label that the layout defines.
        if (okText != null) {
            okButton.setText(okText);
        }
        okButton.setOnClickListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when no listener was given. Any click
        // that is not on yes_btn is treated as Cancel.
        dismiss();
        if (listener != null) {
            if (v.getId() == R.id.yes_btn) {
                listener.onItemAdded(event);
            } else {
                listener.onItemRemoved(event);
            }
        }
    }
}
