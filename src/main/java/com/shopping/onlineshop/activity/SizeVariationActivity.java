/*
 * Lets the seller edit a product's variants and returns them to the caller. The list comes in the
 * "Variant size list" extra. When editing a product, it is first rebuilt from the attributes of
 * the product's category, stored as JSON in a preference. VariantAdapter shows the list and
 * reports edits by position through onRangeSelected and onCheckChanged, which write into the same
 * list. Done sends that list back with RESULT_OK.
 */
package com.shopping.onlineshop.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.VariantAdapter;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.callback.CheckedChangeListener;
import com.shopping.onlineshop.callback.StringIntIntListener;
import com.shopping.onlineshop.modal.CategoryModel;
import com.shopping.onlineshop.modal.NestedModel;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.parser.CategoryParser;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SizeVariationActivity extends BaseToolbarActivity implements View.OnClickListener, StringIntIntListener, CheckedChangeListener {
    private RecyclerView variantList;
    private RecyclerView.Adapter variantAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Index-aligned with the rows shown; the adapter callbacks use positions into this list.
     */
    private ArrayList<VariantModal> variants = null;
    private ArrayList<CategoryModel> categories = null;
    private boolean isProductEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChatButtonsVisible(false);
        setContentView(R.layout.activity_size_variantion);

        if (getResources() != null)
            setupToolbar(getResources().getString(R.string.select_size), true);

        TextView piceText = (TextView) findViewById(R.id.price_heading_tv);
        piceText.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "rupee_foradian.ttf"));

        variantList = (RecyclerView) findViewById(R.id.variant_listview);
        layoutManager = new LinearLayoutManager(this);
        variantList.setLayoutManager(layoutManager);

        if (getIntent() != null) {
            variants = getIntent().getParcelableArrayListExtra("Variant size list");
            isProductEdit = getIntent().getBooleanExtra("is product edit",false);
        }

        // Runs before the adapter is made, so the rebuilt list is the one shown.
        if (isProductEdit) {
            loadCategories(getIntent().getStringExtra("category id"));
        }

        if (variants != null && variants.size() > 0) {
            variantAdapter = new VariantAdapter(variants,this);
            variantList.setAdapter(variantAdapter);
        } else {
            VariantModal variantModal = new VariantModal();
            variantModal.setColour("Default");
            variants = new ArrayList<>();
            variants.add(variantModal);
            variantAdapter = new VariantAdapter(variants,this);
            variantList.setAdapter(variantAdapter);
        }

        findViewById(R.id.done_button).setOnClickListener(this);
    }

    @Override
    public void onCheckChanged(int position, boolean boxState) {
        variants.get(position).setAvailable(boxState);
    }

    @Override
    public void onRangeSelected(String text,int position,int type) {
        if(type == 0) {
            if(AppUtils.isValidString(text)) {
                variants.get(position).setSize(text);
            }
        }else if(type == 1) {
            if(AppUtils.isValidString(text)) {
                variants.get(position).setMaterial(text);
            }
        }else if(type == 2) {
            if(AppUtils.isValidString(text)) {
                variants.get(position).setDimensions(text);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_button:
                AppUtils.hideKeyboard(this);

                AnalyticsHelper.trackEvent(this, "variant_page", "done", null, null);
                Intent intent = new Intent();
                // The list is returned under the key it was read from.
                intent.putParcelableArrayListExtra("Variant size list", variants);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * With no stored categories, categories stays null and buildVariants leaves variants
     * untouched.
     */
    private void loadCategories(String categoryId) {
        if (AppUtils.getPreferenceString(this, "category and size variation") != null)
            categories = CategoryParser.parseCategories(AppUtils.getPreferenceString(this, "category and size variation"));

        buildVariants(categoryId);
    }

    // Rebuilds the variant list from the attributes of the matching category or sub-category,
    // carrying over values already entered for the same variant
    private void buildVariants(String catId) {
        // A category whose name equals catId wins and stops the search. Otherwise a sub-category
        // title match uses its properties, with the category's attributes merged in; on equal keys
        // the category value wins. The merge writes into the sub-category's own map. Without
        // properties, the category's attributes are used.
        if (categories != null && categories.size() > 0) {
            ConcurrentHashMap<String, String> attributes = null;
            for (CategoryModel modal : categories) {
                ArrayList<NestedModel> subCategories = modal.getSubCategories();

                if(modal.getCategoryName().equals(catId)) {
                    attributes = modal.getAttributes();
                    break;
                } else {
                    for (NestedModel subModal : subCategories) {
                        if (subModal.getTitle().equals(catId)) {
                            attributes = subModal.getProperties();
                            if(attributes == null) {
                                attributes = modal.getAttributes();
                                break;
                            }
                            if(modal.getAttributes() != null)
                                attributes.putAll(modal.getAttributes());
                            break;
                        }
                    }
                }
            }
            // Each attribute key becomes a variant's barcode and colour, and the value becomes its
            // weight. Order follows the map's keys, which is unspecified. For example, {"M":"200"}
            // with an old variant of barcode "M" and size "38" gives barcode "M", colour "M",
            // weight "200" and size "38".
            ArrayList<VariantModal> newVariants = new ArrayList<>();
            if (attributes != null) {
                for(String key : attributes.keySet()) {
                   VariantModal variantModal = new VariantModal();
                    variantModal.setBarcode(key);
                    variantModal.setColour(key);
                    variantModal.setWeight(attributes.get(key));
                    for (VariantModal variant : variants == null ? new ArrayList<VariantModal>() : variants) {
                        if(key.equals(variant.getBarcode())) {
                            // Availability carried over can only turn on, never off.
                            if(variant.isAvailable())
                                variantModal.setAvailable(true);
                            variantModal.setMaterial(variant.getMaterial());
                            variantModal.setDimensions(variant.getDimensions());
                            variantModal.setSize(variant.getSize());
                            variantModal.setStockCount(variant.getStockCount());
                        }
                    }
                    newVariants.add(variantModal);
                }
                // The list is replaced only when attributes were found.
                variants = newVariants;
            }
        }
    }
}
