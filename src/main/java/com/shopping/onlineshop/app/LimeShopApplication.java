package com.shopping.onlineshop.app;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.shopping.onlineshop.modal.OrderItem;
import com.shopping.onlineshop.modal.OrderSummary;
import com.shopping.onlineshop.service.AppBackgroundService;
import com.shopping.onlineshop.util.AppUtils;

import java.util.ArrayList;

/**
 * The application: holds the shared app config (session id, device identity and the queued
 * events) and tracks whether a screen is showing; when none has come back shortly after a pause,
 * the app went to the background and AppBackgroundService pings the server.
 */
public class LimeShopApplication extends Application {
    private static LimeShopApplication instance;
    private OrderSummary appConfig;
    private boolean activityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static LimeShopApplication getInstance() {
        return instance;
    }

    /**
     * One shared object: name, screen, model, app version, OS version and device type of this
     * install, plus the session id (orderDate) and the event queue (items).
     */
    public synchronized OrderSummary getAppConfig() {
        if (appConfig == null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            appConfig = new OrderSummary();
            appConfig.setOrderId(getPackageName());
            appConfig.setOrderNumber(metrics.widthPixels + "x" + metrics.heightPixels);
            appConfig.setOrderStatus(Build.MODEL);
            appConfig.setOrderTotal(AppUtils.getAppVersion(this));
            appConfig.setOrderCurrency(Build.VERSION.RELEASE);
            appConfig.setOrderNote("android");
            appConfig.setItems(new ArrayList<OrderItem>());
        }
        return appConfig;
    }

    public void activityResumed() {
        activityVisible = true;
    }

    public void activityPaused() {
        activityVisible = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activityVisible) {
                    startService(new Intent(LimeShopApplication.this, AppBackgroundService.class));
                }
            }
        }, 2000);
    }
}
