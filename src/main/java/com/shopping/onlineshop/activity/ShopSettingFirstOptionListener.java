/*
 * Handles the first choice of a shop-setting image dialog: option index 0 to 4 selects the request
 * code passed to pickImage, indexes outside that range pick nothing, and the dialog is always
 * dismissed afterwards.
 */
package com.shopping.onlineshop.activity;

import android.app.Dialog;
import android.view.View;

class ShopSettingFirstOptionListener implements View.OnClickListener {
	
	final ShopSettingEditActivity activity;
	final int option;
	final Dialog dialog;
	ShopSettingFirstOptionListener(ShopSettingEditActivity activity, int option, Dialog dialog) {
		this.activity = activity;
		this.option = option;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if(option == 0){
			activity.pickImage(1001);
		}else if(option == 1){
			activity.pickImage(1003);
		}else if(option == 2){
			activity.pickImage(1008);
		}else if(option == 3){
			activity.pickImage(1009);
		}else if(option == 4){
			activity.pickImage(110);
		}
		dialog.dismiss();
	}
}
