/*
 * Lets a seller add a new product or edit an existing one: it collects a name, description,
 * category and photos, plus either one price, quantity and code or a list of size variants, then
 * posts them to the server. onCreate either restores saved state or, in edit mode, fetches the
 * product by name. fetchProductDetails fills saveModel, and restoreImagesFromModel and
 * renderSavedProduct turn it into thumbnails and form text. Photos come from the gallery, the
 * camera or the image editor; each is resized, shown by addImageView and uploaded through
 * uploadImageFile, and isImageUploading holds back saving until an upload callback clears it. The
 * Done button runs validateAndCollectForm, which copies the form into saveModel, and then sends it
 * as a save or an edit request.
 */
package com.shopping.onlineshop.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shopping.onlineshop.R;
import com.squareup.picasso.Picasso;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.ResultListener;
import com.shopping.onlineshop.parser.ProductParser;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.modal.ImageModel;
import com.shopping.onlineshop.modal.ProductDetails;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.modal.SaveProductModel;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.task.SessionRequestTask;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;
import com.imageupload.model.ResultData;
import com.imageupload.model.UploadResponse;
import com.imageupload.model.UploadResult;
import com.imageupload.callback.UploadCallback;
import com.imageupload.callback.UploadErrorCallback;
import com.imageupload.task.ImageSaveTask;
import com.imageupload.task.ImageUploadTask;
import com.imageupload.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the listener for its own clicks, checkbox changes, upload callbacks and session result,
 * so those callbacks all run on this one activity and share its fields.
 */
public class AddAndEditProductActivity extends BaseToolbarActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UploadCallback, UploadErrorCallback,ResultListener {
    /**
     * Null for a new product. When it is present and editable, the screen works in edit mode: it
     * fetches the product, shows the description section and saves through the edit URL.
     */
    private ProductEdit productEdit;
    /**
     * Set from the category picker's result; both become -1 when the "other" category is chosen.
     */
    public int selectedCategoryPosition;
    public int selectedChildCategoryId;
    /**
     * The thumbnail view handed to the image editor by openImageEditor; the editor's result under
     * request 505 removes it from photoContainer.
     */
    private View pendingImageView = null;
    /**
     * True after the picker returns the "other" category; validateAndCollectForm then sends "-1"
     * as the category id.
     */
    private boolean isOtherCategorySelected;
    private ProductDetails productResponse;
    /**
     * Static, so every instance of this activity shares it and it outlives a recreated screen
     * without passing through the saved Bundle. It holds the variants of the chosen category or of
     * the variant page, and validateAndCollectForm filters them before saving.
     */
    private static ArrayList<VariantModal> variantList = null;
    /**
     * Thumbnail side in pixels, converted from a dp resource in onCreate before any thumbnail is
     * built, since addImageView and renderSavedProduct subtract margins from it.
     */
    private int imageSizePx;
    /**
     * Summary strings, shown in variant mode or typed in basic mode. Several variant values are
     * joined with " , "; for example, prices 100 and 150 give "100 , 150".
     */
    private String sizeString;
    private String qtyString;
    private String priceString;
    private String variantCodeString;
    /**
     * Id from the category picker. It stays null until a category is picked on this screen, which
     * lets an edit keep the id already held in saveModel's name.
     */
    private String categoryId;
    private EditText nameEt;
    private EditText descriptionEt;
    LinearLayout photoContainer;
    /**
     * Every image added in this session or loaded for an edit. A model marked selected stays in
     * the list but is left out of the saved images and not shown again after recreation. Uploaded
     * images are added only when the upload succeeds.
     */
    ArrayList<ImageModel> imageModels = new ArrayList<>();
    /**
     * Request body for save and edit. This class uses its setters this way: price holds the
     * category name, brand the product name, name the category id, weight the description and
     * status the price text.
     */
    private SaveProductModel saveModel = new SaveProductModel();
    Context context;
    /**
     * The image currently being added. It is set before the camera starts, by the editor result
     * and by onImageProcessed, and onUploadSuccess reads it to record the uploaded address.
     */
    private ImageModel capturedImage = null;
    /**
     * True from uploadImageFile until an upload callback clears it. Done and the add-photo tile
     * refuse to proceed while it is set, and it is kept across recreation.
     */
    boolean isImageUploading = false;
    boolean isSaving = false;
    private String selectedCategoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edit descriptor comes from the launching intent, but the saved copy replaces it when
        // the screen is recreated.
        if (getIntent() != null && getIntent().getParcelableExtra("product_edit") != null) {
            productEdit = getIntent().getParcelableExtra("product_edit");
        }
        context = AddAndEditProductActivity.this;
        setContentView(R.layout.catalog_add_new_prod_mod);
        // A recreated screen takes its form state from the Bundle written by onSaveInstanceState
        // and does not fetch the product again.
        if (savedInstanceState != null) {
            saveModel = savedInstanceState.getParcelable("savedModel");
            capturedImage = savedInstanceState.getParcelable("imageModel");
            sizeString = savedInstanceState.getString("sizeString");
            qtyString = savedInstanceState.getString("qtyString");
            priceString = savedInstanceState.getString("priceString");
            categoryId = savedInstanceState.getString("categoryId");
            imageModels = savedInstanceState.getParcelableArrayList("imgList");
            productEdit = savedInstanceState.getParcelable("editableCondition");
            selectedCategoryName = savedInstanceState.getString("selectedCategoryName");
            variantCodeString = savedInstanceState.getString("vscString");
            isImageUploading = savedInstanceState.getBoolean("isImageUploading");
        } else if (productEdit != null && productEdit.isEditable() && productEdit.getProductName() != null) {
            boolean connectionAvailable = AppUtils.isNetworkAvailable(AddAndEditProductActivity.this);
            if (connectionAvailable) {
                int type = 12;
                submitProductRequest(AddAndEditProductActivity.this, ApiUrls.fetchProductUrl, type, productEdit.getProductName());
            } else {
                AppUtils.showToast(AddAndEditProductActivity.this, "Network Connectivity Issue");
            }
        }
        // Runs before the listeners below are set. It picks basic or variant mode from the variant
        // checkbox's current visibility and sets up the matching views.
        updateLayoutVisibility();
        findViewById(R.id.done_button).setOnClickListener(this);
        findViewById(R.id.product_category_tv).setOnClickListener(this);
        // Must be set before the restored thumbnails below are inflated, because addImageView
        // sizes each one from this value.
        imageSizePx = AppUtils.dpToPx(getResources().getInteger(R.integer.add_product_img_size_dp), AddAndEditProductActivity.this);
        if (AppUtils.isValidString(selectedCategoryName)) {
            refreshCategoryLabel();
        }
        nameEt = (EditText) findViewById(R.id.product_name_mod_et);
        descriptionEt = (EditText) findViewById(R.id.prod_desc_et);
        photoContainer = (LinearLayout) findViewById(R.id.add_product_photo_ll);
        // A recreated screen shows again the thumbnails of the images it restored, except those
        // deleted or replaced.
        if (savedInstanceState != null && imageModels != null) {
            for (ImageModel model : imageModels) {
                if (!model.isSelected()) {
                    addImageView(model);
                }
            }
        }
        // The preference decides the toolbar. Null or "0" hides the chat buttons and shows the add
        // title with false as the second argument. Any other value shows the edit title in edit
        // mode, or else the add title, both with true.
        String addProductFlag = AppUtils.getPreferenceString(AddAndEditProductActivity.this, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD");
        if ((addProductFlag == null) || addProductFlag.equals("0")) {
            setChatButtonsVisible(false);
            setupToolbar(getResources().getString(R.string.add_product), false);
        } else if (productEdit != null && productEdit.isEditable()) {
            if (getResources() != null) {
                setupToolbar(getResources().getString(R.string.edit_product), true);
            }
        } else {
            if (getResources() != null) {
                setupToolbar(getResources().getString(R.string.add_product), true);
            }
        }
        findViewById(R.id.add_product_photo_dummy_ll).setOnClickListener(this);
    }

    /**
     * Turns a fetched saveModel into screen state. Its price, which holds the category title,
     * becomes the category label, and each image entry becomes an unselected ImageModel before
     * renderSavedProduct draws the views.
     */
    private void restoreImagesFromModel() {
        if (saveModel != null) {
            if (AppUtils.isValidString(saveModel.getPrice())) {
                selectedCategoryName = saveModel.getPrice();
                refreshCategoryLabel();
            }
            ArrayList<String> imageList = saveModel.getImages();
            if (imageList != null) {
                for (String img : imageList) {
                    // strip escape characters and the surrounding quotes
                    img = img.replace("\\", "");
                    // Example: the entry \"a.jpg\" with escaped quotes becomes "a.jpg" after the
                    // replace, then a.jpg once the first and last characters are dropped. An entry
                    // shorter than two characters throws here; when reached from
                    // fetchProductDetails, that lands in its catch and shows the error toast.
                    img = img.substring(1, img.length() - 1);
                    ImageModel mImageModel = new ImageModel(img, img, false);
                    imageModels.add(mImageModel);
                }
            }
            renderSavedProduct();
        }
    }

    /**
     * Draws one thumbnail per image entry in saveModel, then in edit mode fills the summary
     * strings and the name and description boxes. Entries are stripped the same way as in
     * restoreImagesFromModel, so the views and imageModels refer to the same addresses.
     */
    private void renderSavedProduct() {
        if (saveModel != null) {
            ArrayList<String> imageList = saveModel.getImages();
            if (imageList != null) {
                for (String img : imageList) {
                    img = img.replace("\\", "");
                    img = img.substring(1, img.length() - 1);
                    final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(AddAndEditProductActivity.this).inflate(R.layout.add_product_image_item, null);
                    final ImageView productImage = (ImageView) layout.findViewById(R.id.add_prod_img_iv);
                    final ImageView imageDelete = (ImageView) layout.findViewById(R.id.photo_delete_iv);
                    final ImageView imageEdit = (ImageView) layout.findViewById(R.id.photo_edit_iv);
                    // These listeners get the stripped address and the layout rather than an
                    // ImageModel, unlike the ones set by addImageView.
                    imageDelete.setOnClickListener(new SelectImageClickListener(this, img, layout));
                    productImage.setOnClickListener(new ProductImageClickListener(this, img, layout));
                    imageEdit.setOnClickListener(new ImageUrlClickListener(this, img, layout, productImage));
                    productImage.setBackgroundResource(R.drawable.rect_with_border);
                    if (AppUtils.isValidString(img)) {
                        Picasso.with(AddAndEditProductActivity.this).load(img).fit().into(productImage);
                    }
                    // Worked example: with imageSizePx 120 and a margin that converts to 8 px,
                    // each side is 120 - 16 = 104 px, and only a left margin of 8 px is applied.
                    int calculatedSize = imageSizePx - AppUtils.dpToPx(getResources().getInteger(R.integer.add_img_margin), AddAndEditProductActivity.this) * 2;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedSize, calculatedSize);
                    int marginDp = getResources().getInteger(R.integer.add_img_margin);

                    params.setMargins(AppUtils.dpToPx(marginDp, AddAndEditProductActivity.this), 0, 0, 0);
                    layout.setLayoutParams(params);

                    photoContainer.addView(layout);
                }
            }
        }
        // Only edit mode rebuilds the summary strings from the fetched variants, joining each
        // field with " , ". Prices come from material, quantities from size, sizes from colour and
        // codes from dimensions. Two variants with materials 100 and 150 give priceString "100 ,
        // 150".
        if (productEdit != null && productEdit.isEditable()) {
            if (saveModel != null && saveModel.getVariants() != null && saveModel.getVariants().size() > 0) {
                priceString = "";
                qtyString = "";
                sizeString = "";
                variantCodeString = "";
                for (VariantModal var : saveModel.getVariants()) {
                    if (!AppUtils.isValidString(priceString)) {
                        priceString = var.getMaterial();
                    } else {
                        priceString = priceString + " , " + var.getMaterial();
                    }
                    if (!AppUtils.isValidString(qtyString)) {
                        qtyString = var.getSize() + "";
                    } else {
                        qtyString = qtyString + " , " + var.getSize();
                    }
                    if (!AppUtils.isValidString(sizeString)) {
                        sizeString = var.getColour();
                    } else {
                        sizeString = sizeString + " , " + var.getColour();
                    }
                    if (!AppUtils.isValidString(variantCodeString)) {
                        variantCodeString = var.getDimensions();
                    } else {
                        variantCodeString = variantCodeString + " , " + var.getDimensions();
                    }
                }
            }
            // The literal text "null" from the server is shown as an empty description.
            if (AppUtils.isValidString(saveModel.getWeight())) {
                if (saveModel.getWeight().equals("null")) {
                    ((EditText) findViewById(R.id.prod_desc_et)).setText("");
                } else {
                    ((EditText) findViewById(R.id.prod_desc_et)).setText(saveModel.getWeight());
                }
            }
            nameEt.setText(saveModel.getBrand());
            // When variant mode is active the strings go into the variant summary; otherwise they
            // are written into the basic boxes.
            if (findViewById(R.id.product_different_size_checked_cb).getVisibility() == View.VISIBLE) {
                refreshSizeSummary();
            } else {
                fillBasicEditFields();
            }
        }
    }

    /**
     * Sends one request. The type selects how RequestParams.buildParams packs data: 12 fetches by
     * product name, 9 saves and 10 edits with saveModel. ProductSaveCallback receives this
     * activity, the context and the same type.
     */
    private void submitProductRequest(Context context, String url, int type, Object data) {
        ProductSaveCallback productSaveCallback = new ProductSaveCallback(this, context,
                "add_prod_page",
                "success", context, type);
        OkHttpHandler.request(context, url, RequestParams.buildParams(type, data), productSaveCallback);
    }

    /**
     * Parses the fetch reply into saveModel using this class's mapping: quantity into name, stock
     * into size, title into price, color into brand, price into description and size into weight.
     * Any exception, including one raised in restoreImagesFromModel, is caught and shows the error
     * toast.
     */
    void fetchProductDetails(String result) {
        try {
            productResponse = ProductParser.parseProduct(result);
            saveModel.setName(productResponse.getQuantity().toString());
            saveModel.setSize(productResponse.getStock().toString());
            saveModel.setPrice(productResponse.getTitle());
            saveModel.setBrand(productResponse.getColor());
            saveModel.setDescription(productResponse.getPrice().toString());
            saveModel.setVariants(productResponse.getVariants());
            saveModel.setWeight(productResponse.getSize());
            // This list is also the one the variant page edits and validateAndCollectForm filters.
            variantList = productResponse.getVariants();
            // The sku text is read as a bracketed, comma-separated image list: "[a,b]" loses its
            // brackets and splits into "a" and "b". Any space after a comma stays part of the
            // entry.
            String skus = productResponse.getSku();
            if (skus != null) {
                skus = skus.replace("[", "");
                skus = skus.replace("]", "");
                String[] sku = skus.split(",");
                ArrayList<String> images = new ArrayList<>();
                for (String s : sku) {
                    images.add(s);
                }
                saveModel.setImages(images);
            }

            restoreImagesFromModel();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showErrorToast(AddAndEditProductActivity.this);
        }
    }

    /**
     * Inflates one thumbnail for the model and appends it to photoContainer; nothing is added when
     * the model has no valid image URL. A URL starting with "http:" is loaded remotely, and any
     * other value is loaded as a local file path, as after a capture or a resize.
     */
    @SuppressLint("InflateParams")
    private void addImageView(final ImageModel model) {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(AddAndEditProductActivity.this).inflate(R.layout.add_product_image_item, null);
        final ImageView productImage = (ImageView) layout.findViewById(R.id.add_prod_img_iv);
        final ImageView imageDelete = (ImageView) layout.findViewById(R.id.photo_delete_iv);
        final ImageView imageEdit = (ImageView) layout.findViewById(R.id.photo_edit_iv);
        imageDelete.setOnClickListener(new ImageCheckClickListener(this, model, layout));
        productImage.setBackgroundResource(R.drawable.rect_with_border);
        productImage.setOnClickListener(new ImageTapClickListener(this, model, layout));
        imageEdit.setOnClickListener(new ImageRemoveClickListener(this, model, layout, productImage));
        if (AppUtils.isValidString(model.getImageUrl())) {
            if (model.getImageUrl().startsWith("http:")) {
                Picasso.with(AddAndEditProductActivity.this).load(model.getImageUrl()).fit().into(productImage);
            } else {
                Picasso.with(AddAndEditProductActivity.this).load(new File(model.getImageUrl())).fit().into(productImage);
            }
            int calculatedSize = imageSizePx - AppUtils.dpToPx(getResources().getInteger(R.integer.add_img_margin), AddAndEditProductActivity.this) * 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(calculatedSize, calculatedSize);
            int marginDp = getResources().getInteger(R.integer.add_img_margin);
            params.setMargins(AppUtils.dpToPx(marginDp, AddAndEditProductActivity.this), 0, 0, 0);
            layout.setLayoutParams(params);
            photoContainer.addView(layout);
        }
    }

    /**
     * Opens a full-screen dialog with a transparent background that offers gallery, camera and
     * cancel cards. Each card's listener gets this activity and the dialog to act on.
     */
    private void showPhotoSourceDialog(final Context context) {
        CardView buttonPhotoGallery;
        CardView buttonPhotoCamera, buttonCancel;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_take_photo);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(null);

        buttonPhotoGallery = (CardView) dialog.findViewById(R.id.add_photo_from_gallery);
        buttonPhotoCamera = (CardView) dialog.findViewById(R.id.add_photo_from_camera);
        buttonCancel = (CardView) dialog.findViewById(R.id.cancel);
        buttonPhotoGallery.setOnClickListener(new DialogConfirmClickListener(this, dialog));
        buttonPhotoCamera.setOnClickListener(new DialogCancelClickListener(this, dialog));
        buttonCancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Copies the form into saveModel. It returns true only when price, quantity, category name,
     * product name and at least one image not marked selected are all present. If every image is
     * marked selected it returns false, and onClick then reports missing fields.
     */
    private boolean validateAndCollectForm() {
        boolean formSubmited = false;
        // In basic mode the boxes hold what the user typed, also over the values fetched for an
        // edit. Otherwise values set from the variant summary win and the boxes are read only when
        // the string is empty.
        if (findViewById(R.id.product_basic_item_lay).getVisibility() == View.VISIBLE) {
            readBasicEditFields();
            copyBasicValuesToVariants();
        }
        if (!AppUtils.isValidString(priceString)) {
            priceString = ((EditText) findViewById(R.id.product_price_et)).getText().toString();
        }
        if (!AppUtils.isValidString(qtyString)) {
            qtyString = ((EditText) findViewById(R.id.product_qty_et)).getText().toString();
        }
        if (!AppUtils.isValidString(variantCodeString)) {
            variantCodeString = ((EditText) findViewById(R.id.product_code_et_collapse)).getText().toString();
        }

        // At this check imageModels only needs to be non-empty; images marked selected are
        // filtered out below.
        if (AppUtils.isValidString(priceString) && AppUtils.isValidString(qtyString) && AppUtils.isValidString(selectedCategoryName)
                && AppUtils.isValidString(nameEt.getText().toString()) && imageModels != null && imageModels.size() > 0) {
            saveModel.setStatus(priceString);
            ArrayList<String> images = new ArrayList<>();
            for (ImageModel im : imageModels) {
                if (!im.isSelected()) {
                    images.add(im.getThumbnailUrl());
                }
            }
            // images is never null here, so only an empty list, meaning every image is marked
            // selected, leaves formSubmited false.
            if (images != null && images.size() != 0) {
                saveModel.setImages(images);
                ArrayList<VariantModal> list = new ArrayList<>();
                // Only variants that are available, have a size and carry a valid material are
                // sent.
                if (variantList != null && variantList.size() > 0) {
                    for (VariantModal v : variantList) {
                        if (v.isAvailable() && v.getSize() != null && AppUtils.isValidString(v.getMaterial())) {
                            list.add(v);
                        }
                    }
                }
                if (list != null && list.size() == 0 && AppUtils.isValidString(sizeString) && variantList != null && variantList.size() > 0) {
                    // No variant qualified, so the first one takes the basic price, quantity and code.
                    list.add(variantList.get(0));
                    if ((findViewById(R.id.product_price_et) != null && ((EditText) findViewById(R.id.product_price_et)).getText() != null && ((EditText) findViewById(R.id.product_price_et)).getText().toString() != null)) {
                        list.get(0).setMaterial(((EditText) findViewById(R.id.product_price_et)).getText().toString());
                    }
                    if ((findViewById(R.id.product_qty_et) != null && ((EditText) findViewById(R.id.product_qty_et)).getText() != null && ((EditText) findViewById(R.id.product_qty_et)).getText().toString() != null)) {
                        list.get(0).setSize(((EditText) findViewById(R.id.product_qty_et)).getText().toString());
                    }
                    if ((findViewById(R.id.product_code_et_collapse) != null && ((EditText) findViewById(R.id.product_code_et_collapse)).getText() != null && ((EditText) findViewById(R.id.product_code_et_collapse)).getText().toString() != null)) {
                        list.get(0).setDimensions(((EditText) findViewById(R.id.product_code_et_collapse)).getText().toString());
                    }
                }
                // A valid sizeString means variant mode, which sends the filtered list. Otherwise
                // one variant is built from the basic strings, with barcode "0" and no weight.
                if (AppUtils.isValidString(sizeString)) {
                    saveModel.setVariants(list);
                } else {
                    ArrayList<VariantModal> variants = new ArrayList<>();
                    VariantModal variant = new VariantModal();
                    variant.setBarcode("0");
                    variant.setWeight(null);
                    variant.setSize(qtyString);
                    variant.setMaterial(priceString);
                    variant.setDimensions(variantCodeString);
                    variants.add(variant);
                    saveModel.setVariants(variants);
                }
                if (descriptionEt != null && descriptionEt.getText() != null) {
                    if (descriptionEt.getText().toString() != null && !descriptionEt.getText().toString().equals("null")) {
                        saveModel.setWeight(descriptionEt.getText().toString());
                    } else {
                        saveModel.setWeight("");
                    }
                }
                // size is overwritten with the stored brand id, and the record id comes from
                // preferences, so the stock value fetched into size is not sent.
                saveModel.setSize(AppUtils.getPreferenceString(AddAndEditProductActivity.this, "SHARED_PREF_BRAND_ID"));
                saveModel.setRecordUid(AppUtils.getPreferenceString(AddAndEditProductActivity.this, "SHARED_PREF_RUID"));
                saveModel.setPrice(selectedCategoryName);
                saveModel.setBrand(nameEt.getText().toString());
                // A new product, or a category picked on this screen, sends its id; picking the
                // "other" category sends "-1". An edited product whose category was not changed
                // keeps the id fetched into name.
                if (productEdit == null || !productEdit.isEditable() || categoryId != null || isOtherCategorySelected) {
                    if (isOtherCategorySelected) {
                        saveModel.setName("-1");
                    } else {
                        saveModel.setName(categoryId);
                    }
                }

                formSubmited = true;
            }

        }
        return formSubmited;
    }

    @Override
    public void onClick(View view) {
        // Dispatches this screen's clicks. The variant summary gets this listener only once
        // variant mode has been shown.
        switch (view.getId()) {
            case R.id.done_button:
                AppUtils.hideKeyboard(AddAndEditProductActivity.this);
                // Validation runs before the upload check, so the form is copied into saveModel
                // even when the save is then refused.
                boolean validated = validateAndCollectForm();
                if (validated) {
                    if (isImageUploading) {
                        Toast.makeText(this, "Please wait, image is uploading...", Toast.LENGTH_LONG).show();
                    } else {
                        // Edit mode posts saveModel to the edit URL with type 10, and a new
                        // product goes to the save URL with type 9. The button becomes
                        // non-clickable once a request is sent, so a second tap does not post
                        // again.
                        isSaving = true;
                        if (productEdit != null && productEdit.isEditable()) {
                            boolean connectionAvailable = AppUtils.isNetworkAvailable(AddAndEditProductActivity.this);
                            if (connectionAvailable) {
                                int type = 10;
                                submitProductRequest(AddAndEditProductActivity.this, ApiUrls.editProductUrl, type, saveModel);
                                findViewById(R.id.done_button).setClickable(false);
                            } else {
                                AppUtils.showToast(AddAndEditProductActivity.this, "Network Connectivity Issue");
                            }
                        } else {
                            boolean connectionAvailable = AppUtils.isNetworkAvailable(AddAndEditProductActivity.this);
                            if (connectionAvailable) {
                                int type = 9;
                                submitProductRequest(AddAndEditProductActivity.this, ApiUrls.saveProductUrl, type, saveModel);
                                findViewById(R.id.done_button).setClickable(false);
                            } else {
                                AppUtils.showToast(AddAndEditProductActivity.this, "Network Connectivity Issue");
                            }

                        }
                    }
                } else {
                    // Messages are checked in this order: upload still running, then missing
                    // image, then missing fields.
                    if (imageModels != null && imageModels.size() > 0) {
                        if (isImageUploading) {
                            Toast.makeText(this, "Please wait, image is uploading...", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Please Enter all fields", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (isImageUploading) {
                            Toast.makeText(this, "Please wait, image is uploading...", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Please upload image...", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case R.id.add_product_photo_dummy_ll:
                if (isImageUploading) {
                    Toast.makeText(this, "Please wait, image is uploading...", Toast.LENGTH_LONG).show();
                } else {
                    showPhotoSourceDialog(AddAndEditProductActivity.this);
                }
                break;
            case R.id.product_category_tv:
                AppUtils.hideKeyboard(AddAndEditProductActivity.this);
                Intent intent = new Intent(AddAndEditProductActivity.this, CategorySelectionActivity.class);
                // Request code 20; onActivityResult reads the chosen category from this result.
                startActivityForResult(intent, 20);
                break;
            case R.id.product_basic_size_item_lay:
                AppUtils.hideKeyboard(AddAndEditProductActivity.this);
                // The variant page needs a category first. Basic values are copied into the
                // variants before the list is sent. Edit mode also sends saveModel's name and true
                // for the edit flag, and the result comes back under code 22.
                if (AppUtils.isValidString(selectedCategoryName)) {
                    AnalyticsHelper.trackEvent(AddAndEditProductActivity.this,
                            "add_prod_page", "add_prod_variant_click", null, null);
                    if (productEdit != null && productEdit.isEditable()) {
                        Intent intent2 = new Intent(AddAndEditProductActivity.this, SizeVariationActivity.class);
                        copyBasicValuesToVariants();
                        intent2.putParcelableArrayListExtra("Variant size list", variantList);
                        if (saveModel != null) {
                            // Sends saveModel's name field, which holds the category id.
                            intent2.putExtra("category id", saveModel.getName());
                        }
                        intent2.putExtra("is product edit", true);
                        startActivityForResult(intent2, 22);
                    } else {
                        Intent intent2 = new Intent(AddAndEditProductActivity.this, SizeVariationActivity.class);
                        copyBasicValuesToVariants();
                        intent2.putParcelableArrayListExtra("Variant size list", variantList);
                        intent2.putExtra("is product edit", false);
                        startActivityForResult(intent2, 22);
                    }
                } else {
                    AppUtils.showToast(AddAndEditProductActivity.this, getResources().getString(R.string.select_category_error_msg));
                }
                break;
        }
    }

    public void openGallery() {
        // The MIME type is set before the handler is resolved, so only an app that picks images
        // counts.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // When no app can pick an image, nothing happens and no message is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1001);
        }
    }
    /**
     * The output file is created first, which also sets capturedImage to its path. The camera
     * writes the photo there and the result arrives under 1002. If no camera app exists or the
     * file is not created, nothing starts.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // no file to capture into; the camera is not started
            }
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 1002);
            }
        }
    }


    /**
     * Returns null when external storage is not mounted. Otherwise it creates the catalogpics
     * folder if needed and names the file JPEG plus a timestamp down to the second. Setting
     * capturedImage here lets the camera result find the path, and onSaveInstanceState keeps it if
     * the screen is recreated while the camera is open.
     */
    private File createImageFile() throws IOException {
        File image = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File storageDir = new File(Environment.getExternalStorageDirectory(), "catalogpics");
            if (!storageDir.exists()) {
                storageDir.mkdir();
            }
            String timeStamp = "JPEG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

            image = new File(storageDir, timeStamp + ".jpg");
            capturedImage = new ImageModel();
            capturedImage.setImageUrl(image.getAbsolutePath());
            capturedImage.setThumbnailUrl(image.getAbsolutePath());

        }
        return image;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            // resultCode is not checked here; a pick counts whenever data carries a URI. The
            // loader stays up until onImageProcessed.
            if (data != null && data.getData() != null) {
                ImageUploadTask imageUploadTask = new ImageUploadTask(data, this, this, "productImage");
                imageUploadTask.execute("");
                findViewById(R.id.in_page_loader).setVisibility(View.VISIBLE);
                findViewById(R.id.product_layout).setVisibility(View.GONE);
            }
        }else if(requestCode == 1002){
            // A capture that ends with any other result code is ignored without a message.
            if (resultCode == RESULT_OK) {
                if (capturedImage!=null&&AppUtils.isValidString(capturedImage.getThumbnailUrl())) {
                    // The last path part is the file name: "/a/catalogpics/p.jpg" gives "p.jpg",
                    // which is passed with 400 and 400 to AppUtils.resizeAndSaveImage. The path it
                    // returns becomes both URLs.
                    String[] url = capturedImage.getThumbnailUrl().split("/");
                    String fName = url[url.length-1];
                    capturedImage.setThumbnailUrl(AppUtils.resizeAndSaveImage(capturedImage.getThumbnailUrl(), 400, 400, fName));
                    capturedImage.setImageUrl(capturedImage.getThumbnailUrl());
                    // The thumbnail is added before the upload starts, so onUploadFailure can
                    // remove the last child of photoContainer.
                    addImageView(capturedImage);
                    uploadImageFile(capturedImage.getThumbnailUrl(), capturedImage);
                }else {
                    Toast.makeText(this, "Error Capturing Image", Toast.LENGTH_LONG).show();
                }
            }

        } else if (requestCode == 20
                && resultCode == RESULT_OK) {
            // A new category resets the summary. sizeString is cleared even when no name comes
            // back; the other strings are cleared only when the name is valid.
            sizeString="";
            // The "other" category gets an empty variant list and leaves categoryId unchanged;
            // "-1" is sent for it later.
            if (data.getBooleanExtra("is other category selected", false)) {
                isOtherCategorySelected = true;
                selectedCategoryName = data.getStringExtra("selected category name");
                selectedCategoryPosition = -1;
                selectedChildCategoryId = -1;
                variantList = new ArrayList<>();
            } else {
                isOtherCategorySelected = false;
                selectedCategoryName = data.getStringExtra("selected category name");
                selectedCategoryPosition = data.getIntExtra("category position", -1);
                selectedChildCategoryId = data.getIntExtra("child category id", -1);
                variantList = data.getParcelableArrayListExtra("Variant size list");
                categoryId = data.getStringExtra("category_id");
            }
            if (AppUtils.isValidString(selectedCategoryName)) {
                sizeString="";
                qtyString="";
                priceString= "";
                variantCodeString= "";
                refreshCategoryLabel();
                updateLayoutVisibility();
            }
        } else if (requestCode == 505 && resultCode == RESULT_OK) {
            // Replacing an edited image: every model whose thumbnail matches the edited one is
            // marked selected and the old view is removed. The editor's saved file then goes
            // through the same resize, show and upload steps as a camera capture.
            if (data != null && pendingImageView != null) {
                ImageModel model = data.getParcelableExtra("image edited model");
                String oldUrl = model.getThumbnailUrl();
                for (ImageModel mTemp : imageModels) {
                    if (mTemp.getThumbnailUrl().equals(oldUrl)) {
                        mTemp.setSelected(true);
                    }
                }
                photoContainer.removeView(pendingImageView);
                capturedImage = new ImageModel();
                capturedImage.setThumbnailUrl(data.getStringExtra("image saved source"));
                capturedImage.setImageUrl(capturedImage.getThumbnailUrl());
                if(capturedImage!=null){
                    String[] url = capturedImage.getThumbnailUrl().split("/");
                    String fName = url[url.length-1];
                    capturedImage.setThumbnailUrl(AppUtils.resizeAndSaveImage(capturedImage.getThumbnailUrl(),400,400,fName));
                    capturedImage.setImageUrl(capturedImage.getThumbnailUrl());
                    addImageView(capturedImage);
                    uploadImageFile(capturedImage.getThumbnailUrl(), capturedImage);
                }
            }
        } else if (requestCode == 22
                && resultCode == RESULT_OK) {
            // Rebuilds the summary from the variant page. Only available variants with a valid
            // material and a non-null size count; size text comes from weight and codes from
            // dimensions, each only when valid. Example: variants (150, 2, S) and (200, 5, M) give
            // price "150 , 200", qty "2 , 5" and size "S , M".
            variantList = data.getParcelableArrayListExtra("Variant size list");
            String price = "";
            String qty = "";
            String size = "";
            String variantCode = "";
            for (VariantModal modal : variantList) {
                if (modal.isAvailable()) {
                    if (AppUtils.isValidString(modal.getMaterial()) && modal.getSize() != null) {
                        if (AppUtils.isValidString(price)) {
                            price = price + " , " + modal.getMaterial();
                        } else {
                            price = modal.getMaterial();
                        }
                    }
                    if (AppUtils.isValidString(modal.getMaterial()) && modal.getSize() != null) {
                        if (AppUtils.isValidString(qty)) {
                            qty = qty + " , " + modal.getSize();
                        } else {
                            qty = modal.getSize() + "";
                        }
                    }
                    if (AppUtils.isValidString(modal.getMaterial()) && modal.getSize() != null && AppUtils.isValidString(modal.getWeight())) {
                        if (AppUtils.isValidString(size)) {
                            size = size + " , " + modal.getWeight();
                        } else {
                            size = modal.getWeight();
                        }
                    }
                    if (AppUtils.isValidString(modal.getMaterial()) && modal.getSize() != null && AppUtils.isValidString(modal.getDimensions())) {
                        if (AppUtils.isValidString(variantCode)) {
                            variantCode = variantCode + " , " + modal.getDimensions();
                        } else {
                            variantCode = modal.getDimensions();
                        }
                    }
                }
            }
            sizeString = size;
            qtyString = qty;
            priceString = price;
            variantCodeString = variantCode;

            refreshSizeSummary();
        }
    }


    /**
     * Unchecking the visible variant checkbox returns to basic mode. Checking the basic checkbox
     * first reads the typed boxes into the strings, then shows variant mode. Edit mode also shows
     * the description section, and a new product hides it.
     */
    private void handleSizeOptionChange(int viewId, boolean isChecked) {
        switch (viewId) {
            case R.id.product_different_size_checked_cb:
                if (!isChecked) {
                    if (productEdit != null && productEdit.isEditable()) {
                        findViewById(R.id.edit_desc_prod_lay).setVisibility(View.VISIBLE);
                        showBasicSizeMode();
                    } else {
                        findViewById(R.id.edit_desc_prod_lay).setVisibility(View.GONE);
                        showBasicSizeMode();
                    }
                }
                break;
            case R.id.product_different_size_cb:
                // Runs for both checked states, so typed values are kept in the strings before the
                // views switch.
                readBasicEditFields();
                if (isChecked) {
                    if (productEdit != null && productEdit.isEditable()) {
                        findViewById(R.id.edit_desc_prod_lay).setVisibility(View.VISIBLE);
                        showVariantSizeMode();
                    } else {
                        findViewById(R.id.edit_desc_prod_lay).setVisibility(View.GONE);
                        showVariantSizeMode();
                    }
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        handleSizeOptionChange(compoundButton.getId(), isChecked);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                AppUtils.hideKeyboard(AddAndEditProductActivity.this);
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the keys that onCreate reads back. variantList is static and pendingImageView is a
     * view, so neither goes into the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("savedModel", saveModel);
        outState.putParcelable("imageModel", capturedImage);
        outState.putString("sizeString", sizeString);
        outState.putString("qtyString", qtyString);
        outState.putString("priceString", priceString);
        outState.putString("categoryId", categoryId);
        outState.putParcelableArrayList("imgList", imageModels);
        outState.putParcelable("editableCondition", productEdit);
        outState.putString("selectedCategoryName", selectedCategoryName);
        outState.putString("vscString", variantCodeString);
        outState.putBoolean("isImageUploading", isImageUploading);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Opens the product list only when the preference holds a value other than "0".
        if (!(AppUtils.getPreferenceString(AddAndEditProductActivity.this,
                "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD") == null
                || AppUtils.getPreferenceString(AddAndEditProductActivity.this,
                "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD").equals("0"))) {
            startActivity(new Intent(AddAndEditProductActivity.this, ProductListActivity.class));
        }
    }

    /**
     * The variant checkbox is hidden but left checked. The basic checkbox is unchecked before its
     * listener is set, so on the first call that change does not reach handleSizeOptionChange.
     */
    public void showBasicSizeMode() {// basic mode: price, quantity and code are entered directly, no variant sizes
        findViewById(R.id.product_basic_size_item_lay).setVisibility(View.GONE);
        findViewById(R.id.product_basic_item_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.product_different_size_checked_cb).setVisibility(View.GONE);
        ((CheckBox) findViewById(R.id.product_different_size_checked_cb)).setChecked(true);
        findViewById(R.id.product_different_size_cb).setVisibility(View.VISIBLE);
        ((CheckBox) findViewById(R.id.product_different_size_cb)).setChecked(false);
        ((CheckBox) findViewById(R.id.product_different_size_cb)).setOnCheckedChangeListener(this);
        fillBasicEditFields();
    }

    /**
     * Shows the variant summary, which opens the variant page when clicked, and leaves the variant
     * checkbox visible and checked so that unchecking it returns to basic mode.
     */
    public void showVariantSizeMode() {// variant mode: sizes are edited on the size variation page
        findViewById(R.id.product_basic_size_item_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.product_basic_size_item_lay).setOnClickListener(this);
        findViewById(R.id.product_basic_item_lay).setVisibility(View.GONE);

        findViewById(R.id.product_different_size_checked_cb).setVisibility(View.VISIBLE);
        ((CheckBox) findViewById(R.id.product_different_size_checked_cb)).setChecked(true);
        ((CheckBox) findViewById(R.id.product_different_size_checked_cb)).setOnCheckedChangeListener(this);

        findViewById(R.id.product_different_size_cb).setVisibility(View.GONE);
        ((CheckBox) findViewById(R.id.product_different_size_cb)).setChecked(false);
        refreshSizeSummary();
    }

    /**
     * Fills the variant summary. An empty size shows the "Add Sizes" prompt, and a code that is
     * null or the text "null" shows as empty. A null quantity or price leaves the old text.
     */
    public void refreshSizeSummary() {
        if (AppUtils.isValidString(sizeString)) {
            ((TextView) findViewById(R.id.product_name_siz_tv)).setText(sizeString);
        } else {
            ((TextView) findViewById(R.id.product_name_siz_tv)).setText("Add Sizes");
        }
        if (qtyString != null) {
            ((TextView) findViewById(R.id.product_qty_tv)).setText(qtyString);
        }
        if (priceString != null) {
            ((TextView) findViewById(R.id.product_price_tv)).setText(priceString);
        }
        if (variantCodeString != null && !variantCodeString.equals("null")) {
            ((TextView) findViewById(R.id.product_vsc_tv)).setText(variantCodeString);
        } else {
            ((TextView) findViewById(R.id.product_vsc_tv)).setText("");
        }
    }

    /**
     * Writes the strings into the basic boxes. A null price falls back to saveModel's status,
     * which validateAndCollectForm sets to the price text, and a null quantity becomes empty.
     */
    public void fillBasicEditFields() {
        if (qtyString == null) {
            qtyString = "";
        }
        if (priceString != null) {
            ((EditText) findViewById(R.id.product_price_et)).setText(priceString);
        } else {
            ((EditText) findViewById(R.id.product_price_et)).setText(saveModel.getStatus());
        }
        ((EditText) findViewById(R.id.product_qty_et)).setText(qtyString);
        if (variantCodeString != null && !variantCodeString.equals("null")) {
            ((EditText) findViewById(R.id.product_code_et_collapse)).setText(variantCodeString);
        } else {
            ((EditText) findViewById(R.id.product_code_et_collapse)).setText("");
        }
    }

    /**
     * The mode follows the variant checkbox's visibility, so calling this again keeps the current
     * mode. Only a new product hides the loader and shows the form here; in edit mode both are
     * left as they are.
     */
    public void updateLayoutVisibility() {
        if (productEdit != null && productEdit.isEditable()) {
            if (findViewById(R.id.product_different_size_checked_cb).getVisibility() == View.VISIBLE) {
                findViewById(R.id.edit_desc_prod_lay).setVisibility(View.VISIBLE);
                showVariantSizeMode();
            } else {
                findViewById(R.id.edit_desc_prod_lay).setVisibility(View.VISIBLE);
                showBasicSizeMode();
            }
        } else {
            findViewById(R.id.in_page_loader).setVisibility(View.GONE);
            findViewById(R.id.product_layout).setVisibility(View.VISIBLE);
            if (findViewById(R.id.product_different_size_checked_cb).getVisibility() == View.VISIBLE) {
                findViewById(R.id.edit_desc_prod_lay).setVisibility(View.GONE);
                showVariantSizeMode();
            } else {
                findViewById(R.id.edit_desc_prod_lay).setVisibility(View.GONE);
                showBasicSizeMode();
            }
        }
    }

    /**
     * Rebuilds the mode views, then shows the chosen name in gray with its icons cleared.
     */
    public void refreshCategoryLabel() {
        updateLayoutVisibility();
        ((TextViewFonted) findViewById(R.id.product_category_tv)).setTextColor(getResources().getColor(R.color.final_gray_3));
        ((TextViewFonted) findViewById(R.id.product_category_tv)).setText(selectedCategoryName);
        ((TextViewFonted) findViewById(R.id.product_category_tv)).setCompoundDrawables(null, null, null, null);
    }
    /**
     * A comma means several variant values are joined. With a single value each, that value is
     * copied into every variant.
     */
    private void copyBasicValuesToVariants() {
        // Example: quantity "5", price "200" and code "A1" are set on every variant, while a price
        // of "100 , 150" leaves all variants unchanged. All three strings must be non-null here,
        // and a null variantList skips the copy.
        if (variantList != null && !qtyString.contains(",") && !priceString.contains(",") && !variantCodeString.contains(",")) {
            for (VariantModal modal : variantList) {
                modal.setSize(qtyString);
                modal.setMaterial(priceString);
                modal.setDimensions(variantCodeString);
            }
        }
    }

    /**
     * Reads the three basic boxes into the strings, replacing any values that came from the
     * variant page.
     */
    public void readBasicEditFields(){
        if(((EditText)findViewById(R.id.product_price_et)).getText()!=null) {
            priceString = ((EditText)findViewById(R.id.product_price_et)).getText().toString();
        }
        if(((EditText)findViewById(R.id.product_qty_et)).getText()!=null) {
            qtyString = ((EditText)findViewById(R.id.product_qty_et)).getText().toString();
        }
        if(((EditText)findViewById(R.id.product_code_et_collapse)).getText()!=null) {
            variantCodeString = ((EditText)findViewById(R.id.product_code_et_collapse)).getText().toString();
        }
    }

    @Override
    public void onUploadFailure(UploadResponse uploadResponse) {
        // The thumbnail of the failed image, the last one added, is removed and the user is told.
        // No model is added to imageModels.
        isImageUploading = false;
        // The thumbnail removed is the last child of photoContainer, which the callers added just
        // before starting the upload.
        photoContainer.removeViewAt(photoContainer.getChildCount() - 1);
        AppUtils.showToast(AddAndEditProductActivity.this, "Image upload failed, please retry");
    }

    @Override
    public void onUploadSuccess(UploadResponse uploadResponse) {
        // Only a response that carries a URL is recorded: the model then joins imageModels and
        // isImageUploading is cleared. The model is read from capturedImage, so capturedImage must
        // still be the image that started this upload.
        if (uploadResponse != null && uploadResponse.getResultData() != null && uploadResponse.getResultData().getUrl() != null) {
            // The shown image's own model takes the uploaded address, so deleting or editing that
            // thumbnail finds it.
            ImageModel model = capturedImage;
            model.setThumbnailUrl(uploadResponse.getResultData().getUrl());
            if (imageModels == null) {
                imageModels = new ArrayList<>();
            }
            imageModels.add(model);
            isImageUploading = false;
        }

    }

    /**
     * Marks an upload as running and replaces both model URLs with a name built from the path,
     * while the file itself is still read from filePath. The thumbnail was already loaded from the
     * local path, so this does not change what is shown. Brand id "7" gives the storage path
     * "products/brand_7/". A null path does nothing.
     */
    public void uploadImageFile(String filePath, ImageModel model) {
        if (filePath != null) {
            isImageUploading = true;
            String brandUid = AppUtils.getPreferenceString(context, "SHARED_PREF_BRAND_ID");
            String fileName = AppUtils.buildNameFromPath(filePath, context);
            model.setImageUrl(fileName);
            model.setThumbnailUrl(fileName);

            String storagePath = "products/brand_" + brandUid + "/";
            ResultData data = new ResultData(storagePath, fileName, filePath);


            // SessionRequestTask gets this activity as its listener, and onResult then starts the
            // save task.
            new SessionRequestTask(this, data, this)
                    .execute("");
        }
    }

    /**
     * Handles a processed gallery pick. It hides the loader shown for request 1001 even when the
     * result is null, then resizes, shows and uploads the image the same way as a capture.
     */
    @Override
    public void onImageProcessed(UploadResult mUploadResult) {
        findViewById(R.id.in_page_loader).setVisibility(View.GONE);
        findViewById(R.id.product_layout).setVisibility(View.VISIBLE);
        if (mUploadResult != null) {
            String path = mUploadResult.getPath();
            String[] url = path.split("/");
            String fName = url[url.length-1];
            path = AppUtils.resizeAndSaveImage(path,400,400,fName);
            capturedImage = new ImageModel();
            capturedImage.setThumbnailUrl(path);
            capturedImage.setImageUrl(capturedImage.getThumbnailUrl());
            addImageView(capturedImage);
            uploadImageFile(capturedImage.getThumbnailUrl(), capturedImage);
        }
    }

    /**
     * Saves the bitmap now drawn in productImage to a new file and opens the editor with that path
     * and the model under request 505. pendingImageView is set first so the result can remove this
     * thumbnail. A drawable that is not a bitmap, or a failed write, ends in the catch and the
     * editor does not open.
     */
    public void openImageEditor(ImageModel model, View view, ImageView productImage) {
        Intent intent = new Intent(this, ImageGalleryActivity.class);
        if (model != null && AppUtils.isValidString(model.getImageUrl())) {
            Bitmap drawing = null;
            pendingImageView = view;
            File file = null;
            try {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) productImage.getDrawable();
                drawing = bitmapDrawable.getBitmap();
                file = ImageFileUtils.createImageFile();
                ImageFileUtils.saveBitmap(file, drawing);
            } catch (Exception e) {
                // the image could not be written; the editor is not opened
            }
            if (file != null) {
                intent.putExtra("image saved source", file.getAbsolutePath());
                intent.putExtra("image edited model", model);
                startActivityForResult(intent, 505);
            }
        }
    }

    /**
     * Receives the session request's result and passes it, with this activity as callback, to an
     * ImageSaveTask.
     */
    @Override
    public void onResult(ResultData mResultData) {
        new ImageSaveTask(mResultData,this).execute("");
    }
}
