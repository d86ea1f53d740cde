package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of an order, filled from an entry of the order's "items". The parsers set it under the
 * reply's key names and the order dialog under a second set of names; each pair below keeps one
 * value.
 */
public class OrderItemModelNew implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderItemModelNewCreator();

    private String variantId;
    private String uiProductId;
    private int amount;
    private int mrp;
    private String brandId;
    private String category;
    private int units;
    private int sellingPrice;
    private String name;
    private String brandName;
    private String vendorStyleCode;
    private String vendorName;
    private String vendorId;
    private String size;
    private ArrayList<String> imageUrls;

    public OrderItemModelNew() {
    }

    public OrderItemModelNew(Parcel in) {
        variantId = in.readString();
        uiProductId = in.readString();
        amount = in.readInt();
        mrp = in.readInt();
        brandId = in.readString();
        category = in.readString();
        units = in.readInt();
        sellingPrice = in.readInt();
        name = in.readString();
        brandName = in.readString();
        vendorStyleCode = in.readString();
        vendorName = in.readString();
        vendorId = in.readString();
        size = in.readString();
        imageUrls = in.createStringArrayList();
    }

    // variant_id
    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setProductId(String variantId) {
        setVariantId(variantId);
    }

    // uiproduct_id
    public void setUiProductId(String uiProductId) {
        this.uiProductId = uiProductId;
    }

    public void setProductName(String uiProductId) {
        setUiProductId(uiProductId);
    }

    // amount
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPrice(int amount) {
        setAmount(amount);
    }

    public int getPrice() {
        return amount;
    }

    // mrp
    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    public void setMaxQuantity(int mrp) {
        setMrp(mrp);
    }

    // brand_id
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setThumbnail(String brandId) {
        setBrandId(brandId);
    }

    // category
    public void setCategory(String category) {
        this.category = category;
    }

    public void setBrand(String category) {
        setCategory(category);
    }

    // units
    public void setUnits(int units) {
        this.units = units;
    }

    public void setSubtotal(int units) {
        setUnits(units);
    }

    public int getSubtotal() {
        return units;
    }

    // selling_price
    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setQuantity(int sellingPrice) {
        setSellingPrice(sellingPrice);
    }

    public int getQuantity() {
        return sellingPrice;
    }

    // name
    public void setName(String name) {
        this.name = name;
    }

    public void setProductCode(String name) {
        setName(name);
    }

    public String getProductCode() {
        return name;
    }

    // brand_name
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setStatus(String brandName) {
        setBrandName(brandName);
    }

    // vendor_style_code
    public void setVendorStyleCode(String vendorStyleCode) {
        this.vendorStyleCode = vendorStyleCode;
    }

    public void setShippingMethod(String vendorStyleCode) {
        setVendorStyleCode(vendorStyleCode);
    }

    // vendor_name
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setDeliveryDate(String vendorName) {
        setVendorName(vendorName);
    }

    // vendor_id
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setNote(String vendorId) {
        setVendorId(vendorId);
    }

    // size
    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String size) {
        setSize(size);
    }

    public String getColor() {
        return size;
    }

    // img_URLs
    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImages(ArrayList<String> imageUrls) {
        setImageUrls(imageUrls);
    }

    public ArrayList<String> getImages() {
        return imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variantId);
        dest.writeString(uiProductId);
        dest.writeInt(amount);
        dest.writeInt(mrp);
        dest.writeString(brandId);
        dest.writeString(category);
        dest.writeInt(units);
        dest.writeInt(sellingPrice);
        dest.writeString(name);
        dest.writeString(brandName);
        dest.writeString(vendorStyleCode);
        dest.writeString(vendorName);
        dest.writeString(vendorId);
        dest.writeString(size);
        dest.writeStringList(imageUrls);
    }
}
