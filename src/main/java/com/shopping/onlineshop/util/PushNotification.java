/*
 * Holds a push notification's payload and converts it to and from a JSON string whose extra keys
 * depend on the numeric type. toString writes notification_string and type, then the keys for
 * types 0, 2, 5, 6, 8, 9 and 10. fromJson reads the same keys back for the same types, so the two
 * switches have to be changed together. Any other type value carries only the message and the
 * type. The productId and checked fields are shared between several types under different JSON
 * names.
 */
package com.shopping.onlineshop.util;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotification {
    /**
     * Also carries the room id for type 10 and the order id for type 8, under those keys in the
     * JSON.
     */
    private String productId;
    private String notificationString;
    private int type;
    /**
     * Sent as is_edit for type 0 and as isRefreshing for type 2.
     */
    private boolean checked = false;
    private String webPageUrl;
    private int shareDialogCheck;

    public PushNotification() {
    }

    public PushNotification(int type) {
        this.type = type;
    }

    public void setChecked(boolean check) {
        this.checked = check;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return this.productId;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getWebPageUrl() {
        return this.webPageUrl;
    }

    public void setNotificationString(String notificationString) {
        this.notificationString = notificationString;
    }

    public String getNotificationString() {
        return this.notificationString;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setShareDialogCheck(int shareDialogCheck) {
        this.shareDialogCheck = shareDialogCheck;
    }

    public int getShareDialogCheck() {
        return this.shareDialogCheck;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            // A null notificationString is left out, because org.json's put removes a key when
            // given a null value; fromJson then reads it back as an empty string through
            // optString.
            jsonObject.put("notification_string", this.notificationString);
            jsonObject.put("type", this.type);
            // Types not listed here, such as 1, write only notification_string and type.
            switch (type) {
                case 0:
                    jsonObject.put("product_id", this.productId);
                    jsonObject.put("is_edit", this.checked);
                    break;
                case 2:
                    jsonObject.put("isRefreshing", this.checked);
                    break;
                case 10:
                    jsonObject.put("room_id", this.productId);
                    break;
                case 6 :
                    jsonObject.put("product_id", this.productId);
                    jsonObject.put("share_dialog_check", this.shareDialogCheck);
                    break;
                case 5:
                    jsonObject.put("product_id", this.productId);
                    break;
                case 8:
                    jsonObject.put("orderId", this.productId);
                    break;
                case 9:
                    jsonObject.put("web_page_url", this.webPageUrl);
                    break;
            }
            jsonString = jsonObject.toString();
        } catch (JSONException jex) {
            // an empty string is returned when serialization fails
        }
        return jsonString;
    }

    public static PushNotification fromJson(String json) {
        PushNotification pn = null;
        // A null or unparseable string yields null rather than an object.
        if (json != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                if (jsonObject == null) {
                    return pn;
                }
            } catch(Exception ex) {
                return pn;
            }

            pn = new PushNotification();
            // optInt returns 0 when type is missing or not a number, so such a payload is read as
            // type 0 and its product_id and is_edit keys are looked up.
            pn.setType(jsonObject.optInt("type"));
            pn.setNotificationString(jsonObject.optString("notification_string"));

            // Each case must read the key that the matching case in toString writes, for example
            // orderId for type 8, or that value is lost on a round trip.
            switch (pn.getType()) {
                case 0:
                    pn.setProductId(jsonObject.optString("product_id"));
                    pn.setChecked(jsonObject.optBoolean("is_edit"));
                    break;
                case 2:
                    pn.setChecked(jsonObject.optBoolean("isRefreshing"));
                    break;
                case 10:
                    pn.setProductId(jsonObject.optString("room_id"));
                    break;
                case 6:
                    pn.setProductId(jsonObject.optString("product_id"));
                    pn.setShareDialogCheck(jsonObject.optInt("share_dialog_check"));
                    break;
                case 5:
                    pn.setProductId(jsonObject.optString("product_id"));
                    break;
                case 8:
                    pn.setProductId(jsonObject.optString("orderId"));
                    break;
                case 9:
                    pn.setWebPageUrl(jsonObject.optString("web_page_url"));
                    break;
            }
        }
        return pn;
    }
}
