/*
 * Applies the session-id reply to a SessionRequestTask. Both success callbacks store the id in the
 * task's OrderSummary and stamp the time in preferences. The dated callback also completes the
 * task's ResultData and notifies its listener. Both act only when the stored status-code
 * preference equals "200".
 */
package com.shopping.onlineshop.task;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SessionResponseHandler extends HttpResponseHandler {

    final SessionRequestTask task;

    SessionResponseHandler(SessionRequestTask task, Context context, String requestPage, String actionName) {
        super(context, requestPage, actionName);
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if("200".equals(AppUtils.getPreferenceString(task.context.getApplicationContext(), "SHARED_PREF_STATUS_CODE"))){
            try {
                if(json.has("session_id")) {
                    String session_id = json.getString("session_id");
                    if(session_id!=null){
                        task.session.setOrderDate(session_id);
                        AppUtils.savePreferenceLong(task.context.getApplicationContext(), "m_session_time_stamp", System.currentTimeMillis());
                    }
                }
            } catch (JSONException e) {
                // malformed response is ignored
            }
        }
    }

    @Override
    public void onSuccessWithDate(JSONObject json, String date) {
        if("200".equals(AppUtils.getPreferenceString(task.context.getApplicationContext(), "SHARED_PREF_STATUS_CODE"))){
            try {
                if(json.has("session_id")) {
                    String session_id = json.getString("session_id");
                    if(session_id!=null){
                        task.session.setOrderDate(session_id);
                        AppUtils.savePreferenceLong(task.context.getApplicationContext(), "m_session_time_stamp", System.currentTimeMillis());

                        // setDate must run first so that the Date header below reads the new value
                        // back through getDate.
                        task.response.setDate(date);
                        task.response.addHeader("Date", task.response.getDate());
                        // Content-Type is whatever the ResultData already held; this handler never
                        // sets it.
                        task.response.addHeader("Content-Type", task.response.getContentType());

                        // The listener fires only when the status is "200" and the JSON carries
                        // session_id. On a JSONException or any other status it is never called.
                        if(task.listener!=null){
                            task.listener.onResult(task.response);
                        }
                    }
                }
            } catch (JSONException e) {
                // malformed response is ignored
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
