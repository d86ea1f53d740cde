/*
 * Holds one order line: setters fill its fifteen values while a reply is read, then the whole line
 * passes between screens as a Parcelable. Six values have getters (amount, units, selling price,
 * name, size and image urls); the others are set and parcelled only. Prices and quantities are
 * ints and the image urls a list of strings.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of an order, filled from an entry of the order's "items". The comment above each group
 * names its key in the reply.
 */
public class OrderItemModelNew implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderItemModelNewCreator();

    private String variantId;
    private String uiProductId;
    /**
     * Whole-number money value, like mrp and sellingPrice.
     */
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
    /**
     * May be null: nothing here creates a default list.
     */
    private ArrayList<String> imageUrls;

    public OrderItemModelNew() {
    }

    /**
     * Reads in writeToParcel's sequence. Four ints sit between the strings (amount and mrp after
     * uiProductId, units and sellingPrice after category), so one misplaced readInt would make
     * every later read consume bytes meant for another field.
     */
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
        // createStringArrayList returns null when a null list was written, so imageUrls can be
        // null after unparcelling, not just empty.
        imageUrls = in.createStringArrayList();
    }

    // variant_id
    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    // uiproduct_id
    public void setUiProductId(String uiProductId) {
        this.uiProductId = uiProductId;
    }

    // amount
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    // mrp
    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    // brand_id
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    // category
    public void setCategory(String category) {
        this.category = category;
    }

    // units
    public void setUnits(int units) {
        this.units = units;
    }

    public int getUnits() {
        return units;
    }

    // selling_price
    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    // name
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // brand_name
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    // vendor_style_code
    public void setVendorStyleCode(String vendorStyleCode) {
        this.vendorStyleCode = vendorStyleCode;
    }

    // vendor_name
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    // vendor_id
    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    // size
    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    // img_URLs
    public void setImageUrls(ArrayList<String> imageUrls) {
        // Keeps the caller's list itself, not a copy; later changes to that list show through
        // getImageUrls.
        this.imageUrls = imageUrls;
    }

    public ArrayList<String> getImageUrls() {
        // Returns the stored list itself, so changes made through it change this item.
        return imageUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence must mirror the Parcel constructor field for field; a new value has to be
        // appended to both at the same position.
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
        // Writes the list size and then each string, for example 2 followed by both urls; a null
        // list is written as a marker that reads back as null.
        dest.writeStringList(imageUrls);
    }
}
