package com.imageupload.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): image files
 * in the temp dir (on Android java.io.tmpdir is the app's cache dir), bitmaps saved as JPEG.
 */
public class ImageFileUtils {

    public static File createImageFile() throws IOException {
        return File.createTempFile("IMG_", ".jpg");
    }

    public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
