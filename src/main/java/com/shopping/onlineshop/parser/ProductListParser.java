/*
 * Maps result.products from a product list response into ProductItemModelNew entries, one per
 * array element in order, with sizes joined into one string. It returns null when "result" or
 * "products" is missing or JSON null, which callers must tell apart from the empty list an empty
 * products array gives.
 */
package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.modal.ProductItemModelNew;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductListParser {
	
	public static ArrayList<ProductItemModelNew> parseProducts(
			JSONObject productJsonObject) {

		if (!productJsonObject.isNull("result")) {
			JSONObject result = productJsonObject.optJSONObject("result");
			if (!result.isNull("products")) {
				JSONArray products = result.optJSONArray("products");
				int length = products.length();
				ArrayList<ProductItemModelNew> items = new ArrayList<ProductItemModelNew>();
				for (int j = 0; j < length; j++) {
					JSONObject productJson = products.optJSONObject(j);

					ProductItemModelNew itemModel = new ProductItemModelNew();
					itemModel.setUploadDate(productJson.optLong("upload_date"));
					itemModel.setProductName(productJson.optString("product_name"));
					itemModel.setProductId(productJson.optString("product_id"));
					itemModel.setImageUrl(productJson.optString("img_URL"));
					itemModel.setShareUrl(productJson.optString("share_URL"));
					itemModel.setVendorId(productJson.optString("vendor_id"));
					itemModel.setDomainIdentifier(productJson.optString("domain_identifier"));
					itemModel
							.setMinPrice("" + (int) productJson.optLong("min_price"));
					itemModel.setTotalQuantity(productJson.optInt("total_quantity"));
					StringBuilder productSizeBuilder = new StringBuilder();
					JSONArray productSizeArray = productJson
							.optJSONArray("size");
					// Without a size array the sizes stay unset; ["S","M"] gives "S M ".
					if (productSizeArray != null) {

						int productSizeLength = productSizeArray.length();

						// Sizes are joined into one string, each followed by a space
						for (int i = 0; i < productSizeLength; i++) {
							// A failing entry is logged and skipped while the rest are still
							// appended.
							try {
								productSizeBuilder.append(productSizeArray
										.getString(i) + " ");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						itemModel.setSizes(productSizeBuilder
								.toString());
					}

					items.add(itemModel);
				}
				return items;
			}
		}

		return null;
	}
}
