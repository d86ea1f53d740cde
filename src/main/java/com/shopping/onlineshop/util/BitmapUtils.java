package com.shopping.onlineshop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtils {


    /**
     * Decode and sample down a bitmap from a file to the
     * requested width and height.
     *
     * @param fileName    The full path of the file to decode
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @param scaleType Scale Type CROP or FIT
     * @return A bitmap sampled down from the original with the same aspect
     * ratio
     */
    public static Bitmap decodeSampledBitmap(String fileName,
                                             int reqWidth, int reqHeight, ScaleType scaleType) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag set, the first decode only fills outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);


        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options.outWidth,
                options.outHeight, reqWidth, reqHeight, scaleType);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The decoder treats a sample size below 1 as 1 and rounds other values down to a power of
        // two, so the result is only roughly the requested size.
        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * Scale bitmap
     *
     * @param bitmap    input bitmap
     * @param reqWidth  The requested width of the resulting bitmap
     * @param reqHeight The requested height of the resulting bitmap
     * @param scaleType Scale Type CROP or FIT
     * @return output
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight, ScaleType scaleType) {
        // The output bitmap is always ARGB_8888 and sized to the destination rectangle. The input
        // bitmap is left as it is.
        Rect sourceRect = calculateSourceRect(bitmap.getWidth(), bitmap.getHeight(), reqWidth, reqHeight, scaleType);
        Rect destRect = calculateDestRect(bitmap.getWidth(), bitmap.getHeight(), reqWidth, reqHeight, scaleType);
        Bitmap resultBitmap = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        // Bitmap filtering smooths the result when the source rectangle is stretched or shrunk
        // onto the destination.
        canvas.drawBitmap(bitmap, sourceRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return resultBitmap;
    }

    /**
     * Calculate sample size
     *
     * @param rawWidth     input image width
     * @param rawHeight    input image height
     * @param requestWidth requested width
     * @param reqHeight    requested height
     * @param scaleType    Scale Type CROP or FIT
     * @return calculated result
     */
    public static int calculateInSampleSize(int rawWidth, int rawHeight,
                                            int requestWidth, int reqHeight, ScaleType scaleType) {

        // Uses integer division, so a requested width or height of 0 throws ArithmeticException.
        // Any scaleType other than FIT, null included, is treated as CROP.
        int inSampleSize;
        if (scaleType == ScaleType.FIT) {
            if (((float) rawWidth) / ((float) rawHeight) > ((float) requestWidth)
                    / ((float) reqHeight)) {
                // FIT divides along the side that overshoots most, so the whole image fits.
                // Example: 4000x3000 into 800x800 gives 4000/800 = 5, which the decoder rounds
                // down to 4.
                inSampleSize = rawWidth / requestWidth;
            } else {
                inSampleSize = rawHeight / reqHeight;
            }
        } else {
            if (((float) rawWidth) / ((float) rawHeight) > ((float) requestWidth)
                    / ((float) reqHeight)) {
                // CROP divides along the side that overshoots least, so the trimmed image still
                // covers the request. The same example gives 3000/800 = 3, used as 2.
                inSampleSize = rawHeight / reqHeight;
            } else {
                inSampleSize = rawWidth / requestWidth;
            }
        }
        return inSampleSize;
    }

    /**
     * Calculate source rectangle scale
     *
     * @param rawWidth     input image width
     * @param rawHeight    input image height
     * @param reqWidth     requested width
     * @param reqHeight    requested height
     * @param scaleType    Scale Type CROP or FIT
     * @return rectangle
     */
    public static Rect calculateSourceRect(int rawWidth, int rawHeight,
                                           int reqWidth, int reqHeight, ScaleType scaleType) {
        Rect rect;
        // Only CROP trims the source. FIT, and a null scaleType, keep the whole image.
        if (scaleType != ScaleType.CROP) {
            rect = new Rect(0, 0, rawWidth, rawHeight);
        } else {
            float aspectRatio = ((float) reqWidth) / ((float) reqHeight);
            if (((float) rawWidth) / ((float) rawHeight) > aspectRatio) {
                // Takes a centered slice with the requested aspect ratio. Example: 4000x3000 with
                // 800x800 requested gives width 3000 and offset 500, so the slice is Rect(500, 0,
                // 3500, 3000).
                int newWidth = (int) (rawHeight * aspectRatio);
                int widthDiff = rawWidth - newWidth;
                int swidthDiff = widthDiff / 2;
                rect = new Rect(swidthDiff, 0, newWidth + swidthDiff,
                        rawHeight);
            } else {
                int newHeight = (int) (rawWidth / aspectRatio);
                int heightDiff = rawHeight - newHeight;
                int sheightDiff = heightDiff / 2;
                rect = new Rect(0, sheightDiff, rawWidth, newHeight
                        + sheightDiff);
            }
        }

        return rect;
    }

    /**
     * Calculate destination rectangle scale
     *
     * @param rawWidth     input image width
     * @param rawHeight    input image height
     * @param reqWidth     requested width
     * @param reqHeight    requested height
     * @param scaleType    Scale Type CROP or FIT
     * @return rectangle
     */
    public static Rect calculateDestRect(int rawWidth, int rawHeight,
                                         int reqWidth, int reqHeight, ScaleType scaleType) {
        Rect rect;
        // FIT shrinks one side of the target to keep the image's aspect ratio. Any other
        // scaleType, null included, fills the whole requested size.
        if (scaleType == ScaleType.FIT) {
            float aspectRatio = ((float) rawWidth) / ((float) rawHeight);
            if (aspectRatio > (((float) reqWidth) / ((float) reqHeight))) {
                // Example: 4000x3000 into 800x800 has ratio 1.33 > 1, so the result is Rect(0, 0,
                // 800, 600).
                rect = new Rect(0, 0, reqWidth,
                        (int) (reqWidth / aspectRatio));
            } else {
                rect = new Rect(0, 0, (int) (aspectRatio * reqHeight),
                        reqHeight);
            }
        } else {
            rect = new Rect(0, 0, reqWidth, reqHeight);
        }
        return rect;
    }
}
