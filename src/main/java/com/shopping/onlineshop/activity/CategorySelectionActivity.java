/*
 * Lets the user pick a product subcategory and returns it to the caller as an activity result.
 * onCreate starts the category request, reads the edit extras and calls setupList. setupList
 * builds nothing until CategoryResponseCallback passes the response to loadCategories, where
 * CategoryParser builds the CategoryModel list and setupList runs again. setupList fills an
 * ExpandableListView with groups and subcategory names, then expands either the category being
 * edited or the last clicked group. A child selection reaches onItemAdded, which packs names,
 * positions, id and variants into a RESULT_OK intent and finishes.
 */
package com.shopping.onlineshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.adapter.ExpandableMenuAdapter;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.BaseCallback;
import com.shopping.onlineshop.callback.ModelActionListener;
import com.shopping.onlineshop.modal.CategoryModel;
import com.shopping.onlineshop.modal.ChildSelectionEvent;
import com.shopping.onlineshop.modal.NestedModel;
import com.shopping.onlineshop.modal.VariantModal;
import com.shopping.onlineshop.parser.CategoryParser;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CategorySelectionActivity extends BaseToolbarActivity implements ModelActionListener {

    /**
     * Parsed categories, null until the response arrives. Group and child positions in the list
     * index directly into this list and into each category's subcategory list.
     */
    private ArrayList<CategoryModel> categories = null;
    /**
     * Icon resources keyed by the lowercased category name and filled by pickCategoryIcon. A name
     * that matches none of its phrases gets no entry.
     */
    private ConcurrentHashMap < String, Integer > categoryIcons = new ConcurrentHashMap < String, Integer > ();
    /**
     * Maps a group name to its subcategory names, keeping the server's order. A category without
     * subcategories gets no entry.
     */
    private Map < String, List < String > > childrenMap;
    List<String>                                groupNames;
    private List<String>                                childNames;
    private ExpandableListView                          categoryList;
    private ArrayList<VariantModal> variants = null;
    private BaseCallback                                selectionListener;
    Context activityContext;
    private String editCategoryId;
    /**
     * Set from the intent's isEdit extra. It decides whether setupList opens the edited category
     * or restores the last clicked one.
     */
    boolean isEdit = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selection);

        setChatButtonsVisible(false);


        if (getResources() != null) {
            setupToolbar(getResources().getString(R.string.product_category_c), true);

        }

        if(AppUtils.isNetworkAvailable(this)) {
            // Request type 8, with the stored RUID as the tag; the callback hands the response to
            // loadCategories.
            fetchCategories(this, ApiUrls.getCategoriesUrl, 8, AppUtils.getPreferenceString(this, "SHARED_PREF_RUID"));
        } else {
            AppUtils.showToast(this, "Network Connectivity Issue");
        }
        // isEdit and editCategoryId are read here, before any call to setupList uses them.
        if(getIntent() != null){
            isEdit=getIntent().getBooleanExtra("isEdit",false);
            if(isEdit){
                editCategoryId = getIntent().getStringExtra("categoryIdEdit");
            }
        }

        activityContext = this;
        categoryList = (ExpandableListView) findViewById(R.id.category_elv);
        // categories is still null at this point, so this call builds nothing. The list is built
        // when loadCategories calls setupList again.
        setupList();


    }

    // Sends the category request; the callback handles the response
    private void fetchCategories(Context context, String apiurl, int requestType, Object tag) {

        CategoryResponseCallback callback = new CategoryResponseCallback(this, context, "get_category", "load", context, requestType);

        OkHttpHandler.request(context, apiurl, RequestParams.buildParams(requestType, tag), callback);
    }


    // Entry point for the response callback
    public void loadCategories(String result) {
        categories = CategoryParser.parseCategories(result);
        setupList();
    }

    private void pickCategoryIcon(String name){
        // Order matters because contains matches substrings, and the first match wins. "women
        // clothing" also contains "men clothing", so the women checks must run before the men
        // checks or women's categories would get the men icon.
        if (name.contains("women clothing")) {
            categoryIcons.put(name, R.drawable.women_clothing);
        } else if (name.contains("women accessories")) {
            categoryIcons.put(name, R.drawable.women_accessories);
        } else if (name.contains("women footwear")) {
            categoryIcons.put(name, R.drawable.women_footwear);
        } else if (name.contains("women bags")) {
            categoryIcons.put(name, R.drawable.women_bags);
        } else if (name.contains("men clothing")) {
            categoryIcons.put(name, R.drawable.men_clothing);
        } else if (name.contains("men accessories")) {
            categoryIcons.put(name, R.drawable.men_accessories);
        } else if (name.contains("men footwear")) {
            categoryIcons.put(name, R.drawable.men_footwear);
        } else if (name.contains("men bags")) {
            categoryIcons.put(name, R.drawable.men_bags);
        } else if (name.contains("kids clothing")) {
            categoryIcons.put(name, R.drawable.kids_clothing);
        } else if (name.contains("kids accessories")) {
            categoryIcons.put(name, R.drawable.kids_accessories);
        } else if (name.contains("kids footwear")) {
            categoryIcons.put(name, R.drawable.kids_footwear);
        } else if (name.contains("kids bag")) {
            categoryIcons.put(name, R.drawable.kids_bags);
        } else if (name.contains("kitchen")) {
            categoryIcons.put(name, R.drawable.home_kitchen);
        } else if (name.contains("others")) {
            categoryIcons.put(name, R.drawable.other);
        }
    }
    private void buildGroups() {
        childrenMap = new LinkedHashMap <String, List <String>>();
        groupNames = new ArrayList < String > ();

        if (categories != null && categories.size() > 0) {
            for (CategoryModel category: categories) {

                // The icon is stored under the lowercased name, while groupNames and childrenMap
                // use the name as received.
                pickCategoryIcon(category.getCategoryImage().toLowerCase());

                groupNames.add(category.getCategoryImage());
                // A new list is made for each category, so each map entry keeps its own children.
                childNames = null;
                childNames = new ArrayList < String > ();

                if (category.getSubCategories() != null && category.getSubCategories().size() > 0) {
                    for (NestedModel subCategory: category.getSubCategories()){
                        childNames.add(subCategory.getDescription());
                    }

                    childrenMap.put(category.getCategoryImage(), childNames);

                }
            }
        }
    }

    public void setupList(){

        if (categories  != null && categories.size() > 0) {

            buildGroups();
            // Place the group indicator near the right edge of the ExpandableListView
            int width = getResources().getDisplayMetrics().widthPixels;
            // Example: on a screen 1080 px wide at density 3, 30 dp is 90 px. That makes
            // indicatorRight 990, and the indicator spans 890 to 990.
            float widthInDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
            int indicatorRight = (int) (width - widthInDP);
            // setIndicatorBoundsRelative exists from API 18 and follows the layout direction;
            // older versions use the absolute bounds.
            if (Build.VERSION.SDK_INT < 18) {
                categoryList.setIndicatorBounds(indicatorRight - 100, indicatorRight);
            } else {
                categoryList.setIndicatorBoundsRelative(indicatorRight - 100, indicatorRight);
            }

            // CategoryCallbackListener is given this activity, which implements
            // ModelActionListener, and the listener is handed to the adapter.
            selectionListener = new CategoryCallbackListener(this);


            // Set the adapter for the ExpandableListView with the information
            final ExpandableMenuAdapter menuAdapter = new ExpandableMenuAdapter(
                    (Activity) activityContext,
                    groupNames,
                    childrenMap,
                    categoryIcons,
                    selectionListener
            );

            categoryList.setAdapter(menuAdapter);
            // Set the on child click listener.
            categoryList.setOnChildClickListener(new CategoryChildClickListener(this,menuAdapter));

            categoryList.setOnGroupClickListener(new CategoryGroupClickListener(this));


            if(!isEdit) {

                // The stored group position is 1-based, and 0 means none stored. Stored 6 expands
                // index 5 and, with the skip of 4, scrolls to 9. A position past the groups of a
                // shorter list is ignored.
                long groupId = AppUtils.getPreferenceLong(getApplicationContext(), "last_click_category_group_position");
                String category = AppUtils.getPreferenceString(getApplicationContext(), "last_click_category_name");

                // Restoring is skipped when the stored position is zero or beyond the group count,
                // or when no name is stored.
                if (groupId > 0 && groupId <= menuAdapter.getGroupCount() && AppUtils.isValidString(category)) {

                    String groupTitle = menuAdapter.getGroup((int) groupId - 1).toString();
                    int need_skip = 0;
                    if (groupId > 4) {
                        need_skip = 4;
                    }

                    // The group at the stored position must still carry the stored name. If the
                    // list order changed, nothing is expanded.
                    if (category.equals(groupTitle)) {
                        categoryList.expandGroup((int) groupId - 1);
                        categoryList.smoothScrollToPosition(need_skip + ((int) groupId - 1));
                    }
                }
            } else {

                if(AppUtils.isValidString(editCategoryId)) {

                    int need_skip=0;
                    // The value is used as a 0-based group index. For index 4 the skip is 4 and
                    // the list scrolls to 8, the same rule as the 1-based branch above.
                    long editGroupId =  CategoryParser.getCategoryIndex(editCategoryId);

                    if(editGroupId >= 4 ) {
                        need_skip = 4;
                    }
                    // A negative index or one past the last group is ignored.
                    if(editGroupId>=0 && editGroupId<menuAdapter.getGroupCount()){
                        categoryList.expandGroup((int) editGroupId );
                        categoryList.smoothScrollToPosition((int) editGroupId + need_skip);
                    }

                }
            }

        }
    }

    /**
     * Gives the enabled flag of the subcategory at the two positions. Returns false when the
     * categories are not loaded or either position is past the end of its list.
     */
    boolean isChildChecked(int groupPosition, int childPosition) {
        ArrayList<NestedModel> childList = null;
        if(categories != null && groupPosition<categories.size()){
            childList = categories.get(groupPosition).getSubCategories();

        }
        if(childList != null && childPosition<childList.size()){
            return childList.get(childPosition).isEnabled();
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before navigating back.
                AppUtils.hideKeyboard(this);
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadVariants(int groupPosition,int childPosition){
        // Only groups with attributes build variants. Otherwise variants keeps whatever it held
        // before, and onItemAdded turns a null into an empty list.
        if (categories != null && categories.size() > 0 && categories.get(groupPosition).getAttributes() != null && categories.get(groupPosition).getAttributes().size() > 0) {
            ConcurrentHashMap < String, String > attributeMap = getVariantMap(groupPosition,childPosition);
            variants = new ArrayList < VariantModal > ();

            // Each map entry becomes one variant: the key fills both barcode and colour, and the
            // value becomes the weight. ConcurrentHashMap has no fixed iteration order, so the
            // order of the variants is not guaranteed.
            for (String key: attributeMap.keySet()) {
                VariantModal model = new VariantModal();
                model.setBarcode(key);
                model.setColour(key);
                model.setWeight(attributeMap.get(key));
                variants.add(model);
            }

        }

    }
    /**
     * Returns the selected subcategory's properties when they exist, and otherwise the category's
     * attributes. Returns an empty map when the categories are missing, the index is out of range,
     * or the category has no attributes.
     */
    private ConcurrentHashMap < String, String > getVariantMap(int categoryIndex,int attributeIndex) {


        ConcurrentHashMap<String,String> attrProperties = new ConcurrentHashMap< String, String>();

        if(categories != null && categoryIndex>=0 && categories.size()>categoryIndex && categories.get(categoryIndex).getAttributes()!=null){


            if(categories.get(categoryIndex).getSubCategories()!=null && categories.get(categoryIndex).getSubCategories().size()>0 && categories.get(categoryIndex).getSubCategories().size()>attributeIndex && categories.get(categoryIndex).getSubCategories().get(attributeIndex)!=null && categories.get(categoryIndex).getSubCategories().get(attributeIndex).getProperties()!=null){


                attrProperties=categories.get(categoryIndex).getSubCategories().get(attributeIndex).getProperties();


            }else{

                attrProperties=categories.get(categoryIndex).getAttributes();
            }

            return attrProperties;


        }else{
            return attrProperties;

        }
    }
    @Override
    public void onItemAdded(ChildSelectionEvent event) {
        int groupPosition = event.getGroupPosition();
        int childPosition = event.getChildPosition();
        ExpandableMenuAdapter adapter = event.getAdapter();
        String value = (String) adapter.getChild(groupPosition,childPosition);
        loadVariants(groupPosition, childPosition);
        String title = adapter.getGroup(groupPosition).toString();
        Intent returnIntent = new Intent();
        // Example: group "Women Clothing" and child "Tops" give "Women Clothing/Tops". The same
        // string is used as the analytics label below.
        returnIntent.putExtra("selected category name", title + "/" + value);
        returnIntent.putExtra("is other category selected", false);
        returnIntent.putExtra("category position", groupPosition);
        returnIntent.putExtra("child category id", childPosition);




        // The subcategory's title is sent as the category id. The positions come straight from the
        // adapter, so they must index categories and its subcategories in the same order as the
        // list shows them.
        returnIntent.putExtra("category_id", categories.get(groupPosition).getSubCategories().get(childPosition).getTitle());

        // The caller always receives a variant list, which is empty when no variants were built.
        if (variants == null) {
            variants = new ArrayList < VariantModal > ();

        }

        returnIntent.putParcelableArrayListExtra("Variant size list", variants);
        AnalyticsHelper.trackEvent(activityContext, "category_page", title + "/" + value, null, title + "/" + value);


        // The result is set before finish so the caller receives it with RESULT_OK.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onItemRemoved(ChildSelectionEvent event) {
    }
}
