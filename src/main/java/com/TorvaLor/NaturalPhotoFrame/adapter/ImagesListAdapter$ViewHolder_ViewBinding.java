/*
 * A ButterKnife view binding for one background-picker row. The constructor finds the holder's
 * views in the row view, stores them in the holder's fields, and adds a debounced listener on cont
 * that forwards to the holder's onClick. unbind may run only once: it nulls the fields and removes
 * the listener, and a repeat throws.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TorvaLor.NaturalPhotoFrame.R;

/**
 * Binds the holder's cont, viewColor and viewColorSelector views and routes cont clicks to
 * onClick. unbind undoes both.
 */
public class ImagesListAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ImagesListAdapter.ViewHolder target;


    /**
     * Kept so that unbind can detach the listener even after the holder's cont field has been
     * cleared.
     */
    private View contView;


    @UiThread
    public
    ImagesListAdapter$ViewHolder_ViewBinding(final ImagesListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the row layout lacks the id, and the message string names
        // what was being bound.
        view = Utils.findRequiredView(source, R.id.cont, "field 'cont' and method 'onClick'");
        target.cont = view;
        target.viewColor = Utils.findRequiredViewAsType(source, R.id.viewColor, "field 'viewColor'", ImageView.class);
        target.viewColorSelector = Utils.findRequiredView(source, R.id.viewColorSelector, "field 'viewColorSelector'");


        contView = view;
        // ButterKnife's debouncing ignores further clicks until its posted reset has run on the
        // main thread.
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
        ImagesListAdapter.ViewHolder target = this.target;
        // target serves as the "still bound" marker, so a second unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.cont = null;
        target.viewColor = null;
        target.viewColorSelector = null;


        contView.setOnClickListener(null);
        contView = null;
    }
}
