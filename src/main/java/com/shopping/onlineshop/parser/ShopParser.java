package com.shopping.onlineshop.parser;

import com.shopping.onlineshop.modal.ShopModel;

import org.json.JSONObject;

public class ShopParser {
	
	/**
	 * Returns null when "result" is not an object. A missing string field becomes an empty string
	 * from optString, not null.
	 */
	public static ShopModel parseShop(JSONObject resultObject){
		
		JSONObject result = resultObject.optJSONObject("result");
		
		if(result != null){
			ShopModel shopModel = new ShopModel();
			shopModel.setShopId(result.optString("shop_id"));
			shopModel.setVendorId(result.optString("vendor_id"));
			shopModel.setBannerImageUrl(result.optString("banner_img_URL"));
			shopModel.setShippingCost(result.optString("shipping_cost"));
			shopModel.setShopDescription(result.optString("shop_description"));
			shopModel.setShopName(result.optString("shop_name"));
			shopModel.setLogoImageUrl(result.optString("logo_img_URL"));
			shopModel.setShopContactNumber(result.optString("shop_contact_number"));
			shopModel.setShopEmail(result.optString("shop_email"));
			shopModel.setBrandUrl(result.optString("brand_URL"));
			// Store id and shop id are both read from the same "shop_id" key.
			shopModel.setStoreId(result.optString("shop_id"));
			shopModel.setDomainIdentifier(result.optString("domain_identifier"));
			
			shopModel.setShopAddress1(result.optString("shop_address_1"));
			shopModel.setShopAddress2(result.optString("shop_address_2"));
			shopModel.setShopCity(result.optString("shop_city"));
			// State is read from "shop_address_state", while city and pincode use the shorter
			// "shop_" keys.
			shopModel.setShopState(result.optString("shop_address_state"));
			shopModel.setShopPincode(result.optString("shop_pincode"));
			
			shopModel.setCstNo(result.optString("cst_no"));
			shopModel.setCstImageUrl(result.optString("cst_img_url"));
			shopModel.setPanNo(result.optString("pan_no"));
			shopModel.setPanImageUrl(result.optString("pan_img_url"));
			shopModel.setTinNo(result.optString("tin_no"));
			shopModel.setVat(result.optString("vat"));
			shopModel.setBankAccountNo(result.optString("bank_account_no"));
			shopModel.setBeneficiaryName(result.optString("beneficiary_name"));
			shopModel.setBankName(result.optString("bank_name"));
			shopModel.setIfscCode(result.optString("ifsc_code"));
			shopModel.setBankCity(result.optString("bank_city"));
			shopModel.setBankState(result.optString("bank_state"));
			shopModel.setChequeImageUrl(result.optString("cheque_image_url"));
			
			return shopModel;
			
		}
		return null;
		
	}

}
