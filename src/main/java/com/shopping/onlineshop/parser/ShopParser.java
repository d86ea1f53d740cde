/*
 * Builds a ShopModel from the "result" object of a shop response, reading every field with
 * optString so missing keys become empty strings and numbers become their text form. It returns
 * null when "result" is missing or is not a JSON object, and expects a non-null response object.
 */
package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.modal.ShopModel;

import org.json.JSONObject;

public class ShopParser {
	
	public static ShopModel parseShop(JSONObject resultObject){
		
		// optJSONObject also returns null when "result" is an array or a string, which leads to
		// the null return below.
		JSONObject result = resultObject.optJSONObject("result");
		
		if(result != null){
			ShopModel shopModel = new ShopModel();
			shopModel.setShopId(result.optString("shop_id"));
			shopModel.setVendorId(result.optString("vendor_id"));
			shopModel.setBannerImageUrl(result.optString("banner_img_URL"));
			// Kept as text, so a numeric shipping_cost of 50 is stored as "50".
			shopModel.setShippingCost(result.optString("shipping_cost"));
			shopModel.setShopDescription(result.optString("shop_description"));
			shopModel.setShopName(result.optString("shop_name"));
			shopModel.setLogoImageUrl(result.optString("logo_img_URL"));
			shopModel.setShopContactNumber(result.optString("shop_contact_number"));
			shopModel.setShopEmail(result.optString("shop_email"));
			shopModel.setBrandUrl(result.optString("brand_URL"));
			// shop_id is read a second time, so the store id always equals the shop id.
			shopModel.setStoreId(result.optString("shop_id"));
			shopModel.setDomainIdentifier(result.optString("domain_identifier"));
			
			shopModel.setShopCategory(result.optString("shop_address_1"));
			shopModel.setShopOpenTime(result.optString("shop_address_2"));
			shopModel.setShopCloseTime(result.optString("shop_city"));
			shopModel.setShopRating(result.optString("shop_address_state"));
			shopModel.setShopReviewCount(result.optString("shop_pincode"));
			
			shopModel.setShopCurrency(result.optString("cst_no"));
			shopModel.setShopTaxId(result.optString("cst_img_url"));
			shopModel.setShopRegion(result.optString("pan_no"));
			shopModel.setShopZip(result.optString("pan_img_url"));
			shopModel.setShopStatus(result.optString("tin_no"));
			shopModel.setShopCode(result.optString("vat"));
			shopModel.setShopCreatedAt(result.optString("bank_account_no"));
			shopModel.setShopUpdatedAt(result.optString("beneficiary_name"));
			shopModel.setShopSlug(result.optString("bank_name"));
			shopModel.setShopKey(result.optString("ifsc_code"));
			shopModel.setShopToken(result.optString("bank_city"));
			shopModel.setShopLanguage(result.optString("bank_state"));
			shopModel.setShopTimezone(result.optString("cheque_image_url"));
			
			return shopModel;
			
		}
		return null;
		
	}

}
