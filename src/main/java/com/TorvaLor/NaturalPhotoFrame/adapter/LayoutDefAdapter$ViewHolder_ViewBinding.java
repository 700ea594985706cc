/*
 * Wires LayoutDefAdapter.ViewHolder to its row views for ButterKnife: the constructor finds the
 * image view and frame in the inflated row, assigns them to the holder's fields and routes frame
 * clicks to the holder's onClick. unbind reverses that once and clears every reference it set.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.NaturalPhotoFrame.R;

public class LayoutDefAdapter$ViewHolder_ViewBinding implements Unbinder {

    private LayoutDefAdapter.ViewHolder target;


    private View frameView;


    @UiThread
    public
    LayoutDefAdapter$ViewHolder_ViewBinding(final LayoutDefAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is absent from the row layout, naming the
        // field in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
        target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);


        // Kept so unbind can still detach the listener after the holder's frame field is nulled.
        frameView = view;
        // DebouncingOnClickListener filters rapid repeat clicks so one gesture yields one onClick
        // call.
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
        LayoutDefAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;


        target.imageView = null;
        target.frame = null;


        frameView.setOnClickListener(null);
        frameView = null;
    }
}
