/*
 * Gathers every server endpoint as a string constant, built once when the class is first loaded.
 * Request code reads these fields directly. Each endpoint is BASE_URL with a relative path
 * appended, so changing the base moves all of them together, while CHAT_URL stands apart and no
 * endpoint here is derived from it.
 */
package com.shopping.onlineshop.api;

/**
 * Addresses of the shop server and the chat server. Both come from a setting (the system
 * properties "shop.server.url" and "shop.chat.url"), so that runs and tests reach the servers on
 * this machine.
 */
public class ApiUrls {
    /**
     * The property is read only during class initialization, so setting "shop.server.url" after
     * any field of this class has been touched changes nothing. The value must end with a slash,
     * because the paths below are appended without one: a base ending in "/api/" gives
     * ".../api/user/check", but a base ending in "/api" gives ".../apiuser/check".
     */
    public static final String BASE_URL = System.getProperty("shop.server.url", "http://127.0.0.1:8080/");
    /**
     * No path is appended to this value here, so unlike BASE_URL it needs no trailing slash.
     */
    public static final String CHAT_URL = System.getProperty("shop.chat.url", "http://127.0.0.1:3001");
    /**
     * Keeps its own trailing slash, so callers can append an event path to it directly.
     */
    public static final String EVENTS_URL = BASE_URL + "events/";

    /**
     * Despite its generic name, this is the user check endpoint.
     */
    public static final String getUrl = BASE_URL + "user/check";
    public static final String resendOtpUrl = BASE_URL + "user/resend_otp";
    public static final String verifyOtpUrl = BASE_URL + "user/verify_otp";
    public static final String setPasswordUrl = BASE_URL + "user/set_password";
    public static final String resetPasswordUrl = BASE_URL + "user/reset_password";
    public static final String loginUrl = BASE_URL + "user/login";
    public static final String sessionIdUrl = BASE_URL + "user/session";
    public static final String createShopUrl = BASE_URL + "shop/create";
    public static final String getShopUrl = BASE_URL + "shop/get";
    public static final String editShopUrl = BASE_URL + "shop/edit";
    public static final String brandDetailsUrl = BASE_URL + "shop/brand";
    public static final String sendEmailUrl = BASE_URL + "user/emails";
    public static final String sendLocationUrl = BASE_URL + "user/location";
    public static final String getCategoriesUrl = BASE_URL + "product/categories";
    public static final String saveProductUrl = BASE_URL + "product/save";
    public static final String editProductUrl = BASE_URL + "product/edit";
    public static final String fetchProductUrl = BASE_URL + "product/fetch";
    public static final String getProductUrl = BASE_URL + "product/preview";
    public static final String listProductsUrl = BASE_URL + "product/list";
    public static final String DELETE_PRODUCT_URL = BASE_URL + "product/delete";
    public static final String SHARE_EVENT_URL = BASE_URL + "product/share_event";
    public static final String ordersUrl = BASE_URL + "orders/list";
    public static final String getOrderDetailsUrl = BASE_URL + "orders/details";
    public static final String confirmPaymentUrl = BASE_URL + "orders/confirm_payment";
    public static final String openToShipUrl = BASE_URL + "orders/ship";
    public static final String addShipDetailsUrl = BASE_URL + "orders/ship_details";
    public static final String cancelOrderUrl = BASE_URL + "orders/cancel";
    public static final String registerForChatUrl = BASE_URL + "chat/register";
    public static final String notificationUrl = BASE_URL + "notification/register";
    public static final String installUrl = BASE_URL + "install/report";
}
