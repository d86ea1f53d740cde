/*
 * Signs a user in with a mobile number and a password. On tapping go, the number must be non-blank
 * and exactly 10 characters; the login request (type 6) is then sent through OkHttpHandler to
 * SignInResponseHandler. The forgot-password link passes the typed number to
 * PasswordVerificationActivity. Creation also starts the registration service while its completion
 * preference is unset.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.service.RegistrationIntentService;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

public class SignInActivity extends BaseToolbarActivity implements View.OnClickListener{
    EditText passwordField;
    private CheckBox showPasswordCheck;
    private TextView forgotPasswordText;
    private EditText mobileNumberField;
    private String phoneNumber = "";
    private ImageView cancelIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Starts again on every creation until the "gcm reg completed" preference is true.
        if(!AppUtils.getPreferenceBoolean(this, "gcm reg completed"))
            startService(new Intent(this, RegistrationIntentService.class));

        setChatButtonsVisible(false);
        if (getResources() != null)
            setupToolbar(getResources().getString(R.string.sign_in), true);

        if (getIntent() != null)
            phoneNumber = getIntent().getStringExtra("phone no");

        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setTypeface(null, Typeface.NORMAL);

        forgotPasswordText = (TextView) findViewById(R.id.forgot_password_tv);
        forgotPasswordText.setOnClickListener(this);

        showPasswordCheck = (CheckBox) findViewById(R.id.show_password_cb);
        showPasswordCheck.setOnCheckedChangeListener(new SignInPasswordVisibilityListener(this));

        passwordField.setOnFocusChangeListener(new SignInPasswordFocusListener(this));

        mobileNumberField = (EditText) findViewById(R.id.mob_num_et);
        mobileNumberField.setText(phoneNumber);
        mobileNumberField.setOnFocusChangeListener(new SignInMobileFocusListener(this));

        cancelIcon = (ImageView) findViewById(R.id.cancel_icon);
        cancelIcon.setOnClickListener(this);

        CardView goButton = (CardView) findViewById(R.id.go_button);
        goButton.setOnClickListener(this);
    }

    /**
     * The handler also receives the LoginModel it is sending.
     */
    private void callLoginApi(Context context, String postUrl, int requestType, Object data) {
        SignInResponseHandler responseHandler = new SignInResponseHandler(this, context, "sign_up_page", "login", context, requestType, data);
        OkHttpHandler.request(context, postUrl, RequestParams.buildParams(requestType, data), responseHandler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_password_tv:
                Intent intent = new Intent(this, PasswordVerificationActivity.class);
                // The extras tell the verification screen where it came from and which number to
                // use.
                intent.putExtra("source_activity", "SignInActivity");
                intent.putExtra("phone no", mobileNumberField.getText().toString());
                startActivity(intent);
                break;

            case R.id.cancel_icon:
                mobileNumberField.setText("");
                break;

            case R.id.go_button:
                AppUtils.hideKeyboard(this);
                // For example, "123456789" (9 characters) fails and shows the error views, which
                // nothing here hides again. Any 10 characters pass.
                if (AppUtils.isValidString(mobileNumberField.getText().toString()) && (mobileNumberField.getText().toString().length() == 10)) {
                    LoginModel loginModel = new LoginModel();
                    // The mobile number goes into recordUid and the password into username, as
                    // LoginModel names them.
                    loginModel.setRecordUid(mobileNumberField.getText().toString());
                    loginModel.setUsername(passwordField.getText().toString());
                    if (AppUtils.isNetworkAvailable(this)) {
                        // Disabled before sending so a second tap cannot send another login;
                        // nothing here enables it again.
                        findViewById(R.id.go_button).setEnabled(false);
                        callLoginApi(this, ApiUrls.loginUrl, 6, loginModel);
                        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    }
                    else
                        AppUtils.showToast(this, "Network Connectivity Issue");
                } else {
                    findViewById(R.id.mobile_no_error_message).setVisibility(View.VISIBLE);
                    findViewById(R.id.view_below_mobile_no).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
