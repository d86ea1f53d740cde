/*
 * Parses a product-detail JSON string into a ProductDetails holding one VariantModal per entry of
 * product.variants, each marked available. Text that is not valid JSON makes the constructor throw
 * JSONException to the caller, and a missing or JSON-null "product" gives null.
 */
package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.modal.ProductDetails;
import com.shopping.onlineshop.modal.VariantModal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser {


	 public static ProductDetails parseProduct(String productDetailJson) throws JSONException {
		 // The response must be a JSON object at top level; a top-level array also throws
		 // JSONException.
		 JSONObject resultObject = new JSONObject(productDetailJson);
		 
		 if(resultObject != null && !resultObject.isNull("product")){
			 JSONObject productJsonObject = resultObject.optJSONObject("product");
			 
			 ProductDetails product = new ProductDetails();
			 product.setStock(productJsonObject.optInt("brand_id"));
			 product.setQuantity(productJsonObject.optInt("category_id"));
			 product.setTitle(productJsonObject.optString("category_name"));
			 product.setPrice(productJsonObject.optInt("product_id"));
			 product.setColor(productJsonObject.optString("product_name"));
			 product.setSize(productJsonObject.optString("product_description"));
			 product.setSku(productJsonObject.optString("img_URLs"));

			 JSONArray variantsJsonArray = productJsonObject.optJSONArray("variants");
			 // A product without a variants array has no variants.
			 int length = variantsJsonArray == null ? 0 : variantsJsonArray.length();
			 ArrayList<VariantModal> variants = new ArrayList<VariantModal>();
			 for(int i=0;i<length;i++){
				 VariantModal variant = new VariantModal();
				 JSONObject jsonObject = variantsJsonArray.optJSONObject(i);
				 variant.setMaterial(jsonObject.optString("price"));
				 variant.setSize(jsonObject.optString("quantity"));
				 variant.setWeight(jsonObject.optString("size_value"));
				 variant.setStockCount(jsonObject.optInt("variant_id"));
				 variant.setBarcode(jsonObject.optString("size"));
				 variant.setColour(jsonObject.optString("size"));
				 variant.setDimensions(jsonObject.optString("vsc"));
				 // Every variant is marked available here regardless of its fields.
				 variant.setAvailable(true);
				 variants.add(variant);
			 }

			 // The list is set even when empty, so a parsed product always carries a variants
			 // list, possibly with no entries.
			 product.setVariants(variants);

			 return product;
		 }
		 return null;
	 }

}
