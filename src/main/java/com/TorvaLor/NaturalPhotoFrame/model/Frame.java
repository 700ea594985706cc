package com.TorvaLor.NaturalPhotoFrame.model;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * One photo cell of a layout: left, top, width and height on the layout's canvas. The bitmaps,
 * the view and the load task are transient, so a saved layout keeps only the geometry.
 */
public class Frame implements Serializable {
    public float x, y, width, height;
    public boolean isSet;

    public transient Bitmap bitmap;
    public transient Bitmap maskImageBitmap;
    public transient ImageView imageView;
    public transient AsyncTask<?, ?, ?> asyncTask;

    public Frame(float x, float y, float width, float height, boolean isSet, Bitmap bitmap) {
        this(x, y, width, height, isSet, bitmap, null);
    }

    public Frame(float x, float y, float width, float height, boolean isSet, Bitmap bitmap, Bitmap maskImageBitmap) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isSet = isSet;
        this.bitmap = bitmap;
        this.maskImageBitmap = maskImageBitmap;
    }

    /**
     * Cancels the frame's pending image load, if it holds one.
     */
    public void finishAsyncTask() {
        if (asyncTask != null) {
            asyncTask.cancel(true);
            asyncTask = null;
        }
    }
}
