/*
 * Converts a single-order response into one OrderModel, using the same keys as the order-list
 * parser for scalars, the four display timestamps, the shipping address, actions and line items
 * with image URLs. Unlike that parser it never returns null: a null input or a missing "order"
 * object yields a model this method has not filled. Nothing is caught around the timestamps, so
 * one that is not whole-number text ends the call with a NumberFormatException thrown to the
 * caller.
 */
package com.shopping.onlineshop.parser;

import android.annotation.SuppressLint;

import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.modal.OrderAddressModel;
import com.shopping.onlineshop.modal.OrderItemModelNew;
import com.shopping.onlineshop.modal.OrderModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderParser {
	
	public static OrderModel parseOrder(JSONObject resultObject){
		
		JSONObject order = null;
		// A null response is tolerated here and leads to the same unfilled model as a response
		// without "order".
		if(resultObject != null){
			order = resultObject.optJSONObject("order");
		}
		OrderModel orderModel = new OrderModel();
		if(order != null){
			
			orderModel.setOrderNumber(order.optString("_id"));
			orderModel.setPaymentMode(order.optString("payment_mode"));
			// optInt gives 0 for a missing amount and truncates fractions, e.g. 1299.5 becomes
			// 1299.
			orderModel.setAmount(order.optInt("amount"));
			orderModel.setNetAmount(order.optInt("net_amount"));
			orderModel.setEmailId(order.optString("email_id"));
			orderModel.setReceiverName(order.optString("receiver_name"));
			orderModel.setState(order.optString("state"));
			orderModel.setStateId(order.optInt("state_id"));
			orderModel.setTransporter(order.optString("transporter"));
			orderModel.setAwb(order.optString("awb"));
			orderModel.setShippingCharge(order.optInt("shipping_charge"));
			
			String cancelTimeStr = order.optString("cancel_time");
			if(AppUtils.isValidString(cancelTimeStr)){
				// Long.parseLong needs whole-number text of epoch milliseconds, so a value such as
				// "1.5E12" throws; the result is formatted in the device's default time zone with
				// a fresh SimpleDateFormat.
				Date cancelDate = new Date(Long.parseLong(cancelTimeStr));
				@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				String cancelTime = timeFormat.format(cancelDate);
				orderModel.setCancelTime(cancelTime);
			}
			String responseTimeStr = order.optString("invoices_print_time");
			if(AppUtils.isValidString(responseTimeStr)){
				Date responseDate = new Date(Long.parseLong(responseTimeStr));
				@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		        String responseTime = timeFormat.format(responseDate);
				orderModel.setInvoicesPrintTime(responseTime);
			}
			
			String confirmTimeStr = order.optString("payment_confirm_time");
			if(AppUtils.isValidString(confirmTimeStr)){
				Date confirmDate = new Date(Long.parseLong(confirmTimeStr));
				@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		        String confirmTime = timeFormat.format(confirmDate);
				orderModel.setPaymentConfirmTime(confirmTime);
			}
			
			String commitTimeStr = order.optString("order_commit_time");
			if(AppUtils.isValidString(commitTimeStr)){
				Date commitDate = new Date(Long.parseLong(commitTimeStr));
				@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		        String commitTime = timeFormat.format(commitDate);
				orderModel.setOrderCommitTime(commitTime);
			}
			
			JSONObject address = order.optJSONObject("address");
			// Address fields are copied only when "address" is a JSON object.
			if(address != null){
				OrderAddressModel orderAddressModel = new OrderAddressModel();
				orderAddressModel.setFirstName(address.optString("first_name"));
				orderAddressModel.setPincode(address.optString("pincode"));
				orderAddressModel.setAddressLine1(address.optString("address_line_1"));
				orderAddressModel.setAddressLine2(address.optString("address_line_2"));
				orderAddressModel.setCity(address.optString("city"));
				orderAddressModel.setMobile(address.optString("mobile"));
				orderAddressModel.setState(address.optString("state"));
				orderAddressModel.setMobileSms(address.optString("mobile_sms"));
				orderModel.setShippingAddress(orderAddressModel);
			}
			
			// A missing or non-array "actions" throws inside this try and is ignored, leaving
			// actions unset, as does an empty array.
			try {
				JSONArray jsonArray = order.getJSONArray("actions");
				if(jsonArray != null && jsonArray.length() > 0){
					ArrayList<String> actions = new ArrayList<String>();
					for(int j=0;j<jsonArray.length();j++){
						actions.add(jsonArray.optString(j));
					}
					orderModel.setActions(actions);
				}
			} catch(Exception e){}
			if(!order.isNull("items")){
				// optJSONArray is used here, so an "items" value that is not an array just leaves
				// the items unset instead of failing.
				JSONArray items = order.optJSONArray("items");
				if(items != null && items.length() > 0){
					int length = items.length();
					ArrayList<OrderItemModelNew> orderItemModels = new ArrayList<OrderItemModelNew>();
					for(int i=0;i<length;i++){
						JSONObject itemJson = items.optJSONObject(i);
						OrderItemModelNew orderItemModel = new OrderItemModelNew();
						orderItemModel.setVariantId(itemJson.optString("variant_id"));
						orderItemModel.setUiProductId(itemJson.optString("uiproduct_id"));
						orderItemModel.setAmount(itemJson.optInt("amount"));
						orderItemModel.setMrp(itemJson.optInt("mrp"));
						orderItemModel.setBrandId(itemJson.optString("brand_id"));
						orderItemModel.setCategory(itemJson.optString("category"));
						orderItemModel.setUnits(itemJson.optInt("units"));
						orderItemModel.setSellingPrice(itemJson.optInt("selling_price"));
						orderItemModel.setName(itemJson.optString("name"));
						orderItemModel.setBrandName(itemJson.optString("brand_name"));
						orderItemModel.setVendorStyleCode(itemJson.optString("vendor_style_code"));
						orderItemModel.setVendorName(itemJson.optString("vendor_name")); 
						orderItemModel.setVendorId(itemJson.optString("vendor_id"));
						orderItemModel.setSize(itemJson.optString("size"));
						ArrayList<String> images = new ArrayList<String>();
						// Image URLs are set only after every entry is read, with spaces stripped
						// from each, e.g. "x y.png" becomes "xy.png"; any exception leaves this
						// item's images unset.
						try {
							JSONArray imageObjectArray = itemJson.getJSONArray("img_URLs");
							for(int j=0;j<imageObjectArray.length();j++){
								images.add(imageObjectArray.getString(j).replace(" ", ""));
							}
							orderItemModel.setImageUrls(images);
						} catch(Exception e){}
						orderItemModels.add(orderItemModel);
					}
					// An empty items array leaves items unset.
					orderModel.setItems(orderItemModels);
				}
			}
		}
		// The same model is returned whether or not it was filled, so callers cannot detect a
		// missing order by checking for null.
		return orderModel;
	}

}
