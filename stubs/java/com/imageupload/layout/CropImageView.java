/*
 * Every image, whether it comes from setImageUri, from rotateImage or is set directly, passes
 * through setImageBitmap, which keeps the bitmap that cropFrame, getCroppedImage and onDraw read.
 * A uri that cannot be read or decoded leaves no bitmap, so rotateImage then does nothing and
 * getCroppedImage returns null. onDraw maps the frame through the image matrix to place it on
 * screen.
 */
package com.imageupload.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image upload/crop library the app was built with (not available): an ImageView
 * that rotates its bitmap and crops it to a centred frame (80% of each side, or the largest
 * aspectX:aspectY rectangle inside that when the ratio is fixed), drawn while the crop layout is
 * visible.
 */
public class CropImageView extends ImageView {

    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectX = 1, aspectY = 1;
    private boolean cropLayoutVisible;
    private final Paint framePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void setImageUri(Uri uri) {
        if (uri == null)
            return;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setImageBitmap(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        invalidate();
    }

    public void setIsCropLayoutVisible(boolean visible) {
        cropLayoutVisible = visible;
        invalidate();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null)
            return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null)
            return null;
        Rect frame = cropFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The crop frame in bitmap pixels. */
    private Rect cropFrame() {
        int w = Math.max(1, bitmap.getWidth() * 4 / 5), h = Math.max(1, bitmap.getHeight() * 4 / 5);
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX)
                w = Math.max(1, h * aspectX / aspectY);
            else
                h = Math.max(1, w * aspectY / aspectX);
        }
        int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropLayoutVisible && bitmap != null) {
            RectF frame = new RectF(cropFrame());
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, framePaint);
        }
    }
}
