/*
 * Pages through a product's image URLs in a ViewPager, inflating one item per URL, loading its
 * image through the queue provider, and removing the item when the pager destroys it. With more
 * than one image each page takes 90% of the width so the next image peeks in, and a divider
 * follows every page but the last.
 */
package com.shopping.onlineshop.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.network.QueueProvider;

import java.util.ArrayList;

class ProductPreviewPagerAdapter extends PagerAdapter {

	final ProductPreviewActivity activity;
	Context context;
	ArrayList<String> imageUrls;
	LayoutInflater inflater;

	public ProductPreviewPagerAdapter(ProductPreviewActivity activity, Context context, ArrayList imageUrls) {
		this.activity = activity;
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		// A null URL list counts as zero pages instead of throwing.
		return imageUrls == null ? 0 : imageUrls.size();

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with attachToRoot false so the view is added to the pager explicitly below and
		// returned as the page key that isViewFromObject compares.
		View itemView = inflater.inflate(R.layout.preview_photo_vp_item,
				container, false);

		ImageView imgView = (ImageView) itemView.findViewById(R.id.preview_pic_id);
		ImageView divider = (ImageView) itemView.findViewById(R.id.divider);
		// Example with three URLs: positions 0 and 1 show the divider and position 2 hides it; a
		// single image never shows one.
		if(getCount()>1 && position != getCount()-1){
			divider.setVisibility(View.VISIBLE);
		}else{
			divider.setVisibility(View.GONE);
		}

		QueueProvider.getQueue(context).load(imageUrls.get(position)).fit().into(imgView);

		((ViewPager) container).addView(itemView);

        return itemView;
    }

	@Override
	public float getPageWidth(int position) {
		float width = 1.0f;
		if(getCount()>1){
			width = 0.9f;
		}
		return width;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
