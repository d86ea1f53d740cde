/*
 * Handles the second choice of a shop-setting image dialog: option index 0 to 4 selects the
 * request code passed to captureImage, indexes outside that range capture nothing, and the dialog
 * is always dismissed afterwards.
 */
package com.shopping.onlineshop.activity;

import android.app.Dialog;
import android.view.View;

class ShopSettingSecondOptionListener implements View.OnClickListener {
	
	final ShopSettingEditActivity activity;
	final int option;
	final Dialog dialog;
	ShopSettingSecondOptionListener(ShopSettingEditActivity activity, int option, Dialog dialog) {
		this.activity = activity;
		this.option = option;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		if(option == 0){
			activity.captureImage(1002);
		}else if(option == 1){
			activity.captureImage(1004);
		}else if(option == 2){
			activity.captureImage(1005);
		}else if(option == 3){
			activity.captureImage(1006);
		}else if(option == 4){
			activity.captureImage(1007);
		}
		dialog.dismiss();
	}
}
