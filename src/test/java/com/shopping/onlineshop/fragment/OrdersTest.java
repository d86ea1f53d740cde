/*
 * Tests the order management screen opened from the dashboard, with a fresh seller per test whose
 * orders come from the local shop server. The helpers rebuild each tab's expected orders from the
 * server's records by state_id and count the rows those orders should take. Assertions therefore
 * compare the RecyclerView's item count with server data rather than with fixed numbers. row
 * scrolls to a position and waits for its view holder, while panel and confirm drive the action
 * dialogs. The tests cover paging at the list end, an unreachable server, order actions, the
 * details screen and an order opened from a push notification.
 */
package com.shopping.onlineshop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.TestSupport;
import com.shopping.onlineshop.activity.DashBoardActivity;
import com.shopping.onlineshop.activity.LimeShopActivity;
import com.shopping.onlineshop.activity.NotificationActivity;
import com.shopping.onlineshop.activity.OrderDetailsActivity;
import com.shopping.onlineshop.activity.OrderManagementActivity;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.parser.OrderListParser;
import com.shopping.onlineshop.service.MyGcmListenerService;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

/** Order tabs with paging, order actions, order details, from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * ruid and dashboard are filled in by seller and openOrders; seller must run first so the
     * launcher finds a logged-in user.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShopServer server = TestSupport.server();
    private String ruid;
    private DashBoardActivity dashboard;

    /**
     * Builds the launcher, the dashboard and the orders screen in turn, each from the intent the
     * previous one started; the dashboard is kept for tests that return to it.
     */
    private OrderManagementActivity openOrders() {
        LimeShopActivity launcher = Robolectric.buildActivity(LimeShopActivity.class).setup().get();
        dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        dashboard.findViewById(R.id.orders_btn).performClick();
        return Robolectric.buildActivity(OrderManagementActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /**
     * Creates the seller and stores the login preferences that make the launcher go straight on to
     * the dashboard.
     */
    private void seller(String mobile) {
        ruid = server.createSeller(mobile, "secret1", "Order Shop");
        AppUtils.savePreferenceString(app, "SHARED_PREF_RUID", ruid);
        AppUtils.savePreferenceString(app, "SHARED_PREF_LOGIN_COMPLT_SESSION", "1");
    }

    /** The server's orders of one tab, in the order it lists them. */
    private List<Map<String, Object>> tab(String name) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> o : server.orders(ruid)) {
            // state_id up to 3 counts as Open, 4 and 5 as Shipped and anything higher as Closed;
            // for example an order with state 7 lands in Closed.
            int state = (Integer) o.get("state_id");
            if (name.equals(state <= 3 ? "Open" : state <= 5 ? "Shipped" : "Closed"))
                orders.add(o);
        }
        return orders;
    }

    /** The rows a list of orders takes: one per item and one per order. */
    private static int rows(List<Map<String, Object>> orders) {
        int rows = 0;
        for (Map<String, Object> o : orders)
            rows += ((List<?>) o.get("items")).size() + 1;
        return rows;
    }

    /**
     * Returns the order list of the first fragment of the given tab type that has a view, or null
     * while none does.
     */
    private static RecyclerView list(OrderManagementActivity screen, Class<?> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null)
                return (RecyclerView) f.getView().findViewById(R.id.order_listview);
        return null;
    }

    /**
     * Reports whether the in-page loader is visible; a tab with no view yet counts as still
     * loading, so a wait on it keeps polling.
     */
    private static boolean loading(OrderManagementActivity screen, Class<?> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null)
                return f.getView().findViewById(R.id.in_page_loader).getVisibility() == View.VISIBLE;
        return true;
    }

    private static void waitRows(RecyclerView list, int rows) {
        // Waits for the adapter count to equal the expected rows exactly, so an overshoot keeps
        // waiting as well.
        TestSupport.waitUntil(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind a view holder for a position that may lie off
        // screen.
        list.scrollToPosition(position);
        TestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a product row: the action panel of its order. */
    private static Dialog panel(RecyclerView list, int position) {
        // The latest dialog after the click is taken as the action panel of that row's order.
        row(list, position).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog panel, int button) {
        panel.findViewById(button).performClick();
        // Each action asks again in a second dialog; its yes button sends the action, and the
        // panel closing marks it as done.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        TestSupport.waitUntil("panel closed", () -> !panel.isShowing());
    }

    @Test
    public void tabsListTheirOrdersAndLoadTheNextPageAtTheEnd() {
        seller("9100000701");
        OrderManagementActivity screen = openOrders();
        List<Map<String, Object>> open = tab("Open");
        TestSupport.waitUntil("open tab", () -> list(screen, OpenOrdersFragment.class) != null);
        RecyclerView openList = list(screen, OpenOrdersFragment.class);
        // The first page holds the first 10 open orders, so if each had two items it would show 30
        // rows.
        waitRows(openList, rows(open.subList(0, 10)));
        Map<?, ?> address = (Map<?, ?>) open.get(0).get("address");
        assertEquals(address.get("first_name"),
                ((TextView) row(openList, 0).findViewById(R.id.customer_name)).getText().toString());

        // Showing the last row reaches the list end, which must fetch the next page.
        row(openList, openList.getAdapter().getItemCount() - 1);
        waitRows(openList, rows(open));
        List<Map<String, String>> asked = server.requests("orders/listOpen");
        // The next page's request starts at offset 10, right after the first page.
        assertEquals("10", asked.get(asked.size() - 1).get("start"));

        ((ViewPager) screen.findViewById(R.id.order_management_view_pager)).setCurrentItem(1);
        // After pager page 1 is selected, the closed tab's list must exist, and both the closed
        // and shipped tabs must show all their orders.
        TestSupport.waitUntil("closed tab", () -> list(screen, ClosedOrdersFragment.class) != null);
        waitRows(list(screen, ClosedOrdersFragment.class), rows(tab("Closed")));
        waitRows(list(screen, ShippedOrdersFragment.class), rows(tab("Shipped")));
    }

    @Test
    public void tabsThatCannotReachTheServerStopLoadingAndSaySo() throws Exception {
        seller("9100000705");
        // With the server down, each of the three tabs must end with its loader hidden instead of
        // loading forever.
        TestSupport.serverDown(() -> {
            OrderManagementActivity screen = openOrders();
            ((ViewPager) screen.findViewById(R.id.order_management_view_pager)).setCurrentItem(1);
            // A tab's lookup returning null counts as loading, so this wait also requires every
            // tab to have a view.
            for (Class<?> tab : new Class<?>[] {OpenOrdersFragment.class, ShippedOrdersFragment.class, ClosedOrdersFragment.class})
                TestSupport.waitUntil(tab.getSimpleName() + " stopped loading", () -> !loading(screen, tab));
        });
        // The failure must be reported to the user with a toast.
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // A timestamp that is not a whole number drops the page instead of crashing.
        assertNull(OrderListParser.parseOrders(new JSONObject("{\"orders\":[{\"_id\":\"O1\",\"cancel_time\":\"12.5\"}]}")));
    }

    @Test
    public void shippedTabLoadsItsNextPageToo() {
        seller("9100000702");
        // The first 9 open orders become shipped, so the shipped tab has more than the 10 orders
        // of a first page.
        for (Map<String, Object> o : tab("Open").subList(0, 9)) {
            // The state, its name and the allowed actions are changed together, as a shipped order
            // would have them.
            o.put("state_id", 4);
            o.put("state", "Shipped");
            o.put("actions", Arrays.asList("3"));
        }
        // Read after the changes so the expected rows include the moved orders.
        List<Map<String, Object>> shipped = tab("Shipped");
        // The screen is opened only after the server data changed, so its first load already sees
        // them.
        OrderManagementActivity screen = openOrders();
        TestSupport.waitUntil("shipped tab", () -> list(screen, ShippedOrdersFragment.class) != null);
        RecyclerView shippedList = list(screen, ShippedOrdersFragment.class);
        waitRows(shippedList, rows(shipped.subList(0, 10)));
        row(shippedList, shippedList.getAdapter().getItemCount() - 1);
        waitRows(shippedList, rows(shipped));
    }

    @Test
    public void actionsConfirmPaymentShipAddShipmentDetailAndCancel() {
        seller("9100000703");
        OrderManagementActivity screen = openOrders();
        List<Map<String, Object>> open = tab("Open");
        // These maps are the server's live records, so the state checks below see the changes the
        // actions make.
        Map<String, Object> first = open.get(0), second = open.get(1), shipped = tab("Shipped").get(0);
        TestSupport.waitUntil("tabs", () -> list(screen, OpenOrdersFragment.class) != null
                && list(screen, ShippedOrdersFragment.class) != null);
        RecyclerView openList = list(screen, OpenOrdersFragment.class);
        int rows = rows(open.subList(0, 10));
        waitRows(openList, rows);

        // Confirming payment moves the first order to state 2, still open, so the row count stays
        // the same.
        confirm(panel(openList, 0), R.id.confirm_pay_btn);
        assertEquals(2, first.get("state_id"));
        assertEquals(rows, openList.getAdapter().getItemCount());

        // Shipped, the order leaves the open tab, and the rows after it open the next order.
        confirm(panel(openList, 0), R.id.mark_as_shipped_btn);
        // State 4 is shipped, so the first order's rows must leave the open list.
        assertEquals(4, first.get("state_id"));
        waitRows(openList, rows - rows(open.subList(0, 1)));
        // With the first order gone the second comes first, so its order row sits right after its
        // item rows, at an index equal to its item count.
        row(openList, ((List<?>) second.get("items")).size()).findViewById(R.id.view_od_tv).performClick();
        // The details screen must receive the order as a parcelable extra whose order number is
        // the server's _id.
        OrderModel opened = shadowOf(screen).getNextStartedActivity().getParcelableExtra("order details");
        assertEquals(second.get("_id"), opened.getOrderNumber());

        // Row 0 now belongs to the second order; cancelling sets state 7, which is closed, so its
        // rows leave the list too.
        confirm(panel(openList, 0), R.id.cancel_order_btn);
        assertEquals(7, second.get("state_id"));
        waitRows(openList, rows - rows(open.subList(0, 2)));

        // The shipment detail needs a tracking number.
        RecyclerView shippedList = list(screen, ShippedOrdersFragment.class);
        // The assertions expect row 0 of the shipped list to still belong to the shipped order
        // captured before any action.
        Dialog panel = panel(shippedList, 0);
        panel.findViewById(R.id.add_shipment_detail_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // Submitting with an empty tracking number must keep the form open and show a toast asking
        // for all fields.
        form.findViewById(R.id.shipmnt_yes_btn).performClick();
        TestSupport.waitUntil("toast", () -> "Please enter all the fields ".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.tracking_num_et)).setText("AWB4242");
        ((Spinner) form.findViewById(R.id.courier_spinner)).setSelection(2);
        // With the number typed and the courier at position 2, which the check below expects to be
        // DTDC, the submit goes through and sets state 5.
        form.findViewById(R.id.shipmnt_yes_btn).performClick();
        TestSupport.waitUntil("panel closed", () -> !panel.isShowing());
        assertEquals("AWB4242", shipped.get("awb"));
        assertEquals("DTDC", shipped.get("transporter"));
        assertEquals(5, shipped.get("state_id"));
    }

    @Test
    public void detailsOpenFromARowAndFromAnOrderPushAndDialTheCustomer() {
        seller("9100000704");
        OrderManagementActivity screen = openOrders();
        Map<String, Object> order = tab("Open").get(0);
        Map<?, ?> address = (Map<?, ?>) order.get("address");
        // The order row, which holds the view details link, follows the order's item rows at index
        // items.
        int items = ((List<?>) order.get("items")).size();
        TestSupport.waitUntil("open tab", () -> list(screen, OpenOrdersFragment.class) != null);
        RecyclerView openList = list(screen, OpenOrdersFragment.class);
        // More rows than items means the first order's own row has been added.
        TestSupport.waitUntil("rows", () -> openList.getAdapter().getItemCount() > items);
        row(openList, items).findViewById(R.id.view_od_tv).performClick();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        // The details list has a header at row 0, then one row per item, then a summary row at
        // items plus 1.
        RecyclerView lines = (RecyclerView) details.findViewById(R.id.product_details_recyclerview);
        View header = row(lines, 0);
        assertEquals(address.get("first_name"), ((TextView) header.findViewById(R.id.cust_name_tv)).getText().toString());
        assertEquals(String.valueOf(order.get("net_amount")),
                ((TextView) row(lines, items + 1).findViewById(R.id.order_total_tv)).getText().toString());
        // Tapping the phone area must open the dialler with the customer's mobile rather than
        // place a call.
        header.findViewById(R.id.phone_lay).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + address.get("mobile"), dial.getDataString());

        // A pushed order opens from the notification list, by its id.
        Map<String, Object> pushed = tab("Shipped").get(0);
        // The intent has the shape of a GCM receive broadcast and is delivered straight to the
        // listener service; notificationText carries the order id as JSON.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(app, MyGcmListenerService.class);
        push.putExtra("landingPageType", "8");
        push.putExtra("notificationText", "{\"Title\":\"Order\",\"Text\":\"Order shipped\",\"orderId\":\"" + pushed.get("_id") + "\"}");
        // The service runs by hand from the intent, and the notification it handles must then
        // appear in the notification list.
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
        dashboard.findViewById(R.id.notif_iv).performClick();
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        android.widget.ListView rowsList = (android.widget.ListView) notifications.findViewById(R.id.notification_list_view);
        TestSupport.waitUntil("notification", () -> rowsList.getChildCount() > 0);
        // Tapping the notification must open the details screen with the pushed order's id, and
        // that screen then loads the order.
        rowsList.getChildAt(0).findViewById(R.id.notification_row_tv).performClick();
        OrderDetailsActivity byId = Robolectric.buildActivity(OrderDetailsActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        RecyclerView pushedLines = (RecyclerView) byId.findViewById(R.id.product_details_recyclerview);
        int pushedItems = ((List<?>) pushed.get("items")).size();
        // A header, one row per item and a summary give pushedItems plus 2 rows; for 3 items that
        // is 5.
        TestSupport.waitUntil("details", () -> pushedLines.getAdapter().getItemCount() == pushedItems + 2);
        assertEquals(pushed.get("_id"),
                ((TextView) row(pushedLines, pushedItems + 1).findViewById(R.id.order_num_tv)).getText().toString());
        assertEquals(pushed.get("awb"),
                ((TextView) row(pushedLines, pushedItems + 1).findViewById(R.id.tracking_num_tv)).getText().toString());
    }
}
