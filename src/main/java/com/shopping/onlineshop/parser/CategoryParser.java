/*
 * Parses the category tree from the "cat"."women" array into three levels: top categories, their
 * sub-categories and the entries below those, copying each level's size_group object into a string
 * map. While walking the tree it fills the shared categoryIndexById map, so that getCategoryIndex
 * can later map a sub-category id back to the position of its top category in the returned list.
 * The map reflects only the latest parseCategories call, so lookups must follow a parse. Malformed
 * JSON or a missing "women" key yields null.
 */
package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.modal.BaseSerializableModel;
import com.shopping.onlineshop.modal.CategoryModel;
import com.shopping.onlineshop.modal.NestedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser {
	
	// Maps a sub-category id to the index of its top-level category
	public static HashMap<String, Integer> categoryIndexById = new HashMap<String, Integer>();

	public static ArrayList<CategoryModel> parseCategories(String json){
		// Cleared before parsing; if a JSONException stops the walk partway, the ids indexed so
		// far remain while null is returned.
		categoryIndexById.clear();
		
		try {
			JSONObject resultObject = new JSONObject(json);
			JSONObject cat = resultObject.optJSONObject("cat");
			if(cat != null && !cat.isNull("women")){
				ArrayList<CategoryModel> list = new ArrayList<CategoryModel>();
				JSONArray women = cat.optJSONArray("women");
				int length = women.length();
				for(int i=0;i<length;i++){
					CategoryModel categoryModel = new CategoryModel();
					JSONObject jsonObject = women.optJSONObject(i);
					categoryModel.setName(jsonObject.optString("name"));
					categoryModel.setId(jsonObject.optString("id"));
					
					
					// Each size_group value is stored through optString, so numbers become text,
					// e.g. {"S":36} gives S -> "36".
					if (!jsonObject.isNull("size_group")) {
						ConcurrentHashMap<String, String> sizeGroup = new ConcurrentHashMap<String, String>();
						JSONObject cartLevelSpecsObj = jsonObject.getJSONObject("size_group");
						Iterator<String> it = cartLevelSpecsObj.keys();
						while (it.hasNext()) {
							String key = (String) it.next();
							sizeGroup.put(key, cartLevelSpecsObj.optString(key));
						}
						categoryModel.setSizeGroup(sizeGroup);
					}
					
					if(!jsonObject.isNull("sub_category")){
						JSONArray sub_category = jsonObject.optJSONArray("sub_category");
						int length2 = sub_category.length();
						ArrayList<NestedModel> nests = new ArrayList<NestedModel>();
						for(int j=0;j<length2;j++){
							NestedModel nestedModel = new NestedModel();
							JSONObject jsonObject2 = sub_category.optJSONObject(j);
							// At both nested levels the id goes into title and the name into
							// description.
							nestedModel.setTitle(jsonObject2.optString("id"));
							nestedModel.setDescription(jsonObject2.optString("name"));
							if(jsonObject2.optString("id") != null){
								// i is the top category's position, which matches its index in the
								// returned list because each top category is appended in order; a
								// sub-category id listed under several top categories keeps the
								// last one.
								categoryIndexById.put(jsonObject2.optString("id"), i);
							}
							// Only sub-categories with an adminCategoryId that
							// AppUtils.isValidString accepts are marked enabled.
							if(AppUtils.isValidString(jsonObject2.optString("adminCategoryId"))){
								nestedModel.setEnabled(true);
							} else {
								nestedModel.setEnabled(false);
							}
							
							if (!jsonObject2.isNull("size_group")) {
								ConcurrentHashMap<String, String> sizeGroup = new ConcurrentHashMap<String, String>();
								JSONObject cartLevelSpecsObj2 = jsonObject2.getJSONObject("size_group");
								Iterator<String> it2 = cartLevelSpecsObj2.keys();
								while (it2.hasNext()) {
									String key = (String) it2.next();
									sizeGroup.put(key, cartLevelSpecsObj2.optString(key));
								}
								nestedModel.setProperties(sizeGroup);
							}
							
							if(!jsonObject2.isNull("sub_category")){
								JSONArray sub_category2 = jsonObject2.optJSONArray("sub_category");
								int length3 = sub_category2.length();
								ArrayList<BaseSerializableModel> nests2 = new ArrayList<BaseSerializableModel>();
								for(int k=0;k<length3;k++){
									JSONObject jsonObject3 = sub_category2.optJSONObject(k);
									BaseSerializableModel nestedModel2 = new BaseSerializableModel();
									nestedModel2.setTitle(jsonObject3.optString("id"));
									nestedModel2.setDescription(jsonObject3.optString("name"));
									
									if (!jsonObject3.isNull("size_group")) {
										ConcurrentHashMap<String, String> sizeGroup = new ConcurrentHashMap<String, String>();
										JSONObject cartLevelSpecsObj3 = jsonObject3.getJSONObject("size_group");
										Iterator<String> it = cartLevelSpecsObj3.keys();
										while (it.hasNext()) {
											String key = (String) it.next();
											sizeGroup.put(key, cartLevelSpecsObj3.optString(key));
										}
										nestedModel2.setProperties(sizeGroup);
									}
									
									nests2.add(nestedModel2);
								}
								nestedModel.setEntries(nests2);
							}
							nests.add(nestedModel);
						}
						categoryModel.setSubCategories(nests);
					}
					list.add(categoryModel);
				}
				
				return list;
			}
		
		} catch (JSONException e) {
		
		}
		
		return null;
	}


	/**
	 * Returns -1 for an id not seen in the last parse, e.g. after parsing women[0] with
	 * sub-category "5" and women[1] with "7", "7" gives 1 and "9" gives -1.
	 */
	public static int getCategoryIndex(String categoryId){
		if(categoryIndexById != null && categoryIndexById.get(categoryId) != null){
			return categoryIndexById.get(categoryId);
		}
		return -1;
	}

}
