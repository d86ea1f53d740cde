package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.modal.ProductDetails;
import com.shopping.onlineshop.modal.VariantModal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser {


	 /**
	  * Throws JSONException for text that is not a JSON object. Returns null when "product" is
	  * missing or JSON null.
	  */
	 public static ProductDetails parseProduct(String productDetailJson) throws JSONException {
		 JSONObject resultObject = new JSONObject(productDetailJson);
		 
		 if(resultObject != null && !resultObject.isNull("product")){
			 JSONObject productJsonObject = resultObject.optJSONObject("product");
			 
			 ProductDetails product = new ProductDetails();
			 product.setBrandId(productJsonObject.optInt("brand_id"));
			 product.setCategoryId(productJsonObject.optInt("category_id"));
			 product.setCategoryName(productJsonObject.optString("category_name"));
			 product.setProductId(productJsonObject.optInt("product_id"));
			 product.setProductName(productJsonObject.optString("product_name"));
			 product.setProductDescription(productJsonObject.optString("product_description"));
			 // img_URLs is stored as one string. If the field is an array, optString yields its
			 // JSON text rather than a list.
			 product.setImageUrls(productJsonObject.optString("img_URLs"));

			 JSONArray variantsJsonArray = productJsonObject.optJSONArray("variants");
			 int length = variantsJsonArray.length();
			 ArrayList<VariantModal> variants = new ArrayList<VariantModal>();
			 for(int i=0;i<length;i++){
				 VariantModal variant = new VariantModal();
				 JSONObject jsonObject = variantsJsonArray.optJSONObject(i);
				 variant.setPrice(jsonObject.optString("price"));
				 variant.setQuantity(jsonObject.optString("quantity"));
				 variant.setSizeValue(jsonObject.optString("size_value"));
				 // optInt gives 0 for a missing or non-numeric variant_id, and the same applies to
				 // the ids above.
				 variant.setVariantId(jsonObject.optInt("variant_id"));
				 variant.setSize(jsonObject.optString("size"));
				 // Display size starts out equal to the raw "size" value.
				 variant.setDisplaySize(jsonObject.optString("size"));
				 variant.setVsc(jsonObject.optString("vsc"));
				 // Every parsed variant starts out enabled, whatever its quantity.
				 variant.setEnabled(true);
				 variants.add(variant);
			 }

			 product.setVariants(variants);

			 return product;
		 }
		 return null;
	 }

}
