/*
 * Shows sticker resource ids as square thumbnails and reports which one is tapped. The constructor
 * gets two pixel sizes from AppUtilityMethods and fixes the Glide request to the square size, and
 * the holder gives each row frame that same size. Binding loads the resource and tags the frame
 * with it, so a tap can return that id. No selection is kept, so no row is highlighted.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.TorvaLor.NaturalPhotoFrame.utility.AppUtilityMethods;
import com.TorvaLor.NaturalPhotoFrame.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {


    public int[] stickers;
    /**
     * Private and never set to true, so the FIT_CENTER branch with padding is the one that runs.
     */
    private boolean isCenterCrop = false;
    private Context context;
    private RequestOptions requestOptions;
    private ICallBack iCallBack;

    private int padding, size;

    public StickerAdapter(Context context, int[] stickers, ICallBack iCallBack) {
        this.context = context;
        this.iCallBack = iCallBack;
        this.stickers = stickers;

        AppUtilityMethods appUtilityMethods = AppUtilityMethods.getInstance();
        // Called on the shared instance before the dipToPixels calls below.
        appUtilityMethods.getDisplayMatrics(context);

        this.padding = appUtilityMethods.dipToPixels(context, 10.0F);

        this.size = appUtilityMethods.dipToPixels(context, 80.0F);
        // override(size, size) makes Glide load each sticker at the cell's pixel size, and the
        // transparent placeholder hides a recycled image while the new one loads.
        this.requestOptions = new RequestOptions().override(size, size).placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View
                view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Scale type and padding are set on every bind because a recycled holder keeps whatever
        // the previous bind left.
        if (isCenterCrop) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setPadding(padding, padding, padding, padding);
        }
        int res = stickers[position];
        Glide.with(context).load(res).apply(requestOptions).into(holder.imageView);

        holder.frame.setTag(res);
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.frame)
        RelativeLayout frame;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Setting both sides to size makes each cell a square that matches the Glide override.
            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The tag holds the sticker's resource id; no position is stored and nothing is
            // rebound after a tap.
            int res = (int) view.getTag();
            iCallBack.onComplete(res);
        }


    }
}
