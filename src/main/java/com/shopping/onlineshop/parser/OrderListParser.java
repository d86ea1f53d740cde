/*
 * Converts an order-list response into OrderModel objects, one per entry of "orders", each
 * carrying its scalar fields, four timestamps formatted for display, an optional shipping address,
 * the allowed actions and its line items with their image URLs. Parsing of actions and of each
 * item's image URLs sits in its own try block, so a problem there only leaves that field unset,
 * while any other JSONException or NumberFormatException discards the whole list. Missing scalar
 * fields fall back to the optString and optInt defaults, an empty string or 0.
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
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListParser {
	
	/**
	 * Returns null when "orders" is missing or empty. It also returns null when any order or item
	 * is not a JSON object, or a timestamp is not a whole number, because the catch drops the
	 * whole list.
	 */
	public static ArrayList<OrderModel> parseOrders(JSONObject resultObject){
		
		try {
			
			// optJSONArray also gives null when "orders" is present but is not an array, and that
			// returns null too.
			JSONArray ordersArray = resultObject.optJSONArray("orders");
			
			if(ordersArray != null && ordersArray.length() > 0){
				
				ArrayList<OrderModel> orders = new ArrayList<OrderModel>();
				int length = ordersArray.length();
				
				for (int i = 0; i < length; i++) {
					
					JSONObject object = ordersArray.getJSONObject(i);
					OrderModel orderModel = new OrderModel();
					orderModel.setOrderNumber(object.optString("_id"));
					// optInt truncates fractions and parses numeric text, so 499.9 becomes 499 and
					// "250" becomes 250.
					orderModel.setAmount(object.optInt("amount"));
					orderModel.setPaymentMode(object.optString("payment_mode"));
					orderModel.setNetAmount(object.optInt("net_amount"));
					orderModel.setEmailId(object.optString("email_id"));
					orderModel.setReceiverName(object.optString("receiver_name"));
					orderModel.setState(object.optString("state"));
					orderModel.setStateId(object.optInt("state_id"));
					orderModel.setTransporter(object.optString("transporter"));
					orderModel.setAwb(object.optString("awb")); 
					orderModel.setShippingCharge(object.optInt("shipping_charge"));
					
					// Timestamps are epoch milliseconds sent as text and shown as dd/MM/yyyy HH:mm
					// in the device time zone. A non-numeric value throws NumberFormatException,
					// which the catch below turns into a null list, as it does a JSONException.
					String cancelTimeStr = object.optString("cancel_time");
					if(AppUtils.isValidString(cancelTimeStr)){
						Date cancelDate = new Date(Long.parseLong(cancelTimeStr));
						// A new SimpleDateFormat is made for each timestamp, so no formatter is
						// shared between orders or calls.
						@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						String cancelTime = timeFormat.format(cancelDate);
						orderModel.setCancelTime(cancelTime);
					}
					
					String responseTimeStr = object.optString("invoices_print_time");
					if(AppUtils.isValidString(responseTimeStr)){
						Date responseDate = new Date(Long.parseLong(responseTimeStr));
						@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				        String responseTime = timeFormat.format(responseDate);
						orderModel.setInvoicesPrintTime(responseTime);
					}
					
					String confirmTimeStr = object.optString("payment_confirm_time");
					if(AppUtils.isValidString(confirmTimeStr)){
						Date confirmDate = new Date(Long.parseLong(confirmTimeStr));
						@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				        String confirmTime = timeFormat.format(confirmDate);
						orderModel.setPaymentConfirmTime(confirmTime);
					}
					
					String commitTimeStr = object.optString("order_commit_time");
					if(AppUtils.isValidString(commitTimeStr)){
						Date commitDate = new Date(Long.parseLong(commitTimeStr));
						@SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				        String commitTime = timeFormat.format(commitDate);
						orderModel.setOrderCommitTime(commitTime);
					}
					
					JSONObject address = object.optJSONObject("address");
					// Only a JSON object counts as an address; otherwise the order has no shipping
					// address set.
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
					
					// getJSONArray throws when "actions" is missing or not an array; the inner
					// catch turns that into unset actions instead of losing the order. An empty
					// array also leaves actions unset, and optString turns each entry into text.
					try {
						JSONArray jsonArray = object.getJSONArray("actions");
						if(jsonArray != null && jsonArray.length() > 0){
							ArrayList<String> actions = new ArrayList<String>();
							for(int j=0;j<jsonArray.length();j++){
								actions.add(jsonArray.optString(j));
							}
							orderModel.setActions(actions);
						}
					} catch(Exception e){}
					
					// isNull covers both a missing key and JSON null; an "items" value that is
					// present but not an array makes getJSONArray throw, which the outer catch
					// turns into a null list.
					if(!object.isNull("items")){
						
						JSONArray items = object.getJSONArray("items");
						if(items != null && items.length() > 0){
							int length2 = items.length();
							ArrayList<OrderItemModelNew> orderItemModels = new ArrayList<OrderItemModelNew>();
							
							for(int j=0;j<length2;j++){
								
								JSONObject itemJson = items.getJSONObject(j);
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
								
								// setImageUrls runs only after the loop ends, so a missing
								// img_URLs or a failing entry leaves the item with no image URLs
								// rather than a partial list; each kept URL has every space
								// removed, e.g. "a b.jpg" becomes "ab.jpg".
								try {
								JSONArray imageObjectArray = itemJson.getJSONArray("img_URLs");
								for(int k=0;k<imageObjectArray.length();k++){
									images.add(imageObjectArray.getString(k).replace(" ", ""));
								}
								orderItemModel.setImageUrls(images);
								} catch(Exception e){}
								
								orderItemModels.add(orderItemModel);
								
							}
							// Items are set only when the array has at least one entry, so an
							// empty "items" array leaves them unset.
							orderModel.setItems(orderItemModels);
						}
						
					}
					
					orders.add(orderModel);
				}
			
				return orders;
			}
			
		} catch(JSONException | NumberFormatException e){
			// After logging, control falls to the final return, so callers see null just as for an
			// empty order list.
			e.printStackTrace();
		}
		
		return null;
	}

}
