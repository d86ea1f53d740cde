/*
 * Lets the user choose a password, setting it for the first time or resetting it, depending on the
 * "password_set" extra, which defaults to true. onCreate starts GCM registration unless a
 * preference marks it done, wires focus colours and a show-password checkbox, and listens for the
 * create button. A tap hides the keyboard and validates both fields: at least 8 characters and an
 * equal confirmation. It then disables the button and posts a LoginModel with code 5 (set) or 20
 * (reset). The back key does nothing on this screen.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.service.RegistrationIntentService;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

/**
 * Handles set password or reset password functionality
 */

public class SetPasswordVerificationActivity extends BaseToolbarActivity implements View.OnClickListener {
    EditText passwordField;
    EditText confirmPasswordField;
    private CheckBox showPasswordCheckBox;
    Context context;
    private LoginModel loginModel = null;
    /**
     * False when there is no intent; true when the intent has no "password_set" extra.
     */
    private boolean passwordSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password_verification);

        // The service is started on every creation until the "gcm reg completed" preference reads
        // true.
        if (!AppUtils.getPreferenceBoolean(this, "gcm reg completed")) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }

        setChatButtonsVisible(false);

        if (getResources() != null) {
            setupToolbar(getResources().getString(R.string.set_password_heading), false);
        }

        if (getIntent() != null) {
            passwordSet = getIntent().getBooleanExtra("password_set", true);
        }

        // Together with the false passed to setupToolbar, this keeps the toolbar without a home or
        // up control.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        context = this;

        passwordField = (EditText) findViewById(R.id.set_password_et);
        confirmPasswordField = (EditText) findViewById(R.id.confirm_password_et);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.show_password_cb);

        // The separator colour reflects whether the field holds text only when focus changes, in
        // either direction, not on each keystroke.
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                (findViewById(R.id.separator1)).
                        setBackgroundColor(((EditText)v).getText().length() == 0 ? getResources().getColor(R.color.btn_light_gray_unfocused): getResources().getColor(R.color.btn_green_focused));
                if(hasFocus)
                    ((EditText)v).setCursorVisible(true);
            }
        });

        confirmPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                (findViewById(R.id.separator2)).
                        setBackgroundColor(((EditText)v).getText().length() == 0 ? getResources().getColor(R.color.btn_light_gray_unfocused): getResources().getColor(R.color.btn_green_focused));
                if(hasFocus)
                    ((EditText)v).setCursorVisible(true);
            }
        });

        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        findViewById(R.id.create_password).setOnClickListener(this);
    }

    /**
     * Left empty with no super call, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Code 20 tags the reply handler as the reset page; any other code keeps the set-password tag.
     * The handler also gets "success" and the code.
     */
    private void sendPasswordRequest(Context context, String url, int code, Object param) {
        String name = "set_password_page";
        if(code == 20) {
            name = "reset_password_page";
        }

        SetPasswordResponseHandler handler = new SetPasswordResponseHandler(this, context,
                name, "success", code);
        OkHttpHandler.request(context, url, RequestParams.buildParams(code, param), handler);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.create_password:
                AppUtils.hideKeyboard(this);
                if(validatePasswords()) {
                    // The button is disabled before the network check so a second tap cannot send
                    // a duplicate request. The reply, or no network, enables it again.
                    findViewById(R.id.create_password).setEnabled(false);
                    // LoginModel fields are filled as they stand: record uid from preferences, the
                    // password slot with the stored nonce, the username slot with the typed
                    // password.
                    String nonce = AppUtils.getPreferenceString(this, "SHARED_PREF_NONCE");
                    loginModel = new LoginModel();
                    loginModel.setRecordUid(AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"));
                    loginModel.setPassword(nonce);
                    loginModel.setUsername(passwordField.getText().toString());

                    String resetPwd = AppUtils.getPreferenceString(this, "SHARED_PREF_RESET_PASSWORD");

                    // Both branches use the same LoginModel and differ only in URL and code: 5 for
                    // setting, 20 for resetting.
                    if(passwordSet) {
                        if ((AppUtils.isNetworkAvailable(this))) {
                            sendPasswordRequest(this, ApiUrls.setPasswordUrl, 5, loginModel);

                        } else {
                            // With no network no reply will come, so the button is enabled again
                            // here.
                            findViewById(R.id.create_password).setEnabled(true);
                            AppUtils.showToast(this, "Network Connectivity Issue");
                        }
                    } else {
                        if ((AppUtils.isNetworkAvailable(this))) {
                            sendPasswordRequest(this, ApiUrls.resetPasswordUrl, 20, loginModel);

                        } else {
                            findViewById(R.id.create_password).setEnabled(true);
                            AppUtils.showToast(this, "Network Connectivity Issue");
                        }
                    }

                }

                break;
            default:
                break;
        }
    }



    /**
     * Shows at most one toast and returns false unless both checks pass: "abc1234" (7 characters)
     * fails the length check, while "abc12345" passes it. The confirmation must then match
     * exactly, case-sensitive and untrimmed.
     */
    private boolean validatePasswords(){
        String password = passwordField.getText().toString();

        if(!AppUtils.isValidString(password) || (password.length() < 8)){
            AppUtils.showToast(this,getResources().getString(R.string.password_not_valid));

        } else if(!(confirmPasswordField.getText().toString()).equals(password)){
            AppUtils.showToast(this,getResources().getString(R.string.password_not_same));

        } else {
            return true;
        }
        return false;
    }

}
