/*
 * Parcelable creator for ProductEdit: createFromParcel calls readProductEdit, which builds the
 * object from the parcel, and newArray calls createProductEditArray.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductEditCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return readProductEdit(source);
	}
	
    public ProductEdit readProductEdit(Parcel in) {
        return new ProductEdit(in);
    }
    
	@Override
	public Object[] newArray(int size) {
		return createProductEditArray(size);
	}
	
	public ProductEdit[] createProductEditArray(int size){
	    // The array's slots are all null.
	    return new ProductEdit[size]; 
	}

}
