/*
 * Mutable line item of an order holding a product name, a KeyValue option, a long price, a SKU, a
 * quantity, an image URL and an Address2 for shipping. The object fields start null and the price
 * starts at zero.
 */
package com.shopping.onlineshop.modal;

public class OrderItem {
    private String productName;
    private KeyValue option;
    /**
     * The price is a whole-number long, so it has no fractional part; any amount must already be
     * an integer count when it is passed to setPriceCents.
     */
    private long priceCents;
    private String sku;
    /**
     * Boxed Integer, so getQuantity can return null. Unboxing that null into an int throws
     * NullPointerException.
     */
    private Integer quantity;
    private String imageUrl;
    private Address2 shippingAddress;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public KeyValue getOption() {
        return option;
    }

    public void setOption(KeyValue option) {
        this.option = option;
    }

    public Address2 getShippingAddress() {
        return shippingAddress;
    }

    public long getPriceCents() {
        return priceCents;
    }

    public void setPriceCents(long priceCents) {
        this.priceCents = priceCents;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
