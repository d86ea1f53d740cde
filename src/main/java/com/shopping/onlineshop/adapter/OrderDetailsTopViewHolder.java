/*
 * Holds the views of the order-details header row, all filled by OrderDetailsAdapter. These are
 * the three status steps with their check marks and dates, and the customer's name, phone and
 * address. Tapping the phone area opens the dialer with the displayed number, so the number
 * dialled is whatever text the adapter last bound.
 */
package com.shopping.onlineshop.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.layout.TextViewFonted;
import com.shopping.onlineshop.util.AppUtils;

public class OrderDetailsTopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
	
	private Context context;
	TextViewFonted shippedText, payConfText, notPaidText;
	ImageView shippedCheck, payConfCheck, notPaidCheck;
	TextViewFonted shippedDate, payConfDate, notPaidDate;
	TextViewFonted custName, custPhone, custAddress;
	
	private RelativeLayout phoneLayout;

	public OrderDetailsTopViewHolder(View view, Context context) {
		super(view);
		
		this.context = context;
		
		shippedText = (TextViewFonted) view.findViewById(R.id.shipped_tv);
		payConfText = (TextViewFonted) view.findViewById(R.id.pay_conf_tv);
		notPaidText = (TextViewFonted) view.findViewById(R.id.not_paid_tv);
		
		shippedCheck = (ImageView) view.findViewById(R.id.shipped_check_iv);
		payConfCheck = (ImageView) view.findViewById(R.id.pay_conf_check_iv);
		notPaidCheck = (ImageView) view.findViewById(R.id.not_paid_check_iv);
		
		shippedDate = (TextViewFonted) view.findViewById(R.id.shipped_date_tv);
		payConfDate = (TextViewFonted) view.findViewById(R.id.pay_conf_date_tv);
		notPaidDate = (TextViewFonted) view.findViewById(R.id.not_paid_date_tv);
		
		custName = (TextViewFonted) view.findViewById(R.id.cust_name_tv);
		custPhone = (TextViewFonted) view.findViewById(R.id.cus_phone_tv);
		custAddress = (TextViewFonted) view.findViewById(R.id.cus_address_tv);
		
		phoneLayout = (RelativeLayout) view.findViewById(R.id.phone_lay);
		// Only the phone layout gets a click handler; the other views in the row are display only.
		phoneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.phone_lay:
			// An empty or invalid phone text makes the tap do nothing and shows no message.
			if(custPhone.getText() != null && AppUtils.isValidString(custPhone.getText().toString())){
				// On a device that AppUtils reports as having no phone line, a short toast appears
				// instead of the dialer.
				if(AppUtils.hasPhoneLine(context)){
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// ACTION_DIAL with a tel: URI opens the dialer with the number filled in but
					// does not place the call, so no call permission is needed.
					intent.setData(Uri.parse("tel:"+custPhone.getText().toString()));
					context.startActivity(intent);
				}else{
					Toast.makeText(context, "You don't have this feature", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
