/*
 * Turns OkHttp results into callbacks on the main thread. onFailure and onResponse sort each
 * result by outcome and status code, may log an analytics event, and post a runnable to a Handler
 * on the context's main looper. JSON objects go to onSuccess, and 200 bodies also go to
 * onSuccessWithDate. JSON arrays go to onSuccessArray. Other failures go to onError, except a 403,
 * which clears the login state and opens the start screen. The response code is saved to
 * preferences before delivery, so callbacks can read it. Subclasses must implement onSuccess and
 * onError.
 */
package com.shopping.onlineshop.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.shopping.onlineshop.activity.LimeShopActivity;
import com.shopping.onlineshop.analytics.AnalyticsHelper;
import com.shopping.onlineshop.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpResponseHandler implements Callback {
    private final String tag = "OK HTTP RESPONSE HANDLER";
    private final String statusSuccess = "success";
    private final String statusTimeout = "error_timeout";
    private final String statusError = "error";
    private final String statusError403 = "error403";
    private final String statusError401 = "error401";
    /**
     * Supplies the main looper for every posted callback and the preference store; it must be
     * non-null before any result arrives.
     */
    private Context context;
    /**
     * These analytics event fields are sent by reportStatus only when category is a valid string.
     */
    private String category;
    private String action;
    private String label;
    /**
     * When true, notifyError posts an empty-object onSuccess instead of onError; no method of this
     * class changes it from false.
     */
    private boolean runSynchronously = false;

    /**
     * This constructor leaves category, action and label null.
     */
    public HttpResponseHandler(Context context) {
        this.context = context;
    }


    /**
     * Delegates with a null label.
     */
    public HttpResponseHandler(Context context, String category, String action) {
        this(context, category, action, null);
    }

    /**
     * Delegates with a null headers map.
     */
    public HttpResponseHandler(Context context, String category, String action, String label) {
        this(context, category, action, null, label);
    }

    /**
     * Every constructor that takes a category ends here.
     */
    public HttpResponseHandler(Context context, String category, String action, Map<String, String> headers, String label) {
        this.context = context;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    /**
     * Builds a new Handler bound to the main looper on each call, so posted runnables run on the
     * UI thread.
     */
    private Handler mainHandler() {
        return new Handler(this.context.getMainLooper());
    }

    @Override
    public void onFailure(Request request, IOException ex) {
        if (ex != null && ex instanceof SocketTimeoutException) {
            reportStatus("error_timeout");
        } else {
            reportStatus("error");
        }

        // The failure then reaches onError through a post to the main looper.
        notifyError(ex);
    }

    @Override
    public void onResponse(Response response) {


        // A failed response whose code the switch below does not handle posts onError and ends
        // here, so its body is not delivered too.
        if (!response.isSuccessful() && response.code() != 400 && response.code() != 403 && response.code() != 500) {
            reportStatus("error");
            notifyError(new IOException("Unexpected code " + response));
            // The body is closed here because this return comes before the try, so the finally
            // block below does not run.
            org.apache.commons.io.IOUtils.closeQuietly(response.body());
            return;
        }

        // Declared outside the try so the JSONException handler can retry the same text as an
        // array.
        String bodyString = null;

        try {
            InputStream inputStream = response.body().byteStream();
            // Read now so it can be passed to onSuccessWithDate; it is null when the header is
            // absent.
            String responseDate = response.header("Date");
            if (inputStream != null) {
                // Reads the whole stream as UTF-8; a body that is not a JSON object makes the next
                // line throw JSONException.
                bodyString = org.apache.commons.io.IOUtils.toString(inputStream, "UTF-8");
                JSONObject jsonObject = new JSONObject(bodyString);
                // Saved before any callback is posted, so callbacks can read the code from
                // preferences.
                AppUtils.savePreferenceString(context.getApplicationContext(), "SHARED_PREF_STATUS_CODE", "" + response.code());
                // Only a 2xx code, 400, 403 or 500 reaches this point; a 201 with a JSON object,
                // for example, lands in default.
                switch (response.code()) {
                    case 200:

                        reportStatus("success");
                        // A 200 posts onSuccess and then onSuccessWithDate on the same looper, so
                        // a subclass that overrides both sees the same object twice, in that
                        // order.
                        deliverSuccess(jsonObject);
                        deliverSuccessWithDate(jsonObject, responseDate);

                        break;
                    case 400:

                        reportStatus("error");
                        // 400 and 500 bodies still go to onSuccess; subclasses tell them apart by
                        // the saved status code.
                        deliverSuccess(jsonObject);

                        break;
                    case 403:

                        // Session rejected: clear the stored login state and go back to the start screen.
                        AppUtils.savePreferenceString(context, "SHARED_PREF_RUID", "");
                        AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_COMPLT_SESSION", "0");
                        AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_CREATE_SHOP_COMPLT_SESSION", "0");
                        AppUtils.savePreferenceString(context, "SHARED_PREF_LOGIN_SESSION_CREATE_SHOP_ADD_PROD", "0");

                        Intent intent = new Intent(context, LimeShopActivity.class);
                        // NO_HISTORY keeps the start screen off the back stack; NEW_TASK is needed
                        // when the context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // No success or error callback is posted for a 403.
                        reportStatus("error");

                        break;
                    case 500:

                        reportStatus("error");
                        deliverSuccess(jsonObject);

                        break;
                    default:

                        reportStatus("error");
                        // Other codes that reach the switch, such as 201, go to onError.
                        notifyError(new IOException("Unexpected Response Code "));

                        break;
                }
            }
        } catch (JSONException ex) {
            // A body that is not a JSON object is tried again as a JSON array. Its status code is
            // saved too, since the array callbacks read it.
            if (bodyString != null) {
                try {
                    JSONArray jsonArray = new JSONArray(bodyString);
                    AppUtils.savePreferenceString(context.getApplicationContext(), "SHARED_PREF_STATUS_CODE", "" + response.code());
                    deliverArray(jsonArray);
                    reportStatus("success");
                } catch (JSONException exc) {
                    reportStatus("success");
                    // Text that is neither a JSON object nor a JSON array ends in onError.
                    notifyError(exc);
                }
            } else {
                notifyError(ex);
            }
        } catch (IOException ex) {
            // Stream and read failures go to onError.
            notifyError(ex);
        } finally {
            // Closes the body on every path through the try, including the exception paths.
            org.apache.commons.io.IOUtils.closeQuietly(response.body());
        }
    }

    /**
     * With the flag false, posts an ErrorRunnable to the main looper, so onError runs on the UI
     * thread rather than on the OkHttp thread.
     */
    public void notifyError(Exception ex) {
        if (this.runSynchronously) {
            this.deliverSuccess(null);
        } else {
            this.mainHandler().post(new ErrorRunnable(this, ex));
        }

    }

    /**
     * If the object is null, SuccessObjectRunnable passes an empty JSONObject instead.
     */
    private void deliverSuccess(JSONObject response) {
        (new Handler(context.getMainLooper())).post(new SuccessObjectRunnable(this, response));
    }

    private void deliverSuccessWithDate(JSONObject response, String responseDate) {
        (new Handler(context.getMainLooper())).post(new SuccessDateRunnable(this, response, responseDate));
    }

    private void deliverArray(JSONArray response) {
        (new Handler(context.getMainLooper())).post(new SuccessArrayRunnable(this, response));
    }

    /**
     * Does nothing unless a subclass overrides it, so array bodies go unseen by default.
     */
    public void onSuccessArray(JSONArray response) {
    }

    public abstract void onSuccess(JSONObject response);

    /**
     * Does nothing by default, so a subclass gets 200 bodies only through onSuccess unless it
     * overrides this.
     */
    public void onSuccessWithDate(JSONObject response, String responseDate) {
    }

    public abstract void onError(Throwable error);

    /**
     * Sends category, action and label to analytics only when category is a valid string.
     */
    private void reportStatus(String status) {
        if (AppUtils.isValidString(this.category)) {
            AnalyticsHelper.trackEvent(this.context, this.category, this.action, null, this.label);
        }
    }
}
