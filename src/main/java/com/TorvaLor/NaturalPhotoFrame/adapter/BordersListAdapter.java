/*
 * Shows a row of border thumbnails in a RecyclerView, highlights the chosen one and reports taps.
 * Each bind loads the thumbnail through Glide, picks a stroke background by comparing the row
 * position to selectedItem, and stores the position as a keyed view tag. The holder's click
 * handler reads that tag back, updates selectedItem, passes the position to the callback and
 * rebinds every row so only one highlight remains.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.TorvaLor.NaturalPhotoFrame.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class BordersListAdapter extends RecyclerView.Adapter<BordersListAdapter.ViewHolder> {

    private int[] borders;
    private Context context;
    /**
     * Position of the highlighted row, seeded from the constructor and replaced on each tap; a
     * value outside 0 to length-1 leaves no row highlighted.
     */
    private int selectedItem;

    private ICallBack iCallBack;


    private RequestOptions requestOptions;

    public BordersListAdapter(Context context, int[] borders, int selectedOverlayPosition, ICallBack iCallBack) {
        this.context = context;
        this.borders = borders;
        this.selectedItem = selectedOverlayPosition;
        this.iCallBack = iCallBack;
        // A transparent placeholder keeps a recycled row from showing its previous thumbnail while
        // the new one loads.
        requestOptions = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View
                view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_border_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        int border = this.borders[position];
        // A zero entry stands for "no border"
        if (border == 0) {
            Glide.with(context).load(R.mipmap.none).apply(requestOptions).into(holder.viewColor);
        } else {
            // Any non-zero entry is loaded as a resource id.
            Glide.with(context).load(border).apply(requestOptions).into(holder.viewColor);
        }

        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The plain tag holds the border value itself, while the click handler reads only the
        // keyed position set next; setTag with a key requires a resource id as that key, so a
        // string resource id serves.
        holder.cont.setTag(this.borders[position]);
        // The adapter position is kept under a secondary tag key
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return borders.length;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cont)
        View cont;

        @BindView(R.id.viewColor)
        ImageView viewColor;

        @BindView(R.id.viewColorSelector)
        View viewColorSelector;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // Selection changes before the callback runs, and the callback gets the position
            // rather than the border value, e.g. tapping the third row reports 2.
            selectedItem = (int) view.getTag(R.string.action_settings);
            iCallBack.onComplete(selectedItem);
            // A full rebind is needed because the previously highlighted row also has to switch
            // back to the light stroke.
            notifyDataSetChanged();
        }
    }
}
