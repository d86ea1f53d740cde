/*
 * Receives the session-id reply for a SessionCheckTask and writes the new id into the task's
 * shared OrderSummary. It also stamps the time of the update in preferences.
 */
package com.shopping.onlineshop.task;

import android.content.Context;

import com.shopping.onlineshop.callback.HttpResponseHandler;
import com.shopping.onlineshop.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SessionCheckHandler extends HttpResponseHandler {

    final SessionCheckTask task;

    SessionCheckHandler(SessionCheckTask task, Context context, String requestPage, String actionName) {
        super(context, requestPage, actionName);
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Acts only when the status code stored in preferences is "200". Any other value, or a
        // missing one, leaves the session untouched.
        if("200".equals(AppUtils.getPreferenceString(task.context.getApplicationContext(), "SHARED_PREF_STATUS_CODE"))){
            try {
                if(json.has("session_id")) {
                    String session_id = json.getString("session_id");
                    if(session_id!=null){
                        task.session.setOrderDate(session_id);
                        // Wall-clock milliseconds, saved right after the id so the two change
                        // together.
                        AppUtils.savePreferenceLong(task.context.getApplicationContext(), "m_session_time_stamp", System.currentTimeMillis());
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
