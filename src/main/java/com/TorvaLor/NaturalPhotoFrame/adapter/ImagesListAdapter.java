/*
 * Lists background choices for a RecyclerView: the image at a given path first, then every entry
 * of DataHelper.bgs. The constructor builds the combined list with a 0 sentinel at the front.
 * Binding loads either the path string or the resource id through Glide and marks the row whose
 * position equals selectedItem. A tap passes the row's value to the callback, moves the selection
 * and rebinds all rows.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagesListAdapter extends RecyclerView.Adapter<ImagesListAdapter.ViewHolder> {

    private List<Integer> textures;
    private Context context;
    private ICallBack iCallBack;

    private String path;
    /**
     * Starts at 0, so the path image is highlighted before any tap.
     */
    private int selectedItem = 0;

    private RequestOptions requestOptions;

    public ImagesListAdapter(Context context, String path, ICallBack iCallBack) {
        this.context = context;
        this.path = path;
        textures = new ArrayList<>();
        // First entry (0) shows the image at the given path
        textures.add(0);
        // With N background ids the list holds N+1 items and every entry shifts by one, so row 3
        // shows bgs[2].
        textures.addAll(Arrays.asList(DataHelper.bgs));
        this.iCallBack = iCallBack;
        requestOptions = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View
                view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        int texture = this.textures.get(position);
        if (texture == 0) {
            Glide.with(context).load(path).apply(requestOptions).into(holder.viewColor);
        } else {
            Glide.with(context).load(texture).apply(requestOptions).into(holder.viewColor);
        }

        if (selectedItem == position) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The plain tag holds the list value, which the click handler sends to the callback; for
        // the first row that value is 0, not the path.
        holder.cont.setTag(this.textures.get(position));
        // The adapter position is kept under a secondary tag key
        holder.cont.setTag(R.string.action_settings, position);

    }


    @Override
    public int getItemCount() {
        return textures.size();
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

            // Thumbnails fill the cell and are cropped rather than letterboxed.
            viewColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // The callback runs before selectedItem changes and receives the plain tag as an
            // Object, an Integer here.
            iCallBack.onComplete(view.getTag());
            selectedItem = (int) view.getTag(R.string.action_settings);
            // Rebinding every row clears the old highlight as well as drawing the new one.
            notifyDataSetChanged();
        }
    }
}
