package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product photo: its image and thumbnail address, and whether it is left out of the save.
 */
public class ImageModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ImageModelCreator();
    private String imageUrl;
    private String thumbnailUrl;
    private boolean selected;

    public ImageModel() {
    }

    public ImageModel(String imageUrl, String thumbnailUrl, boolean selected) {
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.selected = selected;
    }

    public ImageModel(Parcel in) {
        imageUrl = in.readString();
        thumbnailUrl = in.readString();
        selected = in.readByte() != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * The path is the thumbnail address, which is what edited and deleted images are matched by.
     */
    public void setImagePath(String imagePath) {
        this.thumbnailUrl = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
