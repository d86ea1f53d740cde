/*
 * Parcelable creator for PictureTakingModel: createFromParcel passes the parcel to
 * readPictureTakingModel, which calls the model's Parcel constructor, and newArray delegates to
 * createPictureTakingModelArray.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class PictureTakingModelCreator implements Parcelable.Creator{

	public PictureTakingModel readPictureTakingModel(Parcel in) {
		return new PictureTakingModel(in);
	}

	@Override
	public Object createFromParcel(Parcel in) { 
        return readPictureTakingModel(in); 
    }  

	public PictureTakingModel[] createPictureTakingModelArray(int size){
		// Returns an array of nulls of the given length, typed as PictureTakingModel[] for the
		// caller to fill.
		return new PictureTakingModel[size]; 
	}
	
	@Override
    public Object[] newArray(int size) { 
        return createPictureTakingModelArray(size); 
    } 
    
}
