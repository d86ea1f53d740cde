/*
 * Edits a shop's settings in a two-tab pager and attaches images to them. On a fresh start it
 * requests the shop data from the server, and populateShop parses the JSON into shopModel and
 * rebuilds the pager. On recreation, shopModel, pictureModel and currentTab come back from the
 * saved Bundle instead. An image picked from the gallery goes through ImageUploadTask to
 * onImageProcessed, while a camera image is written to a path that createImageFile stores in
 * pictureModel beforehand. Both routes resize the image, choose the tab, rebuild the pager and
 * call uploadImage. onUploadSuccess then copies the returned URL into shopModel, choosing the
 * field by the upload's type string.
 */
package com.shopping.onlineshop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.imageupload.callback.UploadCallback;
import com.imageupload.callback.UploadErrorCallback;
import com.imageupload.model.ResultData;
import com.imageupload.model.UploadResponse;
import com.imageupload.model.UploadResult;
import com.imageupload.task.ImageSaveTask;
import com.imageupload.task.ImageUploadTask;
import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.ShopSettingPagerAdapter;
import com.shopping.onlineshop.callback.ResultListener;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.layout.SlidingTabLayout;
import com.shopping.onlineshop.modal.PictureTakingModel;
import com.shopping.onlineshop.modal.ShopModel;
import com.shopping.onlineshop.parser.ShopParser;
import com.shopping.onlineshop.task.SessionRequestTask;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ShopSettingEditActivity extends BaseToolbarActivity implements UploadCallback, UploadErrorCallback, ResultListener {

    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;

    /**
     * Page the pager shows after each rebuild of its adapter. It is 0 after a logo or banner
     * ("img") image and 1 after an img_cst, img_pan or img_cheque image, and it is kept across
     * recreation.
     */
    int currentTab = 0;
    private ShopSettingPagerAdapter pagerAdapter = null;
    private ShopModel shopModel = null;
    /**
     * Set by uploadImage and cleared by onUploadFailure, or by onUploadSuccess when the response
     * carries a URL; read through isUploading.
     */
    boolean uploading = false;
    /**
     * Local image paths, one slot per upload type: thumbnailPath for logo, photoPath for img,
     * description for img_cst, title for img_pan and location for img_cheque.
     */
    private PictureTakingModel pictureModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting_layout);

        if (getResources() != null)
            setupToolbar(getResources().getString(R.string.shop_setting_c), true);

        // A restored activity reuses the saved model and sends no shop request.
        if (savedInstanceState != null) {
            shopModel = savedInstanceState.getParcelable("shop_model_object");
            pictureModel = savedInstanceState.getParcelable("image_upload_model");
            currentTab = savedInstanceState.getInt("mCurrentTabIndex");
        } else {
            // Request type 17 is sent with the "load" tag (see sendShopRequest), keyed by the
            // stored RUID preference.
            if (AppUtils.isNetworkAvailable(this))
                sendShopRequest(this, ApiUrls.getShopUrl, AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"), 17);
            else {
                // No request is pending, so the loader is hidden rather than left spinning.
                findViewById(R.id.in_page_loader).setVisibility(View.GONE);
                AppUtils.showToast(this, "Network Connectivity Issue");
            }
        }
        viewPager = (ViewPager) findViewById(R.id.shop_setting_view_pager);
        viewPager.setOnPageChangeListener(new ShopSettingPageChangeListener(this));
        // On a fresh start shopModel is still null here; the adapter is built again once
        // populateShop runs.
        initPager();

        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setViewPager(viewPager);
    }

    private void initPager() {
        setupPagerAdapter();
    }

    /**
     * Builds a new adapter on every call, so any change to shopModel or currentTab reaches the
     * pages only through this rebuild, which then jumps to currentTab.
     */
    private void setupPagerAdapter() {
        if (getSupportFragmentManager() != null) {
            pagerAdapter = new ShopSettingPagerAdapter(getSupportFragmentManager(), this);
            pagerAdapter.setShopSetting(shopModel);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The picked image returns to onActivityResult under the same requestCode; only 1001, 1003,
     * 1008, 1009 and 110 are handled there as gallery results.
     */
    public void pickImage(int requestCode) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, requestCode);
    }

    /**
     * Nothing happens, and no message is shown, when no camera app resolves the intent or when the
     * target file cannot be made.
     */
    public void captureImage(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Also records the file path in pictureModel, because the result branch reads the
                // path from there rather than from the returned Intent.
                photoFile = createImageFile(requestCode);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // EXTRA_OUTPUT makes the camera app write the full image to photoFile.
                startActivityForResult(takePictureIntent, requestCode);
            }
        }
    }

    /**
     * Returns null when external storage is not mounted. The name is "JPEG", then a 14-digit
     * yyyyMMddHHmmss timestamp, then ".jpg", so two captures within one second get the same name.
     */
    private File createImageFile(int requestCode) throws IOException {
        File image = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "storefront");
            if (!mediaStorageDir.exists())
                mediaStorageDir.mkdir();

            String timeStamp = "JPEG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            image = new File(mediaStorageDir, timeStamp + ".jpg");

            if (pictureModel == null)
                pictureModel = new PictureTakingModel();

            // Codes 1002 and 1004 to 1007 map to the logo, img, img_cst, img_pan and img_cheque
            // slots. Any other code creates the file but stores no path. pictureModel is saved in
            // the Bundle, so the path survives if the activity is recreated while the camera is
            // open.
            if (requestCode == 1002)
                pictureModel.setThumbnailPath(image.getAbsolutePath());
            else if (requestCode == 1004)
                pictureModel.setPhotoPath(image.getAbsolutePath());
            else if (requestCode == 1005)
                pictureModel.setDescription(image.getAbsolutePath());
            else if (requestCode == 1006)
                pictureModel.setTitle(image.getAbsolutePath());
            else if (requestCode == 1007)
                pictureModel.setLocation(image.getAbsolutePath());

        }

        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Gallery branches do not check resultCode. A pick with no Intent or no data Uri is
        // skipped. Each branch starts ImageUploadTask with its type and hides the pager behind the
        // loader until onImageProcessed restores them.
        if (requestCode == 1003) {
            if (intent != null && intent.getData() != null) {
                new ImageUploadTask(intent, this, this, "img").execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_setting_view_pager).setVisibility(View.GONE);
            }
        } else if (requestCode == 1001) {
            if (intent != null && intent.getData() != null) {
                new ImageUploadTask(intent, this, this, "logo").execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_setting_view_pager).setVisibility(View.GONE);
            }
        } else if (requestCode == 1008) {
            if (intent != null && intent.getData() != null) {
                new ImageUploadTask(intent, this, this, "img_cst").execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_setting_view_pager).setVisibility(View.GONE);
            }
        } else if (requestCode == 1009) {
            if (intent != null && intent.getData() != null) {
                new ImageUploadTask(intent, this, this, "img_pan").execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_setting_view_pager).setVisibility(View.GONE);
            }
        } else if (requestCode == 110) {
            if (intent != null && intent.getData() != null) {
                new ImageUploadTask(intent, this, this, "img_cheque").execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.shop_setting_view_pager).setVisibility(View.GONE);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (pictureModel != null && pictureModel.getThumbnailPath() != null) {
                String[] imagePaths = pictureModel.getThumbnailPath().split("/");
                String imageNames = imagePaths[imagePaths.length - 1];
                pictureModel.setThumbnailPath(AppUtils.resizeAndSaveImage(pictureModel.getThumbnailPath(), 400, 400, imageNames));
                currentTab = 0;
                setupPagerAdapter();
                uploadImage(pictureModel.getThumbnailPath(), "logo");
            } else
                Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The banner is resized to 1130x500 rather than square.
            if (pictureModel != null && pictureModel.getPhotoPath() != null) {
                String[] imagePaths = pictureModel.getPhotoPath().split("/");
                String imageNames = imagePaths[imagePaths.length - 1];
                pictureModel.setPhotoPath(AppUtils.resizeAndSaveImage(pictureModel.getPhotoPath(), 1130, 500, imageNames));
                currentTab = 0;
                setupPagerAdapter();
                uploadImage(pictureModel.getPhotoPath(), "img");
            } else
                Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            if (pictureModel != null && pictureModel.getDescription() != null) {
                String[] imagePaths = pictureModel.getDescription().split("/");
                String imageNames = imagePaths[imagePaths.length - 1];
                pictureModel.setDescription(AppUtils.resizeAndSaveImage(pictureModel.getDescription(), 400, 400, imageNames));
                // The customer-tab images (img_cst, img_pan, img_cheque) return the pager to page
                // 1.
                currentTab = 1;
                setupPagerAdapter();
                uploadImage(pictureModel.getDescription(), "img_cst");
            } else
                Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
        } else if (requestCode == 1006 && resultCode == RESULT_OK) {
            if (pictureModel != null && pictureModel.getTitle() != null) {
                String[] imagePaths = pictureModel.getTitle().split("/");
                String imageNames = imagePaths[imagePaths.length - 1];
                pictureModel.setTitle(AppUtils.resizeAndSaveImage(pictureModel.getTitle(), 400, 400, imageNames));
                currentTab = 1;
                setupPagerAdapter();
                uploadImage(pictureModel.getTitle(), "img_pan");
            } else
                Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
        } else if (requestCode == 1007 && resultCode == RESULT_OK) {
            if (pictureModel != null && pictureModel.getLocation() != null) {
                String[] imagePaths = pictureModel.getLocation().split("/");
                String imageNames = imagePaths[imagePaths.length - 1];
                pictureModel.setLocation(AppUtils.resizeAndSaveImage(pictureModel.getLocation(), 400, 400, imageNames));
                currentTab = 1;
                setupPagerAdapter();
                uploadImage(pictureModel.getLocation(), "img_cheque");
            } else
                Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Full-screen dialog with a transparent background. Both option listeners receive the same
     * requestCode and the dialog itself.
     */
    public void showImageSourceDialog(Context context, final int requestCode) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_take_photo);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(null);
        CardView addFromGallery = (CardView) dialog.findViewById(R.id.add_photo_from_gallery);
        addFromGallery.setOnClickListener(new ShopSettingFirstOptionListener(this, requestCode, dialog));

        CardView captureFromCamera = (CardView) dialog.findViewById(R.id.add_photo_from_camera);
        captureFromCamera.setOnClickListener(new ShopSettingSecondOptionListener(this, requestCode, dialog));

        CardView cancelButton = (CardView) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new DismissShopSettingDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keys must match those read in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable("shop_model_object", shopModel);
        bundle.putParcelable("image_upload_model", pictureModel);
        bundle.putInt("mCurrentTabIndex", currentTab);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Does not call super, so back opens DashBoardActivity without finishing this activity; the
     * toolbar home button takes the same path.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, DashBoardActivity.class));
    }

    /**
     * Request type 18 is tagged "edit_shop"; any other type is tagged "load".
     */
    private void sendShopRequest(Context context, String postUrl, Object data, int requestType) {
        String tagValue = requestType == 18 ? "edit_shop" : "load";
        ShopSettingResponseHandler responseHandler = new ShopSettingResponseHandler(this, context, "shop_setting_page", tagValue, context, requestType);
        OkHttpHandler.request(context, postUrl, RequestParams.buildParams(requestType, data), responseHandler);
    }

    /**
     * Shows the pager even when parsing returns null. The domain identifier preference is written
     * only for a valid value, so a blank one keeps the earlier one.
     */
    void populateShop(JSONObject jsonObject) {
        shopModel = ShopParser.parseShop(jsonObject);
        findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        findViewById(R.id.shop_setting_view_pager).setVisibility(View.VISIBLE);

        if (shopModel != null) {
            AppUtils.savePreferenceString(this, "m_vendor_id", shopModel.getVendorId());
            if (AppUtils.isValidString(shopModel.getDomainIdentifier()))
                AppUtils.savePreferenceString(this, "m_domain_identifier", shopModel.getDomainIdentifier());
        }

        // Rebuilds so the pages receive the new shopModel, which can be null.
        setupPagerAdapter();
    }

    public PictureTakingModel getPictureModel() {
        return pictureModel;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * Moves to page 1 by rebuilding the adapter, since currentTab is applied only on a rebuild.
     */
    public void showCustomerTab() {
        currentTab = 1;
        setupPagerAdapter();
    }


    /**
     * A null path is ignored and leaves uploading unchanged. The type travels on ResultData so
     * that onUploadSuccess can route the returned URL, and the upload is stored under the
     * "brandshop/" prefix.
     */
    public void uploadImage(String imagePath, String type) {
        if (imagePath != null) {

            uploading = true;
            String buildName = AppUtils.buildNameFromPath(imagePath, this);

            ResultData resultData = new ResultData("brandshop/", buildName, imagePath);
            resultData.setType(type);
            new SessionRequestTask(this, resultData, this).execute("");
        }
    }

    @Override
    public void onUploadFailure(UploadResponse uploadResponse) {
        uploading = false;
    }

    @Override
    public void onUploadSuccess(UploadResponse uploadResponse) {
        // A response without a URL changes nothing, including the uploading flag.
        if (uploadResponse != null && uploadResponse.getResultData() != null && uploadResponse.getResultData().getUrl() != null) {
            uploading = false;
            String type = uploadResponse.getResultData().getType();
            String imageUrl = uploadResponse.getResultData().getUrl();

            // Only logo and img also write preferences and set the verified or active flag. An img
            // banner also stores "0" under SHOW_DEFAULT_BANNER. The pager is not rebuilt here.
            if (type.equals("logo")) {
                if (shopModel != null) {
                    shopModel.setLogoImageUrl(imageUrl);
                    shopModel.setVerified(true);

                    AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_LOGO_URL", imageUrl);
                }
            } else if (type.equals("img")) {
                if (shopModel != null) {
                    shopModel.setBannerImageUrl(imageUrl);
                    shopModel.setActive(true);

                    AppUtils.savePreferenceString(this, "SHARED_PREF_BRAND_IMG_URL", imageUrl);
                    AppUtils.savePreferenceString(this, "SHOW_DEFAULT_BANNER", "0");
                }
            } else if (type.equals("img_cheque")) {
                if (shopModel != null)
                    shopModel.setShopTimezone(imageUrl);
            } else if (type.equals("img_cst")) {
                if (shopModel != null)
                    shopModel.setShopTaxId(imageUrl);
            } else if (type.equals("img_pan")) {
                if (shopModel != null)
                    shopModel.setShopZip(imageUrl);
            }
        }
    }

    @Override
    public void onImageProcessed(UploadResult uploadResult) {
        // The loader is cleared even when the result is null.
        findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        findViewById(R.id.shop_setting_view_pager).setVisibility(View.VISIBLE);

        if (uploadResult != null) {
            String type = uploadResult.getType();
            String imagePath = uploadResult.getPath();
            String[] imagePaths = imagePath.split("/");
            String imageNames = imagePaths[imagePaths.length - 1];
            String newPath;
            // The shop image is a wide banner, the others are square
            if (type.equals("img"))
                newPath = AppUtils.resizeAndSaveImage(imagePath, 1130, 500, imageNames);
            else
                newPath = AppUtils.resizeAndSaveImage(imagePath, 400, 400, imageNames);


            // Ends the same way as the camera branches: store the resized path, pick the tab,
            // rebuild, then upload.
            if (pictureModel == null)
                pictureModel = new PictureTakingModel();

            if (type.equals("logo"))
                pictureModel.setThumbnailPath(newPath);
            else if (type.equals("img"))
                pictureModel.setPhotoPath(newPath);
            else if (type.equals("img_cst"))
                pictureModel.setDescription(newPath);
            else if (type.equals("img_pan"))
                pictureModel.setTitle(newPath);
            else if (type.equals("img_cheque"))
                pictureModel.setLocation(newPath);

            if (type.equals("logo") || type.equals("img"))
                currentTab = 0;
            else if (type.equals("img_cst") || type.equals("img_pan") || type.equals("img_cheque"))
                currentTab = 1;

            setupPagerAdapter();
            uploadImage(newPath, type);
        }
    }

    @Override
    public void onResult(ResultData resultData) {
        // Passes the ResultData on to ImageSaveTask, with this activity as its callback.
        new ImageSaveTask(resultData, this).execute("");
    }

}
