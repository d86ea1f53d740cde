/*
 * Shows shipped orders in a RecyclerView and holds the state the other shipped-order classes
 * share. It sends the first page request, and ShippedOrdersCallback fills orders and orderPoints
 * and attaches a ShippedOrdersScrollListener. That listener then asks for further pages through
 * loadOrders. Adapter positions are turned into order indices through orderPoints, both for the
 * action dialog and for the details screen. ShippedOrderUpdateListener, passed to the dialog,
 * edits these same fields.
 */
package com.shopping.onlineshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.onlineshop.R;
import com.shopping.onlineshop.activity.OrderDetailsActivity;
import com.shopping.onlineshop.adapter.OrderListAdapter;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.callback.PageSelectListener;
import com.shopping.onlineshop.dialog.OrderActionDialog;
import com.shopping.onlineshop.layout.SwipeToRefreshLayout;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.RequestParams;
import com.shopping.onlineshop.util.OkHttpHandler;

import java.util.ArrayList;

public class ShippedOrdersFragment extends BaseFragment implements View.OnClickListener, PageSelectListener {

    /**
     * Stays null until the first successful page, which is how the callback tells a first page
     * from a later one.
     */
    ArrayList<OrderModel> orders = null;
    private RecyclerView recyclerView = null;
    SwipeToRefreshLayout refreshLayout = null;
    OrderRequestModel request = null;
    int offset = 0;
    /**
     * One entry per adapter row; each entry maps a row back to an index in orders.
     */
    ArrayList<OrderPointingModel> orderPoints = null;
    /**
     * Rebuilt from the server "count" on each page and passed to the scroll listener.
     */
    int totalCount = 0;
    RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private OrderListener orderListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.order_management_open_fragement_layout, container, false);
        // The adapter is created before any data arrives, with both lists still null. The callback
        // later supplies real lists through updateData.
        setupRecyclerView(mainView);
        refreshLayout = (SwipeToRefreshLayout) mainView.findViewById(R.id.refresh_view);
        final TextView textView = (TextView) mainView.findViewById(android.R.id.empty);
        // The first request always starts at offset 0 with a page size of 10.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            request = new OrderRequestModel();
            request.setOffset(offset);
            request.setLimit(10);
            request.setStatus(AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_RUID"));
            loadOrders(getActivity(), ApiUrls.ordersUrl + "Shipped", request, 22);
        } else {
            // Offline, the loader is hidden at once, since no callback will come to hide it.
            View loader = mainView.findViewById(R.id.in_page_loader);
            if (loader != null) {
                loader.setVisibility(View.GONE);
            }
            AppUtils.showToast(getActivity(), "Network Connectivity Issue");
        }
        // Used only when showOrderDialog opens the action dialog.
        orderListener = new ShippedOrderUpdateListener(this);
        return mainView;
    }

    final void loadOrders(Context context, String url, Object input, int requestCode) {
        ShippedOrdersCallback callback = new ShippedOrdersCallback(this, context, "order_shipped_page", "load", requestCode);
        // The request code goes both into the parameters and into the callback, which only handles
        // 22.
        OkHttpHandler.request(context, url, RequestParams.buildParams(requestCode, input), callback);
    }

    private void showOrderDialog(OrderModel orderModel, int position) {
        OrderActionDialog orderActionDialog = new OrderActionDialog(getActivity(), orderModel, position, orderListener);
        orderActionDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onImageFailed(View view, int position, Bitmap bitmap) {
        // position is an adapter row, mapped through its pointer to the order index. Both image
        // callbacks open the action dialog for that order.
        if (orderPoints != null && orderPoints.get(position) != null) {
            int orderIndex = orderPoints.get(position).getOrderPosition();
            showOrderDialog(orders.get(orderIndex), orderIndex);
        }
    }

    @Override
    public void onImageLoaded(View view, int position, Bitmap bitmap) {
        if (orderPoints != null && orderPoints.get(position) != null) {
            int orderIndex = orderPoints.get(position).getOrderPosition();
            showOrderDialog(orders.get(orderIndex), orderIndex);
        }
    }

    public void setupRecyclerView(View mainView) {
        recyclerView = (RecyclerView) mainView.findViewById(R.id.order_listview);
        layoutManager = new
                LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Passes the current orders and orderPoints, which are null when called from onCreateView.
        adapter = new OrderListAdapter(orders, getActivity(), 0, this, orderPoints);
        recyclerView.setAdapter(adapter);
    }

    final void setScrollListener() {
        // Replaces any earlier listener. totalCount goes to the base class as its second
        // constructor argument.
        recyclerView.setOnScrollListener(new ShippedOrdersScrollListener(this, (LinearLayoutManager) layoutManager, totalCount));
    }

    @Override
    public void onPageSelected(int position) {
        // A row of either type opens the details screen for the order it belongs to.
        if (orderPoints != null && orderPoints.get(position) != null) {
            int orderIndex = orderPoints.get(position).getOrderPosition();
            Intent orderIntent = new Intent(getActivity(), OrderDetailsActivity.class);
            orderIntent.putExtra("order details", orders.get(orderIndex));
            startActivity(orderIntent);
        }
    }
}
