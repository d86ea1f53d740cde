/*
 * Builds the form parameters for an API call as a map of strings. An integer request identifier
 * picks the fields, which are read from data: a model object, a string or a string array,
 * depending on the request. Every map starts with os_type and api_key, then the switch adds the
 * keys for that request. Identifiers with no case (16, 29, 36 and anything above 42) get only
 * those two keys. Any exception thrown while building, such as a cast to the wrong type, makes the
 * whole method return null, not a partial map.
 */
package com.shopping.onlineshop.util;

import android.text.TextUtils;

import com.shopping.onlineshop.modal.BasicInformationSended;
import com.shopping.onlineshop.modal.ChatRequestModel;
import com.shopping.onlineshop.modal.CreateShopModel;
import com.shopping.onlineshop.modal.FacebookLoginModel;
import com.shopping.onlineshop.modal.LoginModel;
import com.shopping.onlineshop.modal.NotificationRequestData;
import com.shopping.onlineshop.modal.OrderDetailsIdRequest;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.modal.ProductListRequestModel;
import com.shopping.onlineshop.modal.ReferralData;
import com.shopping.onlineshop.modal.SaveProductModel;
import com.shopping.onlineshop.modal.SendMailId;
import com.shopping.onlineshop.modal.ShopModel;
import com.shopping.onlineshop.modal.VariantModal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams
{
    /**
     * data must match the type that its identifier's case casts it to. HashMap accepts null
     * values, so a case that stores a getter's result unchecked can send a null entry instead of
     * leaving the key out.
     */
    public static Map<String, String> buildParams(int identifier, Object data)
    {
        try
        {
            // A HashMap, so iteration order is not the order in which keys were put.
            Map<String, String> params = new HashMap<String, String>();

            // always send:
            params.put("os_type", "android");
            // Both common keys go in before the switch, and no case reuses their names, so every
            // non-null result carries them.
            params.put("api_key", "API_KEY_PLACEHOLDER");

            // Example: buildParams(32, "r1") yields os_type "android", api_key and ruid "r1",
            // three entries in all.
            switch (identifier)
            {
                case 1:
                    // Data that is not a String throws ClassCastException, and the outer catch
                    // turns that into a null result. Null data just stores a null mobile.
                    params.put("mobile", (String) data);
                    break;

                case 2:
                    // Casting null succeeds, so a null model gets past the cast, is skipped by the
                    // check below, and only the common keys are sent.
                    FacebookLoginModel model = (FacebookLoginModel) data;
                    if (model != null)
                    {
                        params.put("mobile", model.getMobile());
                        params.put("fb_id", model.getFbId());
                        params.put("fb_email", model.getFbEmail());
                    }
                    break;

                case 3:
                    // Cases 3, 8, 17 and 28 each send only ruid. Unlike 31, 32, 34 and 42, they
                    // store a null value when data is null.
                    String recordUid = (String) data;
                    params.put("ruid", recordUid);
                    break;

                case 4:
                    // otp is read from getPassword.
                    LoginModel loginModel = (LoginModel) data;
                    if (loginModel != null)
                    {
                        params.put("ruid", loginModel.getRecordUid());
                        params.put("otp", loginModel.getPassword());
                    }
                    break;

                case 5:
                    // Cases 5 and 20 build the same map: password comes from getUsername and nonce
                    // from getPassword.
                    LoginModel model2 = (LoginModel) data;
                    if (model2 != null)
                    {
                        params.put("ruid", model2.getRecordUid());
                        params.put("password", model2.getUsername());
                        params.put("nonce", model2.getPassword());
                    }
                    break;

                case 6:
                    LoginModel model3 = (LoginModel) data;
                    if (model3 != null)
                    {
                        // Here mobile is read from getRecordUid and password from getUsername.
                        params.put("mobile", model3.getRecordUid());
                        params.put("password", model3.getUsername());
                    }
                    break;

                case 7:
                    CreateShopModel csModel = (CreateShopModel) data;
                    if (csModel != null)
                    {
                        params.put("ruid", csModel.getRecordUid());
                        // All three keys are sent only for a non-null model.
                        params.put("shop_name", csModel.getShopName());
                        params.put("email", csModel.getEmail());
                    }
                    break;

                case 8:
                    String string = (String) data;
                    params.put("ruid", string);
                    break;

                case 9:
                    // Keys are filled from getters as written: brand_id from getSize, category_id
                    // from getName, name from getBrand, vsc from getCode and category_name from
                    // getPrice.
                    SaveProductModel saveProductData = (SaveProductModel) data;
                    if (saveProductData != null)
                    {
                        params.put("brand_id", saveProductData.getSize());
                        params.put("ruid", saveProductData.getRecordUid());
                        params.put("category_id", saveProductData.getName());
                        params.put("name", saveProductData.getBrand());
                        params.put("vsc", saveProductData.getCode());
                        params.put("category_name", saveProductData.getPrice());

                        // Image URLs go out as one comma-joined string, e.g. u1 and u2 become
                        // "u1,u2".
                        String imagesAr = TextUtils.join(",", saveProductData.getImages());
                        params.put("img_urls", imagesAr);

                        // The variants key is added only for a non-empty list, so a product
                        // without variants sends no variants entry at all.
                        if (saveProductData.getVariants() != null
                                && saveProductData.getVariants().size() > 0)
                        {
                            JSONArray array = new JSONArray();
                            int length = saveProductData.getVariants().size();
                            for (int i = 0; i < length; i++)
                            {
                                VariantModal each = saveProductData
                                        .getVariants().get(i);

                                // Each variant becomes one JSON object: size from getBarcode,
                                // size_value from getWeight, price from getMaterial, quantity from
                                // getSize and vsc from getDimensions.
                                JSONObject jsonObj = new JSONObject();
                                try
                                {
                                    jsonObj.put("size", each.getBarcode());
                                    jsonObj.put("size_value", each.getWeight());
                                    jsonObj.put("price", each.getMaterial());
                                    jsonObj.put("quantity", each.getSize());
                                    jsonObj.put("vsc", each.getDimensions());

                                    array.put(jsonObj);
                                } catch (JSONException e)
                                {
                                    // A JSONException drops only this variant; the loop goes on
                                    // and the rest are still sent.
                                    e.printStackTrace();
                                }
                            }
                            // The whole array goes out as one JSON array string in a single form
                            // field.
                            params.put("variants", array.toString());
                        }
                    }
                    break;

                case 10:
                    // Same mapping as case 9, plus product_id from getDescription and
                    // product_description from getWeight.
                    SaveProductModel saveProductData1 = (SaveProductModel) data;
                    if (saveProductData1 != null)
                    {
                        params.put("product_id", saveProductData1.getDescription());
                        params.put("brand_id", saveProductData1.getSize());
                        params.put("ruid", saveProductData1.getRecordUid());
                        params.put("category_id", saveProductData1.getName());
                        params.put("name", saveProductData1.getBrand());
                        params.put("vsc", saveProductData1.getCode());
                        params.put("category_name", saveProductData1.getPrice());
                        params.put("product_description", saveProductData1.getWeight());

                        String imagesAr = TextUtils.join(",", saveProductData1.getImages());
                        params.put("img_urls", imagesAr);

                        if (saveProductData1.getVariants() != null
                                && saveProductData1.getVariants().size() > 0)
                        {
                            JSONArray array = new JSONArray();
                            int length = saveProductData1.getVariants().size();
                            for (int i = 0; i < length; i++)
                            {
                                VariantModal each = saveProductData1.getVariants().get(i);

                                JSONObject jsonObj = new JSONObject();
                                try
                                {
                                    // Variants here add variant_id from getStockCount and take
                                    // size from getColour, where case 9 uses getBarcode.
                                    jsonObj.put("variant_id", each.getStockCount());
                                    jsonObj.put("size", each.getColour());
                                    jsonObj.put("size_value", each.getWeight());
                                    jsonObj.put("price", each.getMaterial());
                                    jsonObj.put("quantity", each.getSize());
                                    jsonObj.put("vsc", each.getDimensions());

                                    array.put(jsonObj);
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            params.put("variants", array.toString());
                        }
                    }
                    break;

                case 11:
                    // Cases 11 and 12 both send only product_id, taken from the string data.
                    String productId = (String) data;
                    params.put("product_id", productId);
                    break;

                case 12:
                    String productId1 = (String) data;
                    params.put("product_id", productId1);
                    break;

                case 13:
                    // data is ignored; cat_id is always the literal "1".
                    params.put("cat_id", "1");
                    break;

                case 14:
                    String[] recordUidProductId = (String[]) data;
                    // A null array throws NullPointerException here, so the method returns null.
                    // With fewer than two elements only the common keys are sent.
                    if (recordUidProductId.length > 1)
                    {
                        params.put("ruid", recordUidProductId[0]);
                        params.put("product_id", recordUidProductId[1]);
                    }
                    break;

                case 15:
                    ProductListRequestModel productListRequest = (ProductListRequestModel) data;
                    if (productListRequest != null)
                    {
                        params.put("ruid", productListRequest.getRecordUid());
                        // brand_id is read from getKeyword.
                        params.put("brand_id", productListRequest.getKeyword());
                        params.put("sort_param", productListRequest.getSortOrder());
                        // Page number and size go out as decimal strings, e.g. page 3 with size 20
                        // gives start "3" and limit "20".
                        params.put("start", Integer.toString(productListRequest.getPageNumber()));
                        params.put("limit", Integer.toString(productListRequest.getPageSize()));
                    }
                    break;

                case 17:
                    String uid = (String) data;
                    params.put("ruid", uid);
                    break;

                case 18:
                    ShopModel shopModel = (ShopModel) data;
                    if (shopModel != null)
                    {
                        params.put("ruid", shopModel.getRecordUid());
                        // brand_id is read from getShopType.
                        params.put("brand_id", shopModel.getShopType());
                        params.put("shop_name", shopModel.getShopName());

                        // Banner and logo URLs are sent only when isActive and isVerified,
                        // respectively, are true; otherwise those keys are absent.
                        if (shopModel.isActive())
                            params.put("banner_img_URL", shopModel.getBannerImageUrl());
                        if (shopModel.isVerified())
                            params.put("logo_img_URL", shopModel.getLogoImageUrl());

                        // brand_URL is sent regardless of the two flags above.
                        params.put("brand_URL", shopModel.getBrandUrl());

                        if (shopModel.getShippingCost() == null
                                || shopModel.getShippingCost().equals("null"))
                        {
                            // This writes back into the caller's ShopModel, so a null or literal
                            // "null" shipping cost stays "0" on that object after the call.
                            shopModel.setShippingCost("0");
                        }

                        // amount
                        params.put("shipping_cost", shopModel.getShippingCost());
                        // From shop_address_1 on, each key is paired with a getter of a different
                        // name; the pairing as written is what gets sent.
                        params.put("shop_description", shopModel.getShopDescription());
                        params.put("shop_email", shopModel.getShopEmail());
                        params.put("shop_contact_number", shopModel.getShopContactNumber());
                        params.put("shop_id", shopModel.getShopId());
                        params.put("vendor_id", shopModel.getVendorId());
                        params.put("shop_address_1", shopModel.getShopCategory());
                        params.put("shop_address_2", shopModel.getShopOpenTime());
                        params.put("shop_city", shopModel.getShopCloseTime());
                        params.put("shop_address_state", shopModel.getShopRating());
                        params.put("shop_pincode", shopModel.getShopReviewCount());
                        params.put("cst_no", shopModel.getShopCurrency());
                        params.put("cst_img_url", shopModel.getShopTaxId());
                        params.put("pan_no", shopModel.getShopRegion());
                        params.put("pan_img_url", shopModel.getShopZip());
                        params.put("tin_no", shopModel.getShopStatus());
                        params.put("vat", shopModel.getShopCode());
                        params.put("bank_account_no", shopModel.getShopCreatedAt());
                        params.put("beneficiary_name", shopModel.getShopUpdatedAt());
                        params.put("bank_name", shopModel.getShopSlug());
                        params.put("ifsc_code", shopModel.getShopKey());
                        params.put("bank_city", shopModel.getShopToken());
                        params.put("bank_state", shopModel.getShopLanguage());
                        params.put("cheque_image_url", shopModel.getShopTimezone());
                    }
                    break;

                case 19:
                    String mobile = (String) data;
                    params.put("mobile", mobile);
                    // is_reset is always the string "true" for this request.
                    params.put("is_reset", "true");
                    break;

                case 20:
                    LoginModel updateModel = (LoginModel) data;
                    if (updateModel != null)
                    {
                        params.put("ruid", updateModel.getRecordUid());
                        params.put("password", updateModel.getUsername());
                        params.put("nonce", updateModel.getPassword());
                    }
                    break;

                case 21:
                    OrderRequestModel orQM = (OrderRequestModel) data;
                    // Cases 21, 22 and 23 build the same map: ruid from getStatus, and start and
                    // limit from getOffset and getLimit. A null model throws here, and the method
                    // returns null.
                    params.put("ruid", orQM.getStatus());
                    params.put("start", Integer.toString(orQM.getOffset()));
                    params.put("limit", Integer.toString(orQM.getLimit()));
                    break;

                case 22:
                    OrderRequestModel orQM3 = (OrderRequestModel) data;
                    params.put("ruid", orQM3.getStatus());
                    params.put("start", Integer.toString(orQM3.getOffset()));
                    params.put("limit", Integer.toString(orQM3.getLimit()));
                    break;

                case 23:
                    OrderRequestModel orQM1 = (OrderRequestModel) data;
                    params.put("ruid", orQM1.getStatus());
                    params.put("start", Integer.toString(orQM1.getOffset()));
                    params.put("limit", Integer.toString(orQM1.getLimit()));
                    break;

                case 24:
                    if (data != null)
                    {
                        // Cases 24 and 25 send ruid and order_id from the first two elements. Null
                        // data or a shorter array leaves only the common keys.
                        String orders[] = (String[]) data;
                        if (orders != null && orders.length > 1)
                        {
                            params.put("ruid", orders[0]);
                            params.put("order_id", orders[1]);

                        }

                    }
                    break;
                case 25:
                    if (data != null)
                    {
                        String orders[] = (String[]) data;
                        if (orders != null && orders.length > 1)
                        {
                            params.put("ruid", orders[0]);
                            params.put("order_id", orders[1]);

                        }

                    }
                    break;

                case 26:
                    if (data != null)
                    {
                        String orders[] = (String[]) data;
                        if (orders != null && orders.length > 1)
                        {
                            params.put("ruid", orders[0]);
                            params.put("order_id", orders[1]);
                            // Reads four elements, ruid, order_id, awb and transporter, in that
                            // order. An array with fewer than four throws inside the try, and the
                            // method returns null.
                            params.put("awb", orders[2]);
                            params.put("transporter", orders[3]);

                        }

                    }
                    break;

                case 27:
                    if (data != null)
                    {
                        String orders[] = (String[]) data;
                        if (orders != null && orders.length > 1)
                        {
                            params.put("ruid", orders[0]);
                            params.put("order_id", orders[1]);
                            // Reads three elements: ruid, order_id and reason. An array with fewer
                            // than three throws, and the method returns null.
                            params.put("reason", orders[2]);

                        }

                    }
                    break;

                case 28:
                    String ruid = (String) data;
                    params.put("ruid", ruid);
                    break;

                case 30:
                    String[] recordUidContacts = (String[]) data;
                    if (recordUidContacts != null && recordUidContacts.length > 1)
                    {
                        params.put("ruid", recordUidContacts[0]);
                        // contacts is sent as the second element's string, unchanged.
                        params.put("contacts", recordUidContacts[1]);

                    }
                    break;

                case 31:
                    if (data != null)
                    {
                        String uids = (String) data;
                        params.put("ruid", uids);

                    }
                    break;

                case 32:
                    if (data != null)
                    {
                        String uids = (String) data;
                        // The session tasks in this package use case 32. Like cases 31, 34 and 42,
                        // it leaves the ruid key out when data is null, rather than storing null.
                        params.put("ruid", uids);
                    }
                    break;

                case 33:
                    // All five notification fields are sent only for a non-null model.
                    NotificationRequestData notificationData = (NotificationRequestData) data;
                    if (notificationData != null)
                    {
                        params.put("notification_id", notificationData.getNotificationId());
                        params.put("ruid", notificationData.getRuid());
                        params.put("source", notificationData.getSource());
                        params.put("user_type", notificationData.getUserType());
                        params.put("email", notificationData.getEmail());
                    }
                    break;

                case 34:
                    if (data != null)
                    {
                        String uids = (String) data;
                        params.put("ruid", uids);
                    }
                    break;

                case 35:
                    OrderDetailsIdRequest detailsIdRequest = (OrderDetailsIdRequest) data;
                    if (detailsIdRequest != null)
                    {
                        params.put("order_id", detailsIdRequest.getOrderDetailsId());
                        // order_id is read from getOrderDetailsId.
                        params.put("ruid", detailsIdRequest.getRecordUid());
                    }
                    break;

                case 37:
                    ChatRequestModel chatRequestModel = (ChatRequestModel) data;
                    if (chatRequestModel != null)
                    {
                        params.put("ruid", chatRequestModel.getRecordUid());
                        // Uses the same start and limit encoding as case 15.
                        params.put("start", Integer.toString(chatRequestModel.getPageNumber()));
                        params.put("limit", Integer.toString(chatRequestModel.getPageSize()));
                    }
                    break;

                case 38:
                    String user = (String) data;
                    // user is sent only when AppUtils.isValidString accepts it; otherwise only the
                    // common keys go out.
                    if (AppUtils.isValidString(user))
                    {
                        params.put("user", user);
                    }
                    break;

                case 39:
                    SendMailId emailId = (SendMailId) data;
                    if (emailId != null)
                    {
                        if (emailId.getRecipientEmails() != null
                                && emailId.getRecipientEmails().size() > 0)
                        {
                            // Recipients are joined with " , " (space, comma, space), e.g. ["a",
                            // "b", "c"] becomes "a , b , c". With no recipients the email key is
                            // left out, but ruid is still sent.
                            String toaddress = null;
                            int length = emailId.getRecipientEmails().size();
                            for (int i = 0; i < length; i++)
                            {
                                if (i == 0)
                                    toaddress = emailId.getRecipientEmails().get(i);
                                else
                                    toaddress = toaddress + " , "
                                            + emailId.getRecipientEmails().get(i);
                            }
                            params.put("email", toaddress);
                        }
                        params.put("ruid", emailId.getRecordUid());
                    }
                    break;

                case 40:
                    ReferralData referralData = (ReferralData) data;
                    if (referralData != null)
                    {
                        // The five UTM fields are copied one to one; a null ReferralData sends
                        // only the common keys.
                        params.put("utm_source", referralData.getUtmSource());
                        params.put("utm_medium", referralData.getUtmMedium());
                        params.put("utm_term", referralData.getUtmTerm());
                        params.put("utm_content", referralData.getUtmContent());
                        params.put("utm_campaign", referralData.getUtmCampaign());
                    }
                    break;

                case 41:
                    BasicInformationSended basicInformationSendeds = (BasicInformationSended) data;
                    if (basicInformationSendeds != null)
                    {
                        // Sends the same fields that LocationAddressTask fills into a
                        // BasicInformationSended.
                        params.put("latitude", basicInformationSendeds.getLatitude());
                        params.put("longitude", basicInformationSendeds.getLongitude());
                        params.put("location", basicInformationSendeds.getLocation());
                        params.put("ruid", basicInformationSendeds.getRecordUid());
                        params.put("pincode", basicInformationSendeds.getPincode());
                        params.put("city", basicInformationSendeds.getCity());
                        params.put("state", basicInformationSendeds.getState());
                        params.put("country", basicInformationSendeds.getCountry());
                        params.put("address", basicInformationSendeds.getAddress());
                    }
                    break;

                case 42:
                    if (data != null)
                    {
                        String uids = (String) data;
                        params.put("ruid", uids);
                    }
                    break;

                default:
                    break;
            }

            return params;
        } catch (Exception e)
        {
            // Callers get null for any failure inside, including a bad cast, a null model in a
            // case with no null check, or a short array.
            return null;
        }
    }
}
