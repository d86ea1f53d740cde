/*
 * Mutable product-variant model that Android can parcel and rebuild through CREATOR and the Parcel
 * constructor. Strings, two flags and a nullable stock count are written and read in one fixed
 * sequence, so the constructor and writeToParcel must change together.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable product variant. Its parcel holds colour, size, available, material, featured,
 * barcode, weight, dimensions and stock count, in that order.
 */
public class VariantModal implements Parcelable {
    /**
     * Android locates this static field by name; VariantModalCreator passes each parcel to the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator CREATOR = new VariantModalCreator();
    private String colour;
    private String size;
    private boolean available;
    private String material;
    private boolean featured;
    private String barcode;
    private String weight;
    private String dimensions;
    /**
     * Boxed Integer, so an unknown stock count can be null rather than zero. It is parcelled with
     * writeValue, which carries null through.
     */
    private Integer stockCount;

    public Integer getStockCount() {
        return stockCount;
    }

    public void setStockCount(Integer stockCount) {
        this.stockCount = stockCount;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    /**
     * Leaves the strings and stockCount null and both flags false.
     */
    public VariantModal() {
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isFeatured() {
        return featured;
    }


    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMaterial() {
        return material;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getColour() {
        return colour;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    /************************* PARCELABLE ************************************************************/

    public VariantModal(Parcel in) {
        colour = in.readString();
        size = in.readString();
        // Flag bytes sit between strings in the stream, so each byte must be read at exactly this
        // point. Moving a flag read elsewhere would misalign every field after it.
        available = in.readByte() != 0;
        material = in.readString();
        featured = in.readByte() != 0;
        barcode = in.readString();
        weight = in.readString();
        dimensions = in.readString();
        // readValue returns whatever writeValue tagged: a stock count of 5 comes back as Integer 5
        // and null comes back as null, so the result is cast to Integer.
        stockCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colour);
        dest.writeString(size);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(material);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeString(barcode);
        dest.writeString(weight);
        dest.writeString(dimensions);
        // writeValue records a type tag before the value, which lets both null and an Integer
        // round-trip; writeInt alone could not carry null.
        dest.writeValue(stockCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
