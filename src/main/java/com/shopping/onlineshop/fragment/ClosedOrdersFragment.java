/*
 * Shows the user's closed orders in a RecyclerView, ten per request. onCreateView sets up the
 * adapter and sends the first request with offset 0. ClosedOrdersCallback fills closedOrders and
 * orderPointers, ClosedOrdersScrollListener asks for the next page from the current order count,
 * and ClosedOrderChangeListener applies what the action dialog returns. These helpers read and
 * write the package-private fields directly. After each change the lists are handed to the adapter
 * and attachScrollListener runs again.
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
import com.shopping.onlineshop.callback.OrderItemListener;
import com.shopping.onlineshop.callback.OrderListener;
import com.shopping.onlineshop.api.ApiUrls;
import com.shopping.onlineshop.dialog.OrderActionDialog;
import com.shopping.onlineshop.layout.SwipeToRefreshLayout;
import com.shopping.onlineshop.modal.OrderModel;
import com.shopping.onlineshop.modal.OrderPointingModel;
import com.shopping.onlineshop.modal.OrderRequestModel;
import com.shopping.onlineshop.util.AppUtils;
import com.shopping.onlineshop.util.OkHttpHandler;
import com.shopping.onlineshop.util.RequestParams;

import java.util.ArrayList;

/**
 * Lists closed orders in pages of 10. Row callbacks look up orderPointers by row position and use
 * its order position as the index into closedOrders.
 */
public class ClosedOrdersFragment extends BaseFragment implements View.OnClickListener, OrderItemListener {

    /**
     * Only ever assigned an OrderListAdapter, which is why the helpers can cast it to call
     * updateData.
     */
    RecyclerView.Adapter orderAdapter;
    private OrderListener orderChangeListener;
    /**
     * Null until the first page arrives. Index i here is the order position stored in the pointers
     * for that order.
     */
    ArrayList<OrderModel> closedOrders = null;
    private RecyclerView recyclerView = null;
    SwipeToRefreshLayout swipeRefreshLayout = null;
    /**
     * Rebuilt for every request, first here and then by the scroll listener.
     */
    OrderRequestModel orderRequest = null;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * 0 for the first request; the scroll listener sets it to the number of orders already held.
     */
    int pageOffset = 0;
    /**
     * One entry per list row, in row order, naming the order, the view type and, for item rows,
     * the item index.
     */
    ArrayList<OrderPointingModel> orderPointers = null;
    /**
     * Grown by the callback and lowered on removal; attachScrollListener passes it as the scroll
     * threshold.
     */
    int totalItems = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_management_open_fragement_layout, container, false);
        setupRecyclerView(view);
        // Assigned before the request is sent, since the callback and the scroll listener use it.
        swipeRefreshLayout = (SwipeToRefreshLayout) view.findViewById(R.id.refresh_view);
        TextView emptyTextView = (TextView) view.findViewById(android.R.id.empty);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            orderRequest = new OrderRequestModel();
            // The status field gets the stored RUID preference, as in every closed-orders request.
            orderRequest.setOffset(pageOffset);
            orderRequest.setLimit(10);
            orderRequest.setStatus(AppUtils.getPreferenceString(getActivity(), "SHARED_PREF_RUID"));
            requestClosedOrders(getActivity(), ApiUrls.ordersUrl + "Closed", orderRequest, 23);
        } else {
            // Offline: no request is made, so the lists stay null and no scroll listener is
            // attached.
            view.findViewById(R.id.in_page_loader).setVisibility(View.GONE);

            AppUtils.showToast(getActivity(),"Network Connectivity Issue");
        }
        // Created after the request is sent; only showCancelDialog passes it on.
        orderChangeListener = new ClosedOrderChangeListener(this);
        return view;
    }

    /**
     * Requests a page of closed orders from the server.
     */
    final void requestClosedOrders(Context context, String url, Object object, int requestCode) {
        // The page and action labels go to HttpResponseHandler's constructor, and requestCode
        // picks the branch in onSuccess.
        ClosedOrdersCallback callback = new ClosedOrdersCallback(this,context, "order_closed_page", "load",requestCode);
        OkHttpHandler.request(context, url, RequestParams.buildParams(requestCode, object), callback);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * position must be the order index, since the listener matches it against pointer order
     * positions and uses it to index closedOrders.
     */
    private void showCancelDialog(OrderModel order, int position) {
        OrderActionDialog dialog = new OrderActionDialog(getActivity(), order, position, orderChangeListener);
        dialog.show();
    }

    @Override
    public void onImageFailed(View view, int position, Bitmap bitmap) {
        // position is a row index and must be below orderPointers.size(), or get throws.
        if (orderPointers != null && orderPointers.get(position) != null) {
            int orderIndex = orderPointers.get(position).getOrderPosition();
            // The dialog gets the order index, not the row position, because its listener matches
            // pointers by comparing getOrderPosition() with that index.
            showCancelDialog(closedOrders.get(orderIndex), orderIndex);
        }
    }

    @Override
    public void onImageLoaded(View view, int position, Bitmap bitmap) {
        // Same as onImageFailed: both open the action dialog for the row's order.
        if (orderPointers != null && orderPointers.get(position) != null) {
            int orderIndex = orderPointers.get(position).getOrderPosition();
            showCancelDialog(closedOrders.get(orderIndex), orderIndex);
        }
    }

    /**
     * Call to setup order list recycler view
     */
    public void setupRecyclerView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.order_listview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // On first creation both lists are still null; the callback later passes the real lists
        // through updateData.
        orderAdapter = new OrderListAdapter(closedOrders, getActivity(), 0, this, orderPointers);
        recyclerView.setAdapter(orderAdapter);
    }

    final void attachScrollListener() {
        // A new listener replaces the old one on each call, so paging uses the current totalItems.
        recyclerView.setOnScrollListener(new ClosedOrdersScrollListener(this, (LinearLayoutManager) layoutManager, totalItems));
    }

    @Override
    public void onPageSelected(int pageIndex) {
        if (orderPointers != null && orderPointers.get(pageIndex) != null) {
            // pageIndex is used as a row index, so tapping any item row or the order row of an
            // order opens that same order's details.
            int orderIndex = orderPointers.get(pageIndex).getOrderPosition();
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("order details", closedOrders.get(orderIndex));
            startActivity(intent);
        }
    }
}
