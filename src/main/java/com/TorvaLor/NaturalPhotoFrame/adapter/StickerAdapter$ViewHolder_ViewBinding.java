/*
 * Binds StickerAdapter.ViewHolder's fields to the row's image view and RelativeLayout frame, and
 * forwards frame clicks to the holder's onClick. unbind clears those references and the listener
 * so the holder no longer reaches the views.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.NaturalPhotoFrame.R;

public class StickerAdapter$ViewHolder_ViewBinding implements Unbinder {

    private StickerAdapter.ViewHolder target;


    private View frameView;


    @UiThread
    public
    StickerAdapter$ViewHolder_ViewBinding(final StickerAdapter.ViewHolder target, View source) {

        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
        // castView throws, naming the field, if the view at R.id.frame is not a RelativeLayout.
        target.frame = Utils.castView(view, R.id.frame, "field 'frame'", RelativeLayout.class);


        // Remembered for unbind, since target.frame is nulled before the listener is removed.
        frameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StickerAdapter.ViewHolder target = this.target;
        // A second unbind fails fast because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.imageView = null;
        target.frame = null;


        frameView.setOnClickListener(null);
        frameView = null;
    }
}
