/*
 * Shows every DataHelper.bgs entry as a texture thumbnail with one highlighted choice. Binding
 * loads the resource id through Glide, picks the stroke by comparing position to selectedItem, and
 * tags the row with both its value and its position. A tap sends the value to the callback, moves
 * the selection and rebinds all rows.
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
import com.TorvaLor.NaturalPhotoFrame.model.DataHelper;
import com.TorvaLor.NaturalPhotoFrame.utility.ICallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TexturesListAdapter extends RecyclerView.Adapter<TexturesListAdapter.ViewHolder> {

    /**
     * Refers to DataHelper.bgs itself rather than a copy, so the item count follows that array's
     * length.
     */
    private Integer[] textures;
    private Context context;
    private ICallBack iCallBack;

    /**
     * Row 0 is highlighted before any tap.
     */
    private int selectedItem = 0;

    private RequestOptions requestOptions;

    public TexturesListAdapter(Context context, ICallBack iCallBack) {
        this.context = context;
        this.textures = DataHelper.bgs;
        this.iCallBack = iCallBack;
        requestOptions = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View
                view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unlike ImagesListAdapter there is no sentinel row, so the position maps straight to
        // bgs[position].
        int texture = this.textures[position];

        Glide.with(context).load(texture).apply(requestOptions).into(holder.viewColor);


        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The Integer itself is the plain tag and is what the callback receives.
        holder.cont.setTag(this.textures[position]);
        // The adapter position is kept under a secondary tag key
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return textures.length;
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
            iCallBack.onComplete(view.getTag());
            selectedItem = (int) view.getTag(R.string.action_settings);
            // Rebinding all rows moves the stroke from the old selection to the new one.
            notifyDataSetChanged();
        }
    }
}
