/*
 * Takes a phone number for sign-up. The go button validates the input and shows a confirmation
 * dialog with this fragment as its listener. onItemAdded then sends request 1 through
 * SignUpCallback. On a "200" status the callback calls handleSignUpResponse, which stores the
 * returned id and opens either password verification or sign-in with the number attached. The
 * cancel icon clears the field and the error. The two terms links open the same terms screen, with
 * a flag choosing the policy page.
 */
package com.shopping.onlineshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.activity.PasswordVerificationActivity;
import com.shopping.onlineshop.activity.SignInActivity;
import com.shopping.onlineshop.activity.TermAndConditionAcivity;
import com.shopping.onlineshop.activity.TutorialAndPhoneNoEnterActivity;
import com.shopping.onlineshop.callback.ModelActionListener;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.dialog.CommonDialog;
import com.shopping.onlineshop.modal.ChildSelectionEvent;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import org.json.JSONObject;

/**
 * Fragment to enter mobile number
 */

public class MobileNumberFragment extends Fragment implements View.OnClickListener,ModelActionListener {
    private EditText mobileNumberEt = null;
    ImageView cancelIcon = null;
    private CommonDialog confirmDialog = null;
/**
 * Set in onAttach, so onCreateView and the confirm dialog see the host activity.
 */
private Context context=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.enter_mobile_no_layout_fragment, container, false);

        // The host activity must be a TutorialAndPhoneNoEnterActivity, or the cast throws.
        if(context!=null) {
            ((TutorialAndPhoneNoEnterActivity) context).setSkipVisible(true);
        }
        mobileNumberEt=(EditText)view.findViewById(R.id.mob_num_et);
        cancelIcon=(ImageView)view.findViewById(R.id.cancel_icon);
        cancelIcon.setOnClickListener(this);
        view.findViewById(R.id.term_service_tv).setOnClickListener(this);
        view.findViewById(R.id.term_privacy_policy_tv).setOnClickListener(this);
        // The focus listener reads this fragment's view to recolor the underline.
        mobileNumberEt.setOnFocusChangeListener(new MobileFocusChangeListener(this));
        mobileNumberEt.addTextChangedListener(new MobileNumberTextWatcher(this));
        ((CardView) view.findViewById(R.id.go_button)).setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context=activity;
    }

    /**
     * Common instance to call request the server for sign up
     *
     * @param context     Target Context
     * @param url         Request URL
     * @param requestID   Request Identification Number
     * @param requestObject   Request Model
     */
    private void requestSignUp(Context context, String url, int requestID, Object requestObject) {
        // context is passed twice: once to HttpResponseHandler and once as the context
        // SignUpCallback uses for error toasts.
        SignUpCallback callback = new SignUpCallback(this,context,
                "sign_up_page", "registration", requestID, requestObject,  context);
        OkHttpHandler.request(context, url, RequestParams.buildParams(requestID, requestObject), callback);
    }

    final void handleSignUpResponse(JSONObject jsonObject, Object object){
        // optBoolean gives false when is_new is missing, so such a response leads to the sign-in
        // screen.
        boolean isNew= jsonObject.optBoolean("is_new");
        String ruid= jsonObject.optString("ruid");
        // The RUID is stored only when valid; otherwise any earlier stored value stays.
        if (AppUtils.isValidString((ruid))){
            AppUtils.savePreferenceString(getActivity(), "SHARED_PREF_RUID",ruid);
        }
        Intent intent=null;
        if (isNew){
            intent=new Intent(getActivity(), PasswordVerificationActivity.class);
        }else{
            intent=new Intent(getActivity(), SignInActivity.class);
        }
        // The number is read again from the field and attached only if the view exists and the
        // text is valid.
        if (getView()!=null && AppUtils.isValidString(((EditText)getView().findViewById(R.id.mob_num_et)).getText().toString()))
        intent.putExtra("phone no",((EditText)getView().findViewById(R.id.mob_num_et)).getText().toString());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cancel_icon:
                // Clearing also hides the error and resets the underline to the focus color.
                if (getView()!=null){
                    ((EditText)getView().findViewById(R.id.mob_num_et)).setText("");
                    ((TextView)getView().findViewById(R.id.mobile_no_error_message)).setVisibility(View.GONE);

                    if (getResources()!=null)
                        getView().findViewById(R.id.view_below_mobile_no).setBackgroundColor(getResources().getColor(R.color.final_green_1));
                }
                break;
            case R.id.go_button:
                AppUtils.hideKeyboard(getActivity());
                // All three checks must pass: isValidPhone, exactly 10 characters and no leading
                // zero. So a 10-character entry such as 0123456789 is rejected even if
                // isValidPhone accepts it.
                if (!AppUtils.isValidPhone(mobileNumberEt.getText().toString())
                        || mobileNumberEt.getText().toString().length()!=10 || mobileNumberEt.getText().toString().startsWith("0")){

                    if (getView()!=null){
                        getView().findViewById(R.id.mobile_no_error_message).setVisibility(View.VISIBLE);
                        // The underline is made visible and turned red; MobileFocusChangeListener
                        // leaves it red while the message shows.
                        getView().findViewById(R.id.view_below_mobile_no).setVisibility(View.VISIBLE);
                        if (getResources()!=null)
                            getView().findViewById(R.id.view_below_mobile_no).setBackgroundColor(getResources().getColor(R.color.red));
                    }

                   }else{
                        // The entered number is the dialog message, and this fragment is its
                        // ModelActionListener.
                        confirmDialog = new CommonDialog(context, this,"Confirm Mobile Number",((EditText)getView().findViewById(R.id.mob_num_et)).getText().toString(), null,null);
                        confirmDialog.show();
                    }

                break;
            case R.id.term_service_tv:
                Intent intent=new Intent(getActivity(), TermAndConditionAcivity.class);
                // false and true select the terms page and the policy page of the same activity.
                intent.putExtra("is policy page",false);
                startActivity(intent);
                break;
            case R.id.term_privacy_policy_tv:
                Intent intent1=new Intent(getActivity(), TermAndConditionAcivity.class);
                intent1.putExtra("is policy page",true);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemAdded(ChildSelectionEvent childSelectedEvent) {
        // The network check happens here, after confirmation, so an offline user sees only a
        // toast.
        if (AppUtils.isNetworkAvailable(getActivity())){
            if (getView()!=null)
            getView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            // Request id 1 is the only case SignUpCallback handles, and the raw field text is the
            // request object.
            requestSignUp(getActivity(), ApiUrls.getUrl,1, mobileNumberEt.getText().toString());
        }else{
            AppUtils.showToast(getActivity(),"Network Connectivity Issue");
        }
    }

    @Override
    public void onItemRemoved(ChildSelectionEvent childSelectedEvent) {

    }
}
