package com.shopping.onlineshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.shopping.onlineshop.modal.NotificationData;
import com.shopping.onlineshop.modal.ProductEdit;

/**
 * Opened by a tap on a push notification: opens the screen of the push's landing page type, with
 * the same extras as a tap on the notification's row in the notification list, and closes.
 */
public class DeepLinkActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationData data = getIntent().getParcelableExtra("deep link");
        Intent intent = data != null ? getLandingIntent(data) : null;
        // A push of another type, or no push at all, opens the app from its start.
        startActivity(intent != null ? intent : new Intent(this, LimeShopActivity.class));
        finish();
    }

    private Intent getLandingIntent(NotificationData data) {
        int type;
        try {
            type = Integer.parseInt(data.getLandingPageType());
        } catch (NumberFormatException e) {
            type = 0;
        }
        Intent intent;
        switch (type) {
            case 0:
                intent = new Intent(this, AddAndEditProductActivity.class);
                ProductEdit productEdit = new ProductEdit();
                productEdit.setEditable(data.isChecked());
                productEdit.setProductName(data.getTargetId());
                intent.putExtra("product_edit", productEdit);
                return intent;
            case 1:
                return new Intent(this, AnalyticsActivity.class);
            case 2:
                intent = new Intent(this, DashBoardActivity.class);
                intent.putExtra("is refeshing request", data.isChecked());
                return intent;
            case 3:
                return new Intent(this, OrderManagementActivity.class);
            case 4:
                return new Intent(this, CreateShopActivity.class);
            case 5:
                intent = new Intent(this, ProductPreviewActivity.class);
                intent.putExtra("product_id", data.getTargetId());
                return intent;
            case 6:
                intent = new Intent(this, ProductListActivity.class);
                intent.putExtra("product_id", data.getTargetId());
                intent.putExtra("share_dialog_check", data.getShareDialogCheck());
                return intent;
            case 7:
                return new Intent(this, ShopSettingEditActivity.class);
            case 8:
                intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("order details id", data.getTargetId());
                return intent;
            case 9:
                if (data.getWebPageUrl() == null) {
                    return null;
                }
                intent = new Intent(this, FAQWebViewActivity.class);
                intent.putExtra("WEB_PAGE_URL", data.getWebPageUrl());
                return intent;
            case 10:
                intent = new Intent(this, MessageActivity.class);
                intent.putExtra("room id", data.getTargetId());
                return intent;
            case 11:
                return new Intent(this, NotificationActivity.class);
            case 12:
                return new Intent(this, SignInActivity.class);
            case 13:
                return new Intent(this, RoomActivity.class);
            case 14:
                intent = new Intent(this, TutorialAndPhoneNoEnterActivity.class);
                intent.putExtra("fragment no", 5);
                return intent;
            default:
                return null;
        }
    }
}
