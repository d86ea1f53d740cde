/*
 * Shows and edits a shop's tax and bank details inside ShopSettingEditActivity, which the fragment
 * requires because it casts getActivity() to that class. onCreateView reads a ShopModel from the
 * "shop_setting" argument, binds ten text fields and three image views, and then fills them from
 * the shop and from the activity's shared picture model. Edits go back into the same shop object
 * at two points: when a field's focus changes, and again in saveKycDetails when the done button is
 * pressed. saveKycDetails then posts the shop to the edit-shop URL through OkHttpHandler with
 * action code 18. The three image buttons hand off to the activity's image source dialog, and
 * every image and save action is refused while the activity reports an upload in progress.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.activity.ShopSettingEditActivity;
import com.shopping.onlineshop.activity.TermAndConditionAcivity;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.modal.PictureTakingModel;
import com.shopping.onlineshop.modal.ShopModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.io.File;

/**
 * One instance listens for clicks on six views and for focus changes on all ten text fields, so
 * each callback switches on the view id to find the field or button.
 */
public class KycFragment extends BaseFragment implements View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Each field is paired with one ShopModel property in populateKycFields, saveKycDetails and
     * onFocusChange, for example cstEt with getShopCurrency/setShopCurrency; a changed pairing
     * must be changed in all three places.
     */
    private EditText cstEt, panEt, tinEt, vatEt, bankAccountNoEt,
            beneficiaryEt, bankNameEt, ifscCodeEt, bankCityEt, bankStateEt;
    /**
     * These views are filled either from URLs stored on the shop or from local file paths held by
     * the picture model.
     */
    private ImageView cstAddBtnIv, panAddBtnIv, chequeImageUploadIv;

    /**
     * Stays null when the arguments carry no "shop_setting" parcelable; populating, saving and
     * focus updates then do nothing.
     */
    private ShopModel shop = null;

    /**
     * Shared with the activity. Its title, description and location values are loaded as local
     * file paths into the PAN, CST and cheque image views.
     */
    private PictureTakingModel pictureModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.shop_setting_kyc_fragment_layout,
                container, false);
        cstAddBtnIv = (ImageView) view.findViewById(R.id.cst_add_btn_iv);
        panAddBtnIv = (ImageView) view.findViewById(R.id.pan_add_btn_iv);
        chequeImageUploadIv = (ImageView) view.findViewById(R.id.cheque_image_upload_iv);

        view.findViewById(R.id.add_cst_image).setOnClickListener(this);
        view.findViewById(R.id.add_pan_image).setOnClickListener(this);
        view.findViewById(R.id.done_button).setOnClickListener(this);
        view.findViewById(R.id.term_service_tv).setOnClickListener(this);
        view.findViewById(R.id.term_privacy_policy_tv).setOnClickListener(this);
        view.findViewById(R.id.add_cheque_image_upload).setOnClickListener(this);

        // Both checks are needed: getArguments() may be null, and so may the parcelable it holds.
        if (getArguments() != null) {
            if (getArguments()
                    .getParcelable("shop_setting") != null) {
                shop = getArguments()
                        .getParcelable("shop_setting");

            }
        }

        // Each text field gets the focus listener so its text is copied into the shop as soon as
        // focus moves, not only on save.
        cstEt = (EditText) view.findViewById(R.id.cst_et);
        cstEt.setOnFocusChangeListener(this);
        panEt = (EditText) view.findViewById(R.id.pan_et);
        panEt.setOnFocusChangeListener(this);
        tinEt = (EditText) view.findViewById(R.id.tin_et);
        tinEt.setOnFocusChangeListener(this);
        vatEt = (EditText) view.findViewById(R.id.vat_et);
        vatEt.setOnFocusChangeListener(this);
        bankAccountNoEt = (EditText) view.findViewById(R.id.bank_account_no_et);
        bankAccountNoEt.setOnFocusChangeListener(this);
        beneficiaryEt = (EditText) view.findViewById(R.id.beneficiary_et);
        beneficiaryEt.setOnFocusChangeListener(this);
        bankNameEt = (EditText) view.findViewById(R.id.bank_name_et);
        bankNameEt.setOnFocusChangeListener(this);
        ifscCodeEt = (EditText) view.findViewById(R.id.ifsc_code_et);
        ifscCodeEt.setOnFocusChangeListener(this);
        bankCityEt = (EditText) view.findViewById(R.id.bank_city_et);
        bankCityEt.setOnFocusChangeListener(this);
        bankStateEt = (EditText) view.findViewById(R.id.bank_state_et);
        bankStateEt.setOnFocusChangeListener(this);

        // Must run before populateKycFields, which uses pictureModel to decide whether a remote
        // image should be skipped.
        pictureModel = ((ShopSettingEditActivity) getActivity())
                .getPictureModel();

        // populateKycFields loads remote images only into slots that have no local picture, and
        // loadKycImages then fills the slots that do.
        populateKycFields();
        loadKycImages();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_button:
                // The upload check returns before the keyboard is hidden or anything is saved, so
                // the shop is never sent while an image upload is running.
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save the data
                AppUtils.hideKeyboard(getActivity());
                saveKycDetails();
                break;
            case R.id.term_service_tv:
                // The terms link and the privacy link open the same activity and differ only in
                // the boolean "is policy page" extra: false here, true below.
                Intent intentTermAndService = new Intent(getActivity(),
                        TermAndConditionAcivity.class);
                intentTermAndService.putExtra(
                        "is policy page", false);
                startActivity(intentTermAndService);
                break;
            case R.id.term_privacy_policy_tv:
                Intent intentTermAndPolicy = new Intent(getActivity(),
                        TermAndConditionAcivity.class);
                intentTermAndPolicy.putExtra("is policy page", true);
                startActivity(intentTermAndPolicy);
                break;
            // Each image button passes its own code to showImageSourceDialog: 2 for CST, 3 for
            // PAN, 4 for cheque. ShopBasicFragment uses 0 and 1, so the five image slots have
            // distinct codes.
            case R.id.add_cst_image:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShopSettingEditActivity) getActivity()).showImageSourceDialog(
                        getActivity(), 2);
                break;
            case R.id.add_pan_image:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShopSettingEditActivity) getActivity()).showImageSourceDialog(
                        getActivity(), 3);
                break;
            case R.id.add_cheque_image_upload:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShopSettingEditActivity) getActivity()).showImageSourceDialog(
                        getActivity(), 4);
                break;
            default:
                break;
        }

    }

    /**
     * Copies the shop's stored values into the views, leaving a view unchanged whenever the
     * matching value fails AppUtils.isValidString.
     */
    public void populateKycFields() {

        if (shop != null) {

            // The PAN view is loaded from shop.getShopZip() only when the picture model has no
            // title, so a freshly picked local picture is not replaced by the saved remote image.
            if (pictureModel == null || (pictureModel.getTitle() == null)) {
                if (AppUtils.isValidString(shop.getShopZip())) {

                    Picasso.with(getActivity()).load(shop.getShopZip()).into(panAddBtnIv);
                }

            }

            // Same rule for the CST view: it is loaded from getShopTaxId() only when the picture
            // model has no description.
            if (pictureModel == null
                    || (pictureModel.getDescription() == null)) {
                if (AppUtils.isValidString(shop.getShopTaxId())) {
                    Picasso.with(getActivity()).load(shop.getShopTaxId()).into(cstAddBtnIv);
                }
            }

            if (pictureModel == null
                    || (pictureModel.getLocation() == null)) {
                if (AppUtils.isValidString(shop.getShopTimezone())) {
                    Picasso.with(getActivity()).load(shop.getShopTimezone()).into(chequeImageUploadIv);
                }
            }

            // The text fields take no account of the picture model; each is set only when the shop
            // holds a valid value for it.
            if (AppUtils.isValidString(shop.getShopCurrency())) {
                cstEt.setText(shop.getShopCurrency());
            }
            if (AppUtils.isValidString(shop.getShopRegion())) {
                panEt.setText(shop.getShopRegion());
            }
            if (AppUtils.isValidString(shop.getShopStatus())) {
                tinEt.setText(shop.getShopStatus());
            }
            if (AppUtils.isValidString(shop.getShopCode())) {
                vatEt.setText(shop.getShopCode());
            }
            if (AppUtils.isValidString(shop.getShopCreatedAt())) {
                bankAccountNoEt.setText(shop.getShopCreatedAt());
            }
            if (AppUtils.isValidString(shop.getShopUpdatedAt())) {
                beneficiaryEt.setText(shop.getShopUpdatedAt());
            }
            if (AppUtils.isValidString(shop.getShopSlug())) {
                bankNameEt.setText(shop.getShopSlug());
            }
            if (AppUtils.isValidString(shop.getShopToken())) {
                bankCityEt.setText(shop.getShopToken());
            }
            if (AppUtils.isValidString(shop.getShopLanguage())) {
                bankStateEt.setText(shop.getShopLanguage());
            }
            if (AppUtils.isValidString(shop.getShopKey())) {
                ifscCodeEt.setText(shop.getShopKey());
            }

        }

    }

    /**
     * Copies field text into the shop and sends it. Fields whose text fails AppUtils.isValidString
     * are skipped, so the shop keeps its earlier value for them and an emptied field is not sent
     * as empty.
     */
    public void saveKycDetails() {
        if (shop != null) {


            if (cstEt.getText() != null && AppUtils.isValidString(cstEt.getText().toString())) {
                shop.setShopCurrency(cstEt.getText().toString());
            }
            if (panEt.getText() != null && AppUtils.isValidString(panEt.getText().toString())) {
                shop.setShopRegion(panEt.getText().toString());

            }
            if (tinEt.getText() != null && AppUtils.isValidString(tinEt.getText().toString())) {
                shop.setShopStatus(tinEt.getText().toString());
            }
            if (vatEt.getText() != null && AppUtils.isValidString(vatEt.getText().toString())) {
                shop.setShopCode(vatEt.getText().toString());

            }
            if (bankAccountNoEt.getText() != null && AppUtils.isValidString(bankAccountNoEt.getText().toString())) {
                shop.setShopCreatedAt(bankAccountNoEt.getText().toString());
            }
            if (beneficiaryEt.getText() != null && AppUtils.isValidString(beneficiaryEt.getText().toString())) {
                shop.setShopUpdatedAt(beneficiaryEt.getText().toString());
            }
            if (bankNameEt.getText() != null && AppUtils.isValidString(bankNameEt.getText().toString())) {
                shop.setShopSlug(bankNameEt.getText().toString());
            }
            if (bankCityEt.getText() != null && AppUtils.isValidString(bankCityEt.getText().toString())) {
                shop.setShopToken(bankCityEt.getText().toString());
            }
            if (bankStateEt.getText() != null && AppUtils.isValidString(bankStateEt.getText().toString())) {
                shop.setShopLanguage(bankStateEt.getText().toString());
            }
            if (ifscCodeEt.getText() != null && AppUtils.isValidString(ifscCodeEt.getText().toString())) {
                shop.setShopKey(ifscCodeEt.getText().toString());
            }

            // The record uid is always overwritten from preferences, even with null. The shop type
            // is set only when a brand id preference exists.
            shop.setRecordUid(AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_RUID"));
            if (AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_BRAND_ID") != null) {
                shop.setShopType((AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_BRAND_ID")));
            }
            // With no network only a toast is shown; the shop object keeps the copied values, and
            // a later press sends them.
            if (AppUtils.isNetworkAvailable(getActivity())) {

                if (getActivity() != null) {
                    // Action code 18 makes sendKycRequest label the request "edit_shop".
                    sendKycRequest(getActivity(), ApiUrls.editShopUrl, shop,
                            18);
                }
            } else {
                AppUtils.showToast(getActivity(),
                        "Network Connectivity Issue");
            }
        }
    }

    /**
     * Loads locally picked pictures. fit() makes Picasso resize each image to the ImageView's
     * measured bounds instead of decoding it at full size.
     */
    public void loadKycImages() {


        if (pictureModel != null) {

            if (AppUtils.isValidString(pictureModel.getDescription())) {

                Picasso.with(getActivity()).load(new File(pictureModel.getDescription())).fit().into(cstAddBtnIv);

            }
            if (AppUtils.isValidString(pictureModel.getTitle())) {

                Picasso.with(getActivity()).load(new File(pictureModel.getTitle())).fit().into(panAddBtnIv);

            }

            if (AppUtils.isValidString(pictureModel.getLocation())) {

                Picasso.with(getActivity()).load(new File(pictureModel.getLocation())).fit().into(chequeImageUploadIv);

            }
        }

    }

    /**
     * Labels the request "edit_shop" for action code 18 and "load" for any other code, then pairs
     * it with a response handler.
     */
    private void sendKycRequest(final Context mContext, String url,
                                Object requestObject, final int actionCode) {
        String action = "load";
        if (actionCode == 18) {
            action = "edit_shop";

        }

        // The same context is passed in two argument positions, along with the screen name
        // "shop_setting_page", the action label and the code.
        ShopDetailsResponseHandler mCallback = new ShopDetailsResponseHandler(
                KycFragment.this,
                mContext,
                "shop_setting_page",
                action,
                mContext,
                actionCode
        );

        // RequestParams.buildParams turns the action code and the shop object into the request
        // body before OkHttpHandler sends it.
        OkHttpHandler.request(mContext,
                url,
                RequestParams.buildParams(actionCode, requestObject),
                mCallback);
    }

    /**
     * hasFocus is not checked, so the text is copied into the shop both when a field gains focus
     * and when it loses it. As in saveKycDetails, invalid text never overwrites a stored value.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.cst_et:
                if (shop != null && (cstEt.getText() != null) && AppUtils.isValidString(cstEt.getText().toString())) {
                    shop.setShopCurrency(cstEt.getText().toString());

                }

                break;
            case R.id.pan_et:
                if (shop != null && (panEt.getText() != null) && AppUtils.isValidString(panEt.getText().toString())) {
                    shop.setShopRegion(panEt.getText().toString());
                }
                break;
            case R.id.tin_et:
                if (shop != null && (tinEt.getText() != null) && AppUtils.isValidString(tinEt.getText().toString())) {
                    shop.setShopStatus(tinEt.getText().toString());
                }
                break;
            case R.id.vat_et:
                if (shop != null && (vatEt.getText() != null) && AppUtils.isValidString(vatEt.getText().toString())) {
                    shop.setShopCode(vatEt.getText().toString());

                }
                break;
            case R.id.bank_account_no_et:
                if (shop != null && (bankAccountNoEt.getText() != null) && AppUtils.isValidString(bankAccountNoEt.getText().toString())) {
                    shop.setShopCreatedAt(bankAccountNoEt.getText().toString());
                }
                break;
            case R.id.beneficiary_et:
                if (shop != null && (beneficiaryEt.getText() != null) && AppUtils.isValidString(beneficiaryEt.getText().toString())) {
                    shop.setShopUpdatedAt(beneficiaryEt.getText().toString());
                }
                break;
            case R.id.bank_name_et:
                if (shop != null && (bankNameEt.getText() != null) && AppUtils.isValidString(bankNameEt.getText().toString())) {
                    shop.setShopSlug(bankNameEt.getText().toString());
                }
                break;
            case R.id.ifsc_code_et:
                if (shop != null && (ifscCodeEt.getText() != null) && AppUtils.isValidString(ifscCodeEt.getText().toString())) {
                    shop.setShopKey(ifscCodeEt.getText().toString());
                }
                break;
            case R.id.bank_city_et:
                if (shop != null && (bankCityEt.getText() != null) && AppUtils.isValidString(bankCityEt.getText().toString())) {
                    shop.setShopToken(bankCityEt.getText().toString());
                }
                break;
            case R.id.bank_state_et:
                if (shop != null && (bankStateEt.getText() != null) && AppUtils.isValidString(bankStateEt.getText().toString())) {
                    shop.setShopLanguage(bankStateEt.getText().toString());
                }
                break;
            default:
                break;
        }

    }

}
