/*
 * Carries the product form, with its image list and variant list, across components as a
 * Parcelable. Callers fill it through setters. writeToParcel emits nine strings, then the string
 * list of images, then the typed list of variants. The Parcel constructor reads them back in
 * exactly that order and rebuilds each variant through VariantModal.CREATOR.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The product form as it is sent on save. The callers keep other values under these names: name
 * the category id, size the brand id, price the category name, brand the product name, weight the
 * description, status the price text, description the product id.
 */
public class SaveProductModel implements Parcelable {
    /**
     * The platform uses this to rebuild a SaveProductModel from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new SaveProductModelCreator();
    private String name;
    private String size;
    private String price;
    private String brand;
    private String weight;
    private String status;
    private String description;
    private String recordUid;
    /**
     * code has a getter but no setter, so only the Parcel constructor can fill it.
     */
    private String code;
    /**
     * One String per image. Null until setImages is called.
     */
    private ArrayList<String> images;
    /**
     * Each VariantModal is written and read through its own Parcelable methods.
     */
    private ArrayList<VariantModal> variants;

    public SaveProductModel() {
    }

    /**
     * The reads must match writeToParcel one for one: nine strings, then the string list, then the
     * typed list. One read out of place would shift every later field.
     */
    public SaveProductModel(Parcel in) {
        name = in.readString();
        size = in.readString();
        price = in.readString();
        brand = in.readString();
        weight = in.readString();
        status = in.readString();
        description = in.readString();
        recordUid = in.readString();
        code = in.readString();
        // Gives null when a null list was written, so images can come back null rather than empty.
        images = in.createStringArrayList();
        // Each element is rebuilt by VariantModal.CREATOR, so the variant's own write and read
        // orders must also agree.
        variants = in.createTypedArrayList(VariantModal.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecordUid() {
        return recordUid;
    }

    public void setRecordUid(String recordUid) {
        this.recordUid = recordUid;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the field's list itself, so changes made through it change this model.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<VariantModal> getVariants() {
        return variants;
    }

    public void setVariants(ArrayList<VariantModal> variants) {
        this.variants = variants;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(price);
        dest.writeString(brand);
        dest.writeString(weight);
        dest.writeString(status);
        dest.writeString(description);
        dest.writeString(recordUid);
        dest.writeString(code);
        // writeStringList writes a null list as a marker that createStringArrayList turns back
        // into null.
        dest.writeStringList(images);
        // Each variant is written by its own writeToParcel, in list order.
        dest.writeTypedList(variants);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
