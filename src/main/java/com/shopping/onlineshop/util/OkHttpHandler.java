package com.shopping.onlineshop.util;

import android.content.Context;
import android.util.Log;

import com.d.a.ae;
import com.d.a.ap;
import com.d.a.as;
import com.d.a.au;
import com.d.a.av;
import com.shopping.onlineshop.callback.HttpResponseHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Posts form requests through one static client shared by every call.
 */
public class OkHttpHandler {
    private static ap client = null;
    private static int shortTimeout = 30;// in seconds
    /**
     * Public, so callers can change the long timeout for all later requests.
     */
    public static int longTimeout = 60;// in seconds

    private static void configureClient(Context context, boolean isLongTimeoutRequired) {
        if (client == null) {
            Log.d("OkHttpHandler", "creating new client");
            client = new ap();
        }
        // The chosen value is passed to both calls. The client is shared, so this setting also
        // applies to requests already in flight on it.
        client.a(isLongTimeoutRequired ? longTimeout : shortTimeout, TimeUnit.SECONDS);
        client.b(isLongTimeoutRequired ? longTimeout : shortTimeout, TimeUnit.SECONDS);
    }

    public static void request(Context context, String url, Map<String, String> params,
                               HttpResponseHandler responseHandler) {
        request(context, url, params, responseHandler, false);
    }

    public static void request(Context context, String url, Map<String, String> params,
                               HttpResponseHandler responseHandler, boolean longTimeoutRequired) {
        if (url == null) {
            responseHandler.notifyError(new IOException("Unexpected responseCode "));
            new IOException("URL cannot be null");
            return;
        }
        configureClient(context, longTimeoutRequired);
        ae formBuilder = new ae();
        if (params != null) {
            // This writes into the caller's map. The loop below then removes every entry, so the
            // caller's map is empty afterwards.
            params.put("device_id", AppUtils.getAndroidId(context));
            params.put("version_no", AppUtils.getAppVersion(context));
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> param = iterator.next();
                // Entries with null values are dropped from the form but still removed from the
                // map.
                if (param.getValue() != null) {
                    formBuilder.a(param.getKey().toString(), param.getValue().toString());
                }
                iterator.remove();
            }
        }
        av formBody = formBuilder.a();
        au requestBuilder = newRequestBuilder(context, url);
        as request = requestBuilder.a(formBody).a();
        client.a(request).a(responseHandler);
    }

    private static au newRequestBuilder(Context context, String url) {
        au requestBuilder= new au().a(url);
        return requestBuilder;
    }
}
