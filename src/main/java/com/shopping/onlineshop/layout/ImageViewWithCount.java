/*
 * Layers a centred icon and a count badge pinned to the top right inside a FrameLayout. Both views
 * are built in code in the constructor, with no layout file, and setNumCount and setDrawable
 * update them afterwards.
 */
package com.shopping.onlineshop.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.onlineshop.R;

/**
 * A toolbar icon with an unread-count badge in its top right corner; the badge hides at 0.
 * setDrawable(1) shows the notification icon, setDrawable(2) the chat icon.
 */
public class ImageViewWithCount extends FrameLayout {
    private ImageView icon;
    private TextView countText;

    public ImageViewWithCount(Context context) {
        this(context, null);
    }

    public ImageViewWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        countText = new TextView(context);
        // The badge has the fixed id count_tv, so code outside this class can find it with
        // findViewById.
        countText.setId(R.id.count_tv);
        countText.setTextColor(Color.WHITE);
        countText.setTextSize(10);
        countText.setGravity(Gravity.CENTER);
        countText.setBackgroundResource(R.drawable.badge_bg);
        countText.setVisibility(GONE);
        addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void setNumCount(long count) {
        countText.setText(String.valueOf(count));
        // The text is set even while the badge is hidden. Any count of 0 or below hides the badge,
        // and any count above 0 shows it.
        countText.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setDrawable(int type) {
        // Any type other than 1 selects the chat icon, not only 2.
        icon.setImageResource(type == 1 ? R.drawable.notification_icon : R.drawable.chat_icon);
    }
}
