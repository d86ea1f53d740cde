/*
 * Parcelable shop record that extends RUIDModel with many string fields and two boolean flags,
 * each set through a plain getter and setter. writeToParcel first lets RUIDModel write its own
 * fields and then appends the shop fields. CREATOR rebuilds the shop by calling the Parcel
 * constructor, which reads that same sequence back. The read and write methods therefore define a
 * single layout: both must list the fields in identical order and with identical types, or every
 * later field is read from the wrong position.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopModel extends RUIDModel implements Parcelable {

    /**
     * Android finds this public static field by name when unparcelling. It is a raw Creator whose
     * createFromParcel goes through ShopModelCreator to the ShopModel(Parcel) constructor, so an
     * object read back from a parcel has the runtime type ShopModel.
     */
    public static final Parcelable.Creator CREATOR = new ShopModelCreator();

    // Basic Info
    private String shopName;
    /**
     * Each string field here is stored exactly as given, with no trimming, format check or link to
     * any other field.
     */
    private String brandUrl;
    private String bannerImageUrl;
    private String logoImageUrl;
    /**
     * Shipping cost is text, not a number. Nothing in this class parses it, so any arithmetic
     * needs a conversion by the caller, and that conversion must cope with non-numeric input.
     */
    private String shippingCost;
    private String shopDescription;
    private String shopEmail;
    private String shopContactNumber;
    private String storeId;
    private String vendorId;
    private String shopId;
    private String domainIdentifier;
    private String shopCategory;
    /**
     * Opening and closing times are both free strings. This class never compares them, so a close
     * time earlier than the open time is stored as given.
     */
    private String shopOpenTime;
    private String shopCloseTime;
    /**
     * Rating and review count are strings too, so a value such as 4.5 or 120 is kept verbatim and
     * never validated as a number.
     */
    private String shopRating;
    private String shopReviewCount;
    private String shopCurrency;
    private String shopTaxId;
    private String shopRegion;
    private String shopZip;
    private String shopStatus;
    private String shopCode;
    private String shopCreatedAt;
    private String shopUpdatedAt;
    private String shopSlug;
    private String shopKey;
    private String shopToken;
    private String shopLanguage;
    private String shopTimezone;
    /**
     * Both flags start false and travel through the parcel as one byte each, after all the
     * strings.
     */
    private boolean active;
    private boolean verified;
    /**
     * Although declared after the flags, shopType sits in the parcel directly after shopTimezone,
     * as the last string. Field declaration order has no effect on the parcel layout.
     */
    private String shopType;

    /**
     * Leaves every string null and both flags false; callers then fill the model through the
     * setters.
     */
    public ShopModel() {
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopCurrency(String shopCurrency) {
        this.shopCurrency = shopCurrency;
    }

    public String getShopCurrency() {
        return shopCurrency;
    }

    public void setShopTaxId(String shopTaxId) {
        this.shopTaxId = shopTaxId;
    }

    public String getShopTaxId() {
        return shopTaxId;
    }

    public void setShopRegion(String shopRegion) {
        this.shopRegion = shopRegion;
    }

    public String getShopRegion() {
        return shopRegion;
    }

    public void setShopZip(String shopZip) {
        this.shopZip = shopZip;
    }

    public String getShopZip() {
        return shopZip;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCreatedAt(String shopCreatedAt) {
        this.shopCreatedAt = shopCreatedAt;
    }

    public String getShopCreatedAt() {
        return shopCreatedAt;
    }

    public void setShopUpdatedAt(String shopUpdatedAt) {
        this.shopUpdatedAt = shopUpdatedAt;
    }

    public String getShopUpdatedAt() {
        return shopUpdatedAt;
    }

    public void setShopSlug(String shopSlug) {
        this.shopSlug = shopSlug;
    }

    public String getShopSlug() {
        return shopSlug;
    }

    public void setShopKey(String shopKey) {
        this.shopKey = shopKey;
    }

    public String getShopKey() {
        return shopKey;
    }

    public void setShopToken(String shopToken) {
        this.shopToken = shopToken;
    }

    public String getShopToken() {
        return shopToken;
    }

    public void setShopLanguage(String shopLanguage) {
        this.shopLanguage = shopLanguage;
    }

    public String getShopLanguage() {
        return shopLanguage;
    }

    public void setShopTimezone(String shopTimezone) {
        this.shopTimezone = shopTimezone;
    }

    public String getShopTimezone() {
        return shopTimezone;
    }

    public void setShopRating(String shopRating) {
        this.shopRating = shopRating;
    }

    public String getShopRating() {
        return shopRating;
    }

    public void setShopReviewCount(String shopReviewCount) {
        this.shopReviewCount = shopReviewCount;
    }

    public String getShopReviewCount() {
        return shopReviewCount;
    }

    public void setShopCloseTime(String shopCloseTime) {
        this.shopCloseTime = shopCloseTime;
    }

    public String getShopCloseTime() {
        return shopCloseTime;
    }

    public void setShopOpenTime(String shopOpenTime) {
        this.shopOpenTime = shopOpenTime;
    }

    public String getShopOpenTime() {
        return shopOpenTime;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getShopEmail() {
        return shopEmail;
    }

    public void setShopEmail(String shopEmail) {
        this.shopEmail = shopEmail;
    }

    public String getShopContactNumber() {
        return shopContactNumber;
    }

    public void setShopContactNumber(String shopContactNumber) {
        this.shopContactNumber = shopContactNumber;
    }

    public String getShopDescription() {
        return shopDescription;
    }

    public void setShopDescription(String shopDescription) {
        this.shopDescription = shopDescription;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getDomainIdentifier() {
        return domainIdentifier;
    }

    public void setDomainIdentifier(String domainIdentifier) {
        this.domainIdentifier = domainIdentifier;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /************************* PARCELABLE ************************************************************/

    public ShopModel(Parcel in) {
        // writeToParcel writes the RUIDModel part first, so it must be read first. Any change to
        // what RUIDModel reads or writes shifts the starting point of every shop field below.
        super(in);
        // Reads follow writeToParcel one for one. For example, adding a write of a new field just
        // after shopName without a matching read here would give brandUrl that new value and push
        // each later string one slot down.
        shopName = in.readString();
        brandUrl = in.readString();
        bannerImageUrl = in.readString();
        logoImageUrl = in.readString();
        shippingCost = in.readString();
        shopDescription = in.readString();
        shopEmail = in.readString();
        shopContactNumber = in.readString();
        storeId = in.readString();
        vendorId = in.readString();
        shopId = in.readString();
        domainIdentifier = in.readString();
        shopCategory = in.readString();
        shopOpenTime = in.readString();
        shopCloseTime = in.readString();
        shopRating = in.readString();
        shopReviewCount = in.readString();
        shopCurrency = in.readString();
        shopTaxId = in.readString();
        shopRegion = in.readString();
        shopZip = in.readString();
        shopStatus = in.readString();
        shopCode = in.readString();
        shopCreatedAt = in.readString();
        shopUpdatedAt = in.readString();
        shopSlug = in.readString();
        shopKey = in.readString();
        shopToken = in.readString();
        shopLanguage = in.readString();
        shopTimezone = in.readString();
        shopType = in.readString();
        // A flag byte reads as true for any nonzero value: active written as 1 comes back true,
        // and verified written as 0 comes back false.
        active = in.readByte() != 0;
        verified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, matching super(in) at the start of the Parcel constructor.
        super.writeToParcel(dest, flags);
        // Thirty-one strings follow, then the two flag bytes. Parcel writes null strings and reads
        // them back as null.
        dest.writeString(shopName);
        dest.writeString(brandUrl);
        dest.writeString(bannerImageUrl);
        dest.writeString(logoImageUrl);
        dest.writeString(shippingCost);
        dest.writeString(shopDescription);
        dest.writeString(shopEmail);
        dest.writeString(shopContactNumber);
        dest.writeString(storeId);
        dest.writeString(vendorId);
        dest.writeString(shopId);
        dest.writeString(domainIdentifier);
        dest.writeString(shopCategory);
        dest.writeString(shopOpenTime);
        dest.writeString(shopCloseTime);
        dest.writeString(shopRating);
        dest.writeString(shopReviewCount);
        dest.writeString(shopCurrency);
        dest.writeString(shopTaxId);
        dest.writeString(shopRegion);
        dest.writeString(shopZip);
        dest.writeString(shopStatus);
        dest.writeString(shopCode);
        dest.writeString(shopCreatedAt);
        dest.writeString(shopUpdatedAt);
        dest.writeString(shopSlug);
        dest.writeString(shopKey);
        dest.writeString(shopToken);
        dest.writeString(shopLanguage);
        dest.writeString(shopTimezone);
        dest.writeString(shopType);
        // Booleans are encoded as 1 for true and 0 for false, the two bytes the Parcel constructor
        // reads last.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged for this parcel.
        return 0;
    }
}
