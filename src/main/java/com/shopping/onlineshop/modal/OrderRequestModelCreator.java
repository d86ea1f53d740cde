/*
 * Parcelable creator for OrderRequestModel: createFromParcel hands the parcel to readOrderRequest,
 * which builds the model through its Parcel constructor, and newArray delegates to
 * createOrderRequestArray for a typed array.
 */
package com.shopping.onlineshop.modal;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderRequestModelCreator implements Parcelable.Creator {
	
	public OrderRequestModel readOrderRequest(Parcel in) {
		return new OrderRequestModel(in);
	}

	@Override
	public Object createFromParcel(Parcel in) { 
        return readOrderRequest(in); 
    }  

	public OrderRequestModel[] createOrderRequestArray(int size){
		// The new array holds only nulls, typed as OrderRequestModel[] for the caller to fill.
		return new OrderRequestModel[size]; 
	}
	
	@Override
    public Object[] newArray(int size) { 
        return createOrderRequestArray(size); 
    } 
}
