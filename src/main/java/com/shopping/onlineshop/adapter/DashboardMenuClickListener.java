/*
 * Opens an app screen when a notification row is tapped, and the notification's numeric type
 * chooses which screen. A listener is built for each row from the owning NotificationAdapter and
 * the PushNotification shown in that row; the adapter's context starts each activity. onClick
 * copies whatever the target screen needs into intent extras: the product id, the checked flag,
 * the share-dialog flag or the web page URL. It then starts the activity and returns, so a tap
 * opens at most one screen.
 */
package com.shopping.onlineshop.adapter;

import android.content.Intent;
import android.view.View;

import com.shopping.onlineshop.activity.AddAndEditProductActivity;
import com.shopping.onlineshop.activity.AnalyticsActivity;
import com.shopping.onlineshop.activity.CreateShopActivity;
import com.shopping.onlineshop.activity.DashBoardActivity;
import com.shopping.onlineshop.activity.FAQWebViewActivity;
import com.shopping.onlineshop.activity.MessageActivity;
import com.shopping.onlineshop.activity.NotificationActivity;
import com.shopping.onlineshop.activity.OrderDetailsActivity;
import com.shopping.onlineshop.activity.OrderManagementActivity;
import com.shopping.onlineshop.activity.ProductListActivity;
import com.shopping.onlineshop.activity.ProductPreviewActivity;
import com.shopping.onlineshop.activity.RoomActivity;
import com.shopping.onlineshop.activity.ShopSettingEditActivity;
import com.shopping.onlineshop.activity.SignInActivity;
import com.shopping.onlineshop.activity.TutorialAndPhoneNoEnterActivity;
import com.shopping.onlineshop.modal.ProductEdit;
import com.shopping.onlineshop.util.PushNotification;

public class DashboardMenuClickListener implements View.OnClickListener {

    /**
     * The notification bound to this row. Its type and fields are read only when a tap happens,
     * not at construction.
     */
    final PushNotification item;
    /**
     * Adapter whose context field launches every screen. It is read at tap time, so a null context
     * at that moment makes the tap do nothing.
     */
    final NotificationAdapter owner;

    public DashboardMenuClickListener(NotificationAdapter adapter, PushNotification notification) {
        owner = adapter;
        item = notification;
    }

    @Override
    public void onClick(View view) {
        // A tap with no context or no notification is ignored. Every branch needs the context to
        // start an activity and the notification to pick one.
        if (owner.context != null && item != null) {
            Intent intent;
            // The notification type selects the screen to open
            switch (item.getType()) {
                case 0:
                    intent = new Intent(owner.context, AddAndEditProductActivity.class);
                    // The product screen reads "product_edit": the product id and whether it opens
                    // for edit.
                    ProductEdit productEdit = new ProductEdit();
                    productEdit.setEditable(item.isChecked());
                    productEdit.setProductName(item.getProductId());
                    intent.putExtra("product_edit", productEdit);
                    owner.context.startActivity(intent);
                    return;
                case 1:
                    intent = new Intent(owner.context, AnalyticsActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 2:
                    intent = new Intent(owner.context, DashBoardActivity.class);
                    // The dashboard receives the checked flag under this spaced key. Extras are
                    // looked up by exact string, so the key must match the reading side character
                    // for character.
                    intent.putExtra("is refeshing request", item.isChecked());
                    owner.context.startActivity(intent);
                    return;
                case 3:
                    intent = new Intent(owner.context, OrderManagementActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 4:
                    intent = new Intent(owner.context, CreateShopActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 5:
                    intent = new Intent(owner.context, ProductPreviewActivity.class);
                    // Only the product id is passed, so the preview screen gets no edit flag.
                    intent.putExtra("product_id", item.getProductId());
                    owner.context.startActivity(intent);
                    return;
                case 6:
                    intent = new Intent(owner.context, ProductListActivity.class);
                    intent.putExtra("product_id", item.getProductId());
                    // The list screen gets the notification's share-dialog flag as well as the
                    // product id.
                    intent.putExtra("share_dialog_check", item.getShareDialogCheck());
                    owner.context.startActivity(intent);
                    return;
                case 7:
                    intent = new Intent(owner.context, ShopSettingEditActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 8:
                    intent = new Intent(owner.context, OrderDetailsActivity.class);
                    // Order notifications carry the order id in the product id field.
                    intent.putExtra("order details id", item.getProductId());
                    owner.context.startActivity(intent);
                    return;
                case 9:
                    intent = new Intent(owner.context, FAQWebViewActivity.class);
                    // A web notification without a URL opens nothing. The intent is built and then
                    // dropped.
                    if (item.getWebPageUrl() != null) {
                        intent.putExtra("WEB_PAGE_URL", item.getWebPageUrl());
                        owner.context.startActivity(intent);
                        return;
                    }
                    return;
                case 10:
                    intent = new Intent(owner.context, MessageActivity.class);
                    // Message notifications carry the chat room id in the product id field.
                    intent.putExtra("room id", item.getProductId());
                    owner.context.startActivity(intent);
                    return;
                case 11:
                    intent = new Intent(owner.context, NotificationActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 12:
                    intent = new Intent(owner.context, SignInActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 13:
                    intent = new Intent(owner.context, RoomActivity.class);
                    owner.context.startActivity(intent);
                    return;
                case 14:
                    intent = new Intent(owner.context, TutorialAndPhoneNoEnterActivity.class);
                    // The tutorial screen starts at a fixed fragment number, not one taken from
                    // the notification.
                    intent.putExtra("fragment no", 5);
                    owner.context.startActivity(intent);
                    return;
                // Unknown type values, including negatives, end here and the tap has no effect.
                default:
                    return;
            }
        }
    }
}
