package com.imageupload.task;

import android.os.AsyncTask;

import com.imageupload.callback.UploadCallback;
import com.imageupload.callback.UploadErrorCallback;
import com.imageupload.model.ResultData;
import com.imageupload.model.UploadResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): POSTs the
 * file bytes with the ResultData headers to <shop.server.url>upload/<folder><fileName>; on 200 the
 * ResultData url becomes <shop.server.url>images/<folder><fileName> and onUploadSuccess is called,
 * else onUploadFailure (main thread).
 */
public class ImageSaveTask extends AsyncTask<String, Void, Boolean> {

    private final ResultData resultData;
    private final UploadCallback callback;
    private final UploadErrorCallback errorCallback;

    public <T extends UploadCallback & UploadErrorCallback> ImageSaveTask(ResultData resultData, T callback) {
        this.resultData = resultData;
        this.callback = callback;
        this.errorCallback = callback;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String server = System.getProperty("shop.server.url", "http://127.0.0.1:8080/");
        String key = resultData.getFolder() + resultData.getFileName();
        try {
            Request.Builder builder = new Request.Builder().url(server + "upload/" + key)
                    .post(RequestBody.create(MediaType.parse(resultData.getContentType()), new File(resultData.getLocalPath())));
            for (Map.Entry<String, String> header : resultData.getHeaders().entrySet())
                if (header.getValue() != null)
                    builder.header(header.getKey(), header.getValue());
            Response response = new OkHttpClient().newCall(builder.build()).execute();
            response.body().close();
            if (response.code() != 200)
                return false;
            resultData.setUrl(server + "images/" + key);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean uploaded) {
        if (uploaded)
            callback.onUploadSuccess(new UploadResponse(resultData));
        else
            errorCallback.onUploadFailure(new UploadResponse(resultData));
    }
}
