/*
 * Sends URL-encoded form POSTs asynchronously with OkHttp and adds the device id and app version
 * to every non-null parameter map. request gets a per-call copy of the client from configureClient
 * with a 30- or 60-second timeout, encodes the map into a form body and hands the response to the
 * supplied handler.
 */
package com.shopping.onlineshop.util;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.shopping.onlineshop.callback.HttpResponseHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Posts form requests through copies of one static client shared by every call.
 */
public class OkHttpHandler {
    /**
     * Created lazily on first use and never replaced; each request works on a clone of it.
     */
    private static OkHttpClient client = null;
    private static int shortTimeout = 30;// in seconds
    /**
     * Public and mutable, so changing it affects every later long-timeout request.
     */
    public static int longTimeout = 60;// in seconds

    /**
     * The class lock ensures that only one client is created, even when requests start on several
     * threads at once.
     */
    private static synchronized OkHttpClient configureClient(Context context, boolean isLongTimeoutRequired) {
        if (client == null) {
            Log.d("OkHttpHandler", "creating new client");
            client = new OkHttpClient();
        }
        // The chosen value is passed to both calls, on a copy of the shared client, so it applies
        // to this request alone.
        OkHttpClient requestClient = client.clone();
        requestClient.setConnectTimeout(isLongTimeoutRequired ? longTimeout : shortTimeout, TimeUnit.SECONDS);
        requestClient.setReadTimeout(isLongTimeoutRequired ? longTimeout : shortTimeout, TimeUnit.SECONDS);
        return requestClient;
    }

    public static void request(Context context, String url, Map<String, String> params,
                               HttpResponseHandler responseHandler) {
        // Uses the 30-second timeout.
        request(context, url, params, responseHandler, false);
    }

    public static void request(Context context, String url, Map<String, String> params,
                               HttpResponseHandler responseHandler, boolean longTimeoutRequired) {
        // A null URL is reported through the handler's error callback instead of being thrown, and
        // no request is sent.
        if (url == null) {
            responseHandler.notifyError(new IOException("Unexpected responseCode "));
            new IOException("URL cannot be null");
            return;
        }
        OkHttpClient requestClient = configureClient(context, longTimeoutRequired);
        FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        // The caller's map is modified: device_id and version_no are added, then every entry is
        // removed while iterating, so the map is empty afterwards and must support put and
        // Iterator.remove. Entries with null values are left out of the form, and a null map posts
        // an empty form without the device fields.
        if (params != null) {
            params.put("device_id", AppUtils.getAndroidId(context));
            params.put("version_no", AppUtils.getAppVersion(context));
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> param = iterator.next();
                if (param.getValue() != null) {
                    formBuilder.add(param.getKey().toString(), param.getValue().toString());
                }
                iterator.remove();
            }
        }
        RequestBody formBody = formBuilder.build();
        Request.Builder requestBuilder = newRequestBuilder(context, url);
        Request request = requestBuilder.post(formBody).build();
        // enqueue returns at once; the handler is called later on OkHttp's own threads, not on the
        // caller's thread.
        requestClient.newCall(request).enqueue(responseHandler);
    }

    /**
     * Holds only the URL; request adds the POST body.
     */
    private static Request.Builder newRequestBuilder(Context context, String url) {
        return new Request.Builder().url(url);
    }
}
