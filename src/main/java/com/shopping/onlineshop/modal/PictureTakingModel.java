/*
 * Keeps five local image paths as strings and carries them through a Parcel. The field names don't
 * match the images they hold, so a path has to be read through the accessor that matches the
 * image, for example getLocation for the cheque image. Any path may be null until its setter runs,
 * and a null path round-trips through the parcel as null.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Local paths of the shop images picked or captured: photo is the banner ("img"), thumbnail the
 * logo, description the cst image, title the pan image and location the cheque image.
 */
public class PictureTakingModel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PictureTakingModelCreator();
    private String photoPath;
    private String thumbnailPath;
    private String description;
    private String title;
    private String location;

    public PictureTakingModel() {
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Package-private, so code outside this package can't call it directly.
     */
    PictureTakingModel(Parcel in) {
        // Five readString calls in writeToParcel's sequence; swapping two would exchange, for
        // example, the pan and cst paths.
        photoPath = in.readString();
        thumbnailPath = in.readString();
        description = in.readString();
        title = in.readString();
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same five-slot sequence the Parcel constructor reads; a new path has to be appended in
        // both places.
        dest.writeString(photoPath);
        dest.writeString(thumbnailPath);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
