package com.imageupload.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.imageupload.callback.UploadCallback;
import com.imageupload.model.UploadResult;
import com.imageupload.util.ImageFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): copies the
 * image picked in data.getData() (content or file Uri) to a local file and hands its path, tagged
 * with type, to onImageProcessed on the main thread (null when it cannot be read).
 */
public class ImageUploadTask extends AsyncTask<String, Void, UploadResult> {

    private final Intent data;
    private final Context context;
    private final UploadCallback callback;
    private final String type;

    public ImageUploadTask(Intent data, Context context, UploadCallback callback, String type) {
        this.data = data;
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.type = type;
    }

    @Override
    protected UploadResult doInBackground(String... params) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null)
            return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null)
                return null;
            File file = ImageFileUtils.createImageFile();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
            }
            return new UploadResult(file.getAbsolutePath(), type);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(UploadResult result) {
        callback.onImageProcessed(result);
    }
}
