/*
 * Presents a list of LayoutDefinition items as thumbnails and tracks which one is selected. Each
 * bind lets the definition draw itself into the row's image view, gives the selected row an accent
 * stroke, and tags the frame with the definition and its position. A frame tap hands the
 * definition to the callback, moves the selection and rebinds all rows. setSelectedPosition
 * changes the highlight without rebinding, so the caller has to refresh the adapter for it to
 * show.
 */
package com.TorvaLor.NaturalPhotoFrame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.TorvaLor.NaturalPhotoFrame.model.LayoutDefinition;
import com.TorvaLor.NaturalPhotoFrame.ui.BaseCollageFragment;
import com.TorvaLor.NaturalPhotoFrame.utility.ICallBack;

import java.util.ArrayList;

public class LayoutDefAdapter extends RecyclerView.Adapter<LayoutDefAdapter.ViewHolder> {

    /**
     * The constructor stores the caller's list without copying it, so changes made through either
     * reference appear after the next notify call.
     */
    public ArrayList<LayoutDefinition> layoutDefinitions;
    private Context context;
    private ICallBack iCallBack;
    /**
     * size is the R.dimen.dp85 dimension in pixels, truncated to int; selectedPosition defaults to
     * 0 until set or tapped.
     */
    private int size, selectedPosition;

    private BaseCollageFragment frag;

    public LayoutDefAdapter(Context context, ArrayList<LayoutDefinition> layoutDefinitions, BaseCollageFragment
            frag, ICallBack iCallBack) {
        this.context = context;
        this.layoutDefinitions = layoutDefinitions;
        this.iCallBack = iCallBack;

        this.size = (int) context.getResources().getDimension(R.dimen.dp85);
        this.frag = frag;

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_def, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LayoutDefinition layoutDefinition = layoutDefinitions.get(position);
        // The definition does its own drawing into the image view and is handed size along with
        // the context.
        layoutDefinition.setImage(holder.imageView, context, size);

        if (selectedPosition == position) {
            holder.imageView.setBackgroundResource(R.drawable.color_rect_stroke_color_accent);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The frame keeps the definition itself as its plain tag, and that object is what the
        // callback receives.
        holder.frame.setTag(layoutDefinition);
        // The adapter position is kept under a secondary tag key
        holder.frame.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return layoutDefinitions.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.frame)
        FrameLayout frame;

        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The callback gets the LayoutDefinition before the highlight moves to the tapped row.
            iCallBack.onComplete(view.getTag());
            selectedPosition = (int) view.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }
    }
}
