/*
 * Shows and edits a shop's basic profile: banner and logo images, name, brand URL, contact
 * details, shipping cost, address fields and description. onCreateView takes the ShopModel from
 * the "shop_setting" argument and the picture model from ShopSettingEditActivity. It fills the
 * views from the shop, falling back to stored preferences or device Google account emails for some
 * fields, and then shows any locally picked pictures. The done button makes saveShopDetails copy
 * every field into the shop and post it to the edit-shop URL with action code 18. SaveShopCallback
 * handles the reply and reads this fragment's package-private shop field.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.activity.ShopSettingEditActivity;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.PictureTakingModel;
import com.shopping.onlineshop.modal.ShopModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.io.File;
import java.util.ArrayList;

public class ShopBasicFragment extends BaseFragment implements View.OnClickListener {

    private ImageView brandImageIv;
    private ImageView brandLogoIv;
    private TextViewFonted brandNameTv, brandUrlTv;
    private EditText shopNameEt, mobNumEt, emailIdEt, shippingCostEt, pincodeEt,
            addressField1Et, addressField2Et, cityEt, stateEt, prodDescEt;

    /**
     * Package-private so that SaveShopCallback can read the saved shop name. Stays null without a
     * "shop_setting" argument, which makes populating and saving do nothing.
     */
    ShopModel shop = null;
    private ImageView brandImgBlank;

    /**
     * Its photo path is shown in the banner view and its thumbnail path in the logo view.
     */
    private PictureTakingModel pictureModel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_setting_basic_fragment_layout,
                container,
                false);
        if (getArguments() != null) {
            if (getArguments().getParcelable("shop_setting") != null) {
                shop = getArguments()
                        .getParcelable("shop_setting");
            }
        }
        brandNameTv = (TextViewFonted) view.findViewById(R.id.brand_name_tv);
        brandUrlTv = (TextViewFonted) view.findViewById(R.id.brand_url_tv);
        brandLogoIv = (ImageView) view.findViewById(R.id.brand_logo_ib);
        brandImageIv = (ImageView) view.findViewById(R.id.brand_img_iv);
        brandImgBlank = (ImageView) view.findViewById(R.id.brand_img_blank);
        ImageButton brandImgCamIb = (ImageButton) view
                .findViewById(R.id.brand_img_cam_ib);
        brandImgCamIb.setOnClickListener(this);
        ImageButton brandLogoCamIb = (ImageButton) view
                .findViewById(R.id.brand_logo_cam_ib);
        brandLogoCamIb.setOnClickListener(this);
        View doneBtn = view.findViewById(R.id.done_button);
        doneBtn.setOnClickListener(this);

        shopNameEt = (EditText) view.findViewById(R.id.shop_name_et);
        mobNumEt = (EditText) view.findViewById(R.id.mob_num_et);
        emailIdEt = (EditText) view.findViewById(R.id.email_id_et);
        shippingCostEt = (EditText) view.findViewById(R.id.shipping_cost_et);
        pincodeEt = (EditText) view.findViewById(R.id.pincode_et);
        addressField1Et = (EditText) view.findViewById(R.id.address_field_1_et);
        addressField2Et = (EditText) view.findViewById(R.id.address_field_2_et);
        cityEt = (EditText) view.findViewById(R.id.city_et);
        stateEt = (EditText) view.findViewById(R.id.state_et);
        prodDescEt = (EditText) view.findViewById(R.id.prod_desc_et);

        // set font for shipping cost
        if (getResources() != null) {
            TextView costTv = (TextView) view.findViewById(R.id.shipping_cost_tv);
            // Typeface.createFromAsset throws if the asset cannot be found, so this font file must
            // ship in the app's assets.
            Typeface tf = Typeface.createFromAsset(getResources().getAssets(), "rupee_foradian.ttf");
            costTv.setTypeface(tf);
        }

        // get picture model from activity
        pictureModel = ((ShopSettingEditActivity) getActivity())
                .getPictureModel();

        // Remote images are loaded only into slots without a local picture, and loadPictures then
        // shows the local ones.
        populateShopFields();

        loadPictures();

        return view;
    }

    private void populateShopFields() {

        if (shop != null) {

            // The banner URL is loaded only when no local photo path exists, and it is also saved
            // to preferences under "SHARED_PREF_BRAND_IMG_URL".
            if (pictureModel == null || (pictureModel.getPhotoPath() == null)) {
                if (AppUtils.isValidString(shop.getBannerImageUrl())) {
                    Picasso.with(getActivity()).load(shop.getBannerImageUrl()).into(brandImageIv);
                    AppUtils.savePreferenceString(getActivity(), "SHARED_PREF_BRAND_IMG_URL", shop.getBannerImageUrl());
                }

            }

            if (pictureModel == null || (pictureModel.getThumbnailPath() == null)) {
                if (AppUtils.isValidString(shop.getLogoImageUrl())) {
                    Picasso.with(getActivity()).load(shop.getLogoImageUrl()).into(brandLogoIv);
                    AppUtils.savePreferenceString(getActivity(), "SHARED_PREF_BRAND_LOGO_URL", shop.getLogoImageUrl());
                }
            }

            if (AppUtils.isValidString(shop.getShopName())) {

                String brandName = shop.getShopName();

                // Names shorter than 14 characters keep the layout's text size. For example, a
                // 20-character name gets brnad_name_size_1 and a 30-character name gets
                // brnad_name_size_2; setTextSize(float) reads the integer as scaled pixels.
                if (brandName.length() >= 14 && brandName.length() <= 28) {
                    brandNameTv.setTextSize(getResources().getInteger(R.integer.brnad_name_size_1));
                } else if (brandName.length() > 28) {
                    brandNameTv.setTextSize(getResources().getInteger(R.integer.brnad_name_size_2));
                }

                // The header shows the name in upper case, while shopNameEt below receives it
                // unchanged.
                brandNameTv.setText(brandName.toUpperCase());


            }

            if (AppUtils.isValidString(shop.getBrandUrl())) {
                brandUrlTv.setText(shop.getBrandUrl());
                AppUtils.savePreferenceString(getActivity(), "SHARED_PREF_BRAND_URL", shop.getBrandUrl());
            }

            if (AppUtils.isValidString(shop.getShopName())) {
                shopNameEt.setText(shop.getShopName());

            }
            if (AppUtils.isValidString(shop.getShopContactNumber())) {
                mobNumEt.setText(shop.getShopContactNumber());
            }
            if (AppUtils.isValidString(shop.getShopEmail())) {
                emailIdEt.setText(shop.getShopEmail());
            } else {

                // With no stored email, the first address returned by AppUtils.getGoogleEmails is
                // filled in; an empty or null list leaves the field as it is.
                ArrayList<String> emailList = AppUtils.getGoogleEmails(getActivity());

                if (emailList != null && emailList.size() > 0) {
                    emailIdEt.setText(emailList.get(0));
                }
            }
            if (AppUtils.isValidString(shop.getShippingCost())) {
                shippingCostEt.setText(shop.getShippingCost());

            }
            // Pincode, first address line, city and state fall back to values stored in
            // preferences when the shop has none; the second address line and the description have
            // no fallback.
            if (AppUtils.isValidString(shop.getShopReviewCount())) {
                pincodeEt.setText(shop.getShopReviewCount());
            } else if (AppUtils.isValidString(AppUtils.getPreferenceString(getActivity(), "SHARED PREF PINCODE"))) {
                pincodeEt.setText(AppUtils.getPreferenceString(getActivity(), "SHARED PREF PINCODE"));
            }
            if (AppUtils.isValidString(shop.getShopCategory())) {
                addressField1Et.setText(shop.getShopCategory());
            } else if (AppUtils.isValidString(AppUtils.getPreferenceString(getActivity(), "SHARED PREF ADDRESS"))) {
                addressField1Et.setText(AppUtils.getPreferenceString(getActivity(), "SHARED PREF ADDRESS"));
            }

            if (AppUtils.isValidString(shop.getShopOpenTime())) {
                addressField2Et.setText(shop.getShopOpenTime());
            }
            if (AppUtils.isValidString(shop.getShopCloseTime())) {
                cityEt.setText(shop.getShopCloseTime());
            } else if (AppUtils.isValidString(AppUtils.getPreferenceString(getActivity(), "SHARED PREF CITY"))) {
                cityEt.setText(AppUtils.getPreferenceString(getActivity(), "SHARED PREF CITY"));
            }
            if (AppUtils.isValidString(shop.getShopRating())) {
                stateEt.setText(shop.getShopRating());
            } else if (AppUtils.isValidString(AppUtils.getPreferenceString(getActivity(), "SHARED PREF STATE"))) {
                stateEt.setText(AppUtils.getPreferenceString(getActivity(), "SHARED PREF STATE"));
            }
            if (AppUtils.isValidString(shop.getShopDescription())) {
                prodDescEt.setText(shop.getShopDescription());
            }


        }

    }

    @Override
    public void onClick(View v) {
        // There is no default case, so clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.done_button:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Save the data
                AppUtils.hideKeyboard(getActivity());


                saveShopDetails();
                break;
            // Code 1 asks the activity for a banner picture and code 0 for a logo picture.
            case R.id.brand_img_cam_ib:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShopSettingEditActivity) getActivity()).showImageSourceDialog(getActivity(),
                        1);

                break;
            case R.id.brand_logo_cam_ib:
                if (((ShopSettingEditActivity) getActivity()).isUploading()) {
                    Toast.makeText(getActivity(), "Please wait, image is uploading...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ShopSettingEditActivity) getActivity()).showImageSourceDialog(getActivity(),
                        0);
                break;
        }

    }

    /**
     * fit() resizes each local file to the target ImageView's bounds. Paths that fail
     * AppUtils.isValidString leave whatever populateShopFields loaded.
     */
    public void loadPictures() {
        if (pictureModel != null) {
            if (AppUtils.isValidString(pictureModel.getPhotoPath())) {

                Picasso.with(getActivity()).load(new File(pictureModel.getPhotoPath())).fit().into(brandImageIv);

            }
            if (AppUtils.isValidString(pictureModel.getThumbnailPath())) {

                Picasso.with(getActivity()).load(new File(pictureModel.getThumbnailPath())).fit().into(brandLogoIv);

            }
        }
    }

    /**
     * Unlike the KYC save, every field is copied even when empty, so clearing a field clears the
     * stored value. A null Editable is stored as "".
     */
    public void saveShopDetails() {
        if (shop != null) {

            if (shopNameEt.getText() != null) {
                shop.setShopName(shopNameEt.getText().toString());
            } else {
                shop.setShopName("");
            }
            if (mobNumEt.getText() != null) {
                shop.setShopContactNumber(mobNumEt.getText().toString());
            } else {
                shop.setShopContactNumber("");
            }
            if (emailIdEt.getText() != null) {
                shop.setShopEmail(emailIdEt.getText().toString());
            } else {
                shop.setShopEmail("");
            }
            if (shippingCostEt.getText() != null) {
                shop.setShippingCost(shippingCostEt.getText().toString());
            } else {
                shop.setShippingCost("");
            }
            if (pincodeEt.getText() != null) {
                shop.setShopReviewCount(pincodeEt.getText().toString());
            } else {
                shop.setShopReviewCount("");
            }
            if (addressField1Et.getText() != null) {
                shop.setShopCategory(addressField1Et.getText().toString());
            } else {
                shop.setShopCategory("");
            }
            if (addressField2Et.getText() != null) {
                shop.setShopOpenTime(addressField2Et.getText().toString());
            } else {
                shop.setShopOpenTime("");
            }
            if (cityEt.getText() != null) {
                shop.setShopCloseTime(cityEt.getText().toString());
            } else {
                shop.setShopCloseTime("");
            }
            if (stateEt.getText() != null) {
                shop.setShopRating(stateEt.getText().toString());
            } else {
                shop.setShopRating("");
            }
            if (prodDescEt.getText() != null) {
                shop.setShopDescription(prodDescEt.getText().toString());
            } else {
                shop.setShopDescription("");
            }

            // The record uid is always replaced from preferences before sending. The shop type is
            // not set here.
            shop.setRecordUid(AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_RUID"));


            // With no network only a toast is shown; the copied values stay on the shop for the
            // next attempt.
            if (AppUtils.isNetworkAvailable(getActivity())) {

                if (getActivity() != null) {
                    sendShopRequest(getActivity(), ApiUrls.editShopUrl, shop,
                            18);
                }
            } else {
                AppUtils.showToast(getActivity(),
                        "Network Connectivity Issue");
            }
        }
    }

    private void sendShopRequest(final Context mContext, String url,
                                 Object requestObject, final int actionCode) {
        String action = "load";
        // Any code other than 18 labels the request "load".
        if (actionCode == 18) {
            action = "edit_shop";
        }

        // SaveShopCallback gets this fragment so that, on success, it can store fragment.shop's
        // name as the brand name.
        SaveShopCallback mCallback = new SaveShopCallback(
                ShopBasicFragment.this,
                mContext,
                "shop_setting_page",
                action,
                mContext,
                actionCode
        );

        OkHttpHandler.request(mContext,
                url,
                RequestParams.buildParams(actionCode, requestObject),
                mCallback);

    }

}
