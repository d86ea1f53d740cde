/*
 * Shows the user's open orders in a RecyclerView, ten per request. onCreateView sets up an adapter
 * with no data yet and sends the first request, with request code 21, through an
 * OpenOrdersCallback. openOrders and orderPointers are package-private so helpers in this package
 * can work on them. OpenOrderChangeListener edits them after the action dialog and calls
 * attachScrollListener with the updated totalItems. Row callbacks turn a row position into an
 * order index through orderPointers.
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
 * Class to render open orders list
 */

public class OpenOrdersFragment extends BaseFragment implements View.OnClickListener, OrderItemListener {
    /**
     * Lists open orders in pages of 10. Row callbacks use a pointer's order position as index into
     * openOrders.
     */
    RecyclerView.Adapter orderAdapter;
    /**
     * Kept so attachScrollListener can pass it on as a LinearLayoutManager.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Null until data arrives; its indices are the order positions held in orderPointers.
     */
    ArrayList<OrderModel> openOrders = null;
    /**
     * One pointer per row, giving the order position that row belongs to.
     */
    ArrayList<OrderPointingModel> orderPointers = null;
    private RecyclerView recyclerView = null;
    SwipeToRefreshLayout swipeRefreshLayout = null;
    /**
     * Replaced for each request.
     */
    OrderRequestModel orderRequest = null;
    /**
     * 0 for the first request.
     */
    int pageOffset = 0;
    private OrderListener orderChangeListener = null;
    /**
     * Lowered by OpenOrderChangeListener on removal and passed to the scroll listener as its
     * threshold.
     */
    int totalItems = 0;
    private int scrollThreshold = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_management_open_fragement_layout, container, false);
        setupRecyclerView(view);
        // Assigned before the request goes out.
        swipeRefreshLayout = (SwipeToRefreshLayout) view.findViewById(R.id.refresh_view);

        TextView emptyTextView = (TextView) view.findViewById(android.R.id.empty);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            orderRequest = new OrderRequestModel();
            orderRequest.setOffset(pageOffset);
            orderRequest.setLimit(10);
            // The stored RUID preference goes into the status field.
            orderRequest.setStatus(AppUtils.getPreferenceString(getActivity(),"SHARED_PREF_RUID"));
            // Code 21 is passed on to the callback with the request.
            requestOpenOrders(getActivity(), ApiUrls.ordersUrl + "Open", orderRequest, 21);

        } else {
            // Offline: the loader is hidden and no request is made.
            view.findViewById(R.id.in_page_loader).setVisibility(View.GONE);
            AppUtils.showToast(getActivity(),"Network Connectivity Issue");
        }
        // Created after the request; only the action dialog receives it.
        orderChangeListener=new OpenOrderChangeListener(this);
        return view;
    }
    /**
     * OkHttp request instance
     */
    final void requestOpenOrders(Context context, String url, Object object, int requestCode) {

        // The page and action labels go to HttpResponseHandler's constructor.
        OpenOrdersCallback callback = new OpenOrdersCallback(this,context, "order_open_page", "load",requestCode);
        OkHttpHandler.request(context,url, RequestParams.buildParams(requestCode,object),callback);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * position is an order index, which OpenOrderChangeListener matches against pointer order
     * positions and uses to index openOrders.
     */
    private void showCancelDialog(OrderModel order,int position){
        OrderActionDialog dialog=new OrderActionDialog(getActivity(),order,position,orderChangeListener);
        dialog.show();
    }

    @Override
    public void onImageFailed(View view, int position, Bitmap bitmap) {
        // position is a row index and must be below orderPointers.size(), or get throws.
        if (orderPointers!=null && orderPointers.get(position)!=null) {
            int orderIndex=orderPointers.get(position).getOrderPosition();
            // The dialog gets the order index, which its listener matches against order positions.
            showCancelDialog(openOrders.get(orderIndex),orderIndex);

        }
    }

    @Override
    public void onImageLoaded(View view, int position, Bitmap bitmap) {
        // Same as onImageFailed: both open the action dialog for the row's order.
        if (orderPointers!=null && orderPointers.get(position)!=null) {
            int orderIndex=orderPointers.get(position).getOrderPosition();
            showCancelDialog(openOrders.get(orderIndex),orderIndex);

        }
    }
    /**
     * Call to setup order list recycler view
     */
    public void setupRecyclerView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.order_listview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Built with the current lists, which are null on first creation; OpenOrderChangeListener
        // later passes lists through updateData.
        orderAdapter = new OrderListAdapter(openOrders, getActivity(), 0, this,orderPointers);
        recyclerView.setAdapter(orderAdapter);
    }

     final void attachScrollListener() {
        // Each call installs a fresh listener holding the current totalItems.
        recyclerView.setOnScrollListener(new OpenOrdersScrollListener(this, (LinearLayoutManager) layoutManager, totalItems));
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Any row of an order, item or order row, leads to the same order's details.
        if (orderPointers!=null && orderPointers.get(pageIndex)!=null) {
            int orderIndex=orderPointers.get(pageIndex).getOrderPosition();
            Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("order details",openOrders.get(orderIndex));
            startActivity(intent);

        }

    }
}
