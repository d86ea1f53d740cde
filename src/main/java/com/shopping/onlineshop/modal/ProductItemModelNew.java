/*
 * Holds the values of one product list row: setters fill it, and getters are what the list reads,
 * several under other names. getLastModified returns the upload date, getStockCount the total
 * quantity, getProductUrl the share link and getName the same string as getProductName. Fields are
 * stored as given, with no checks or conversion.
 */
package com.shopping.onlineshop.modal;

/**
 * One row of the product list. The share link is read through getProductUrl, the product name
 * also through getName.
 */
public class ProductItemModelNew {
    /**
     * Kept as a long exactly as set; getLastModified returns it unchanged.
     */
    private long uploadDate;
    private String productName;
    private String productId;
    private String imageUrl;
    private String shareUrl;
    private String vendorId;
    private String domainIdentifier;
    /**
     * Kept as text, not a number; nothing here parses or rounds it.
     */
    private String minPrice;
    private int totalQuantity;
    private String sizes;
    /**
     * active, thumbnailUrl and videoUrl have getters but no setters, so they keep their defaults,
     * false and null.
     */
    private boolean active;
    private String thumbnailUrl;
    private String videoUrl;

    public void setUploadDate(long uploadDate) {
        this.uploadDate = uploadDate;
    }

    public long getLastModified() {
        return uploadDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Same value as getProductName.
     */
    public String getName() {
        return productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getProductUrl() {
        return shareUrl;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * Returns the value passed to setTotalQuantity, or 0 if that was never called.
     */
    public int getStockCount() {
        return totalQuantity;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getSizes() {
        return sizes;
    }

    /**
     * The list reply carries no MRP or discount, so a row is never shown as discounted.
     */
    public boolean isActive() {
        return active;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
