/*
 * Describes one photo layout (its size, photo frames, optional text styles, and foreground and
 * preview images) and manages the bitmaps and views tied to it. The constructors store the size
 * and derive shape through setshape. setImage sizes an ImageView from that shape and has Glide
 * load the preview. getForegroundDrawable wraps the bitmap that getForegroundBitmap decodes from
 * framePath on first use. The bitmap, drawable and Glide options are transient caches, so after
 * deserialization or destroyItems they are null and are rebuilt on the next call.
 */
package com.TorvaLor.NaturalPhotoFrame.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayoutDefinition implements Serializable {
    public Integer layoutID;

    public String framePath;

    public String previewPath;

    public Float width;
    public Float height;
    public LayoutShape shape;
    public List<String> categoryName = new ArrayList<>();
    public Integer framesCount;

    public List<Frame> frames = new ArrayList<>();
    public List<TextStyle> texts = new ArrayList<>();

    public boolean isSelected;

    /**
     * In this class, isDownloading and progress are written only by updateValues.
     */
    public boolean isDownloading;
    public int progress;

    /**
     * Takes newValues' paths, download state and frames list, sharing that list rather than
     * copying it. Size, shape, texts and the cached foreground bitmap and drawable are left as
     * they were, so a new framePath is not decoded until destroyItems clears the cache.
     */
    public void updateValues(LayoutDefinition newValues) {
        framePath = newValues.framePath;
        previewPath = newValues.previewPath;
        isDownloading = newValues.isDownloading;
        progress = newValues.progress;
        frames = newValues.frames;
    }

    /**
     * Writes the fitted size into viewF's layout params and sets them again so the view is laid
     * out anew. A null view is ignored. width and height must be set, or unboxing them throws.
     */
    public void setWidthHeight(final View viewF, Point relPoint) {
        if (viewF != null) {
            Point pViewPoint = new Point(width.intValue(), height.intValue());
            Point pViewPoint2 = getWidthHeight(pViewPoint, relPoint);
            ViewGroup.LayoutParams params = viewF.getLayoutParams();
            params.width = pViewPoint2.x;
            params.height = pViewPoint2.y;
            viewF.setLayoutParams(params);
        }
    }

    // Fits the given size into the bounds while keeping its aspect ratio
    private Point getWidthHeight(Point pointI, Point relPoint) {
        Point point = new Point();
        float twidthi = pointI.x;
        float theighti = pointI.y;
        float ratio = twidthi / theighti;

        // Tries the full bound width first; if the matching height overflows the bound, height is
        // clamped and width recomputed. Example: 480 by 800 (ratio 0.6) in a 1080 by 1500 bound
        // gives height 1800, which is too tall, so height becomes 1500 and width 900.
        float theight = relPoint.x / ratio;

        float twidth = relPoint.x;
        if (theight > relPoint.y) {
            theight = relPoint.y;
            twidth = theight * ratio;
        }

        point.set((int) twidth, (int) theight);
        return point;
    }

    public enum LayoutShape {
        PORTRAIT, SQUARE, LANDSCAPE
    }

    /**
     * Compares the float ratio: exactly 1 is SQUARE, above 1 is LANDSCAPE, below 1 is PORTRAIT.
     * Because the test is exact equality, 480 by 481 counts as PORTRAIT.
     */
    public void setshape() {
        if (width / height == 1.0f)
            shape = LayoutShape.SQUARE;
        else if (width / height > 1f)
            shape = LayoutShape.LANDSCAPE;
        else
            shape = LayoutShape.PORTRAIT;
    }

    /**
     * Shared by the public constructors. It keeps the frames and texts lists themselves and calls
     * setshape last, because setshape reads width and height.
     */
    private LayoutDefinition(int lid, @NonNull ArrayList<Frame> frames, ArrayList<TextStyle> texts, float width, float height, int framesCount) {
        this.layoutID = lid;
        this.frames = frames;
        this.texts = texts;
        this.width = width;
        this.height = height;
        this.framesCount = framesCount;
        setshape();
    }

    private transient Bitmap foregroundBitmap; //前景Bitmap

    private transient Drawable foregroundDrawable;

    public LayoutDefinition(int lid, @NonNull ArrayList<Frame> frames, ArrayList<TextStyle> texts,
                            @NonNull String framePath, @NonNull String previewPath,
                            float width, float height, int framesCount) {
        this(lid, frames, texts, width, height, framesCount);
        this.framePath = framePath;
        this.previewPath = previewPath;
    }

    /**
     * Passes null for texts and framePath, so a layout made this way has no foreground:
     * getForegroundBitmap and getForegroundDrawable return null for it.
     */
    public LayoutDefinition(int layoutID, @NonNull ArrayList<Frame> frames,
                            @NonNull String previewPath, float width, float height, int framesCount) {
        this(layoutID, frames, null, null, previewPath, width, height, framesCount);
    }

    /**
     * Wraps the bitmap once and caches the drawable. If decoding gives null, nothing is cached and
     * the next call tries again.
     */
    public Drawable getForegroundDrawable(Resources resources) {
        if (foregroundDrawable == null) {
            Bitmap fb = getForegroundBitmap(resources);
            if (fb != null) {
                foregroundDrawable = new BitmapDrawable(resources, fb);
            }
        }
        return foregroundDrawable;
    }

    // framePath holds either a resource id in digits or a file path
    public Bitmap getForegroundBitmap(Resources resources) {
        if (framePath == null)
            return null;
        if (foregroundBitmap == null) {
            // A digit-only path is parsed as a resource id, which is how the DataHelper layouts
            // store theirs; any other path is decoded from the file system. inScaled = false keeps
            // the image's own pixel size instead of scaling it for screen density.
            if (TextUtils.isDigitsOnly(framePath)) {
                int resID = Integer.parseInt(framePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                foregroundBitmap = BitmapFactory.decodeResource(resources, resID, options);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                foregroundBitmap = BitmapFactory.decodeFile(framePath, options);
            }
        }
        return foregroundBitmap;
    }


    /**
     * Changes imageView's existing layout params in place, so they must not be null. Landscape
     * fixes the width to viewSize, portrait fixes the height, and square fixes both. Example: 480
     * by 800 with viewSize 300 is portrait, giving height 300 and width (int)(300 × 0.6) = 180.
     * setImage passes this, so the setshape call fills the same object's shape.
     */
    private void setWidthAndHeightOfImageView(LayoutDefinition layoutDef, int viewSize, ImageView imageView) {
        float ratio = layoutDef.width / layoutDef.height;
        if (layoutDef.shape == null) {
            setshape();
        }
        if (layoutDef.shape == LayoutDefinition.LayoutShape.LANDSCAPE) {
            imageView.getLayoutParams().width = viewSize;
            imageView.getLayoutParams().height = (int) (imageView.getLayoutParams().width / ratio);
        } else if (layoutDef.shape == LayoutDefinition.LayoutShape.PORTRAIT) {
            imageView.getLayoutParams().height = viewSize;
            imageView.getLayoutParams().width = (int) (imageView.getLayoutParams().height * ratio);
        } else if (layoutDef.shape == LayoutDefinition.LayoutShape.SQUARE) {
            imageView.getLayoutParams().width = viewSize;
            imageView.getLayoutParams().height = viewSize;
        }
    }


    /**
     * Always fixes the width to viewSize and derives the height, whatever the shape: 480 by 800
     * with viewSize 300 gives width 300 and height 500.
     */
    private void setWidthAndHeightOfImageViewForLibrary(LayoutDefinition layoutDef, int viewSize, ImageView imageView) {
        float ratio = layoutDef.width / layoutDef.height;
        if (layoutDef.shape == null) {
            setshape();
        }
        imageView.getLayoutParams().width = viewSize;
        imageView.getLayoutParams().height = (int) (imageView.getLayoutParams().width / ratio);
    }

    // Glide's options are not Serializable, so they are left out of a saved layout and built again.
    private transient RequestOptions requestOptions;

    /**
     * Sizes the view before Glide loads into it. requestOptions is built only on the first call,
     * so the override keeps the first viewSize even if later calls pass another.
     */
    public void setImage(ImageView imageView, Context context, int viewSize) {
        setWidthAndHeightOfImageView(this, viewSize, imageView);
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .override(viewSize, viewSize)
                    .placeholder(R.color.transparent);
        }
        // previewPath must not be null. A digit string loads as a resource id; any other string
        // goes to Glide, which resolves it as a URL or a local path.
        if (TextUtils.isDigitsOnly(previewPath)) {
            Glide.with(context)
                    .load(Integer.parseInt(previewPath))
                    .apply(requestOptions).into(imageView);
        } else if (previewPath.startsWith("http")) {
            Glide.with(context)
                    .load(previewPath)
                    .apply(requestOptions).into(imageView);
        } else {
            Glide.with(context)
                    .load(previewPath)
                    .apply(requestOptions).into(imageView);
        }
    }

    /**
     * Recycles the foreground bitmap and drops the drawable that wraps it. For each frame, it
     * recycles the photo and mask bitmaps, resets the frame's state and clears its view reference.
     * texts is checked for null because the DataHelper layouts and the six-argument constructor
     * leave it null. The foreground is decoded again on the next getForegroundBitmap call, so the
     * layout can be used again after this.
     */
    public void destroyItems() {
        destroyBitmap();
        if (foregroundDrawable != null) {
            foregroundDrawable = null;
        }

        for (int i = 0; i < frames.size(); i++) {
            Frame f = frames.get(i);
            if (f.bitmap != null && !f.bitmap.isRecycled()) {
                f.bitmap.recycle();
                f.bitmap = null;
            }

            if (f.maskImageBitmap != null && !f.maskImageBitmap.isRecycled()) {
                f.maskImageBitmap.recycle();
                f.maskImageBitmap = null;
            }

            f.isSet = false;
            f.finishAsyncTask();

            f.imageView = null;
        }

        if (texts != null)
            for (int j = 0; j < texts.size(); j++) {
                TextStyle t = texts.get(j);
                t.newText = null;
                t.textView = null;
            }
    }

    /**
     * Sets the field to null after recycling, so a second call finds null and does nothing.
     */
    private void destroyBitmap() {
        if (foregroundBitmap != null) {
            foregroundBitmap.recycle();
            foregroundBitmap = null;
        }
    }

}
