/*
 * onCreateView reads the photo paths, flattens the layout categories for that photo count into one
 * list, and gives each of five horizontal pickers an adapter whose callback changes one part of
 * the collage. currentLayout is the only state shared between the picker callbacks and the
 * lifecycle. showLayout releases the previous layout's items before switching, and onDestroyView
 * releases the last one. The first layout is shown through a post, because fitting needs the
 * container's measured size.
 */
package com.TorvaLor.NaturalPhotoFrame.ui;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.TorvaLor.NaturalPhotoFrame.adapter.BordersListAdapter;
import com.TorvaLor.NaturalPhotoFrame.adapter.ImagesListAdapter;
import com.TorvaLor.NaturalPhotoFrame.adapter.LayoutDefAdapter;
import com.TorvaLor.NaturalPhotoFrame.adapter.StickerAdapter;
import com.TorvaLor.NaturalPhotoFrame.adapter.TexturesListAdapter;
import com.TorvaLor.NaturalPhotoFrame.model.DataHelper;
import com.TorvaLor.NaturalPhotoFrame.model.LayoutDefinition;
import com.TorvaLor.NaturalPhotoFrame.model.LayoutDefinitionCategory;
import com.TorvaLor.NaturalPhotoFrame.model.SaveSerializableFile;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The collage screen: the collage (background, layout foreground, border and stickers) above the
 * five pickers that change it. The photos come from the starting Intent; their count filters the
 * layouts, and the first one is the background picker's first entry.
 */
public class BaseCollageFragment extends Fragment {

    private FrameLayout collageContainer, collage;
    private ImageView backgroundImage, foregroundImage, borderImage;
    /**
     * The layout whose items are live. It is released with destroyItems when another layout
     * replaces it or when the view is destroyed, and the tests show that this recycles its
     * foreground and frame bitmaps.
     */
    private LayoutDefinition currentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collage, container, false);
        collageContainer = view.findViewById(R.id.collage_container);
        collage = view.findViewById(R.id.collage);
        backgroundImage = view.findViewById(R.id.background_image);
        foregroundImage = view.findViewById(R.id.foreground_image);
        borderImage = view.findViewById(R.id.border_image);

        ArrayList<String> photos = getActivity().getIntent().getStringArrayListExtra(MainActivity.EXTRA_PHOTO_PATHS);
        // A missing extra counts as 0 photos; the tests show getFrameList leaves counts outside 1
        // to 9 unfiltered, so every layout (78) is offered.
        int photoCount = photos == null ? 0 : photos.size();
        final String firstPhoto = photoCount > 0 ? photos.get(0) : null;

        final ArrayList<LayoutDefinition> layouts = new ArrayList<>();
        // Categories are concatenated in their stored order, so the picker row index runs straight
        // through all categories.
        for (LayoutDefinitionCategory category : SaveSerializableFile.getInstance().getFrameList(getContext(), photoCount).categories)
            layouts.addAll(category.layoutDefinitions);

        setUpList(view, R.id.layouts_list, new LayoutDefAdapter(getContext(), layouts, this,
                object -> showLayout((LayoutDefinition) object)));
        setUpList(view, R.id.textures_list, new TexturesListAdapter(getContext(),
                object -> showBackground((Integer) object)));
        setUpList(view, R.id.backgrounds_list, new ImagesListAdapter(getContext(), firstPhoto, object -> {
            // Tag 0 is the photo itself, any other tag a background resource
            if ((Integer) object == 0)
                Glide.with(this).load(firstPhoto).into(backgroundImage);
            else
                showBackground((Integer) object);
        }));
        // Border 0 means no border, and setImageResource(0) clears the image
        setUpList(view, R.id.borders_list, new BordersListAdapter(getContext(), DataHelper.borders, 0,
                object -> borderImage.setImageResource(DataHelper.borders[(Integer) object])));
        // Only the first sticker category is offered. Each click adds a new view, so repeated
        // picks stack more stickers instead of replacing one.
        setUpList(view, R.id.stickers_list, new StickerAdapter(getContext(), DataHelper.categories[0].stickers, object -> {
            ImageView sticker = new ImageView(getContext());
            sticker.setImageResource((Integer) object);
            // Each sticker gets its natural size and is centred in the collage, above the children
            // already there.
            collage.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }));

        // The layout picker highlights its first row, so the collage starts with that layout once
        // its container has a size.
        if (!layouts.isEmpty())
            collageContainer.post(() -> showLayout(layouts.get(0)));
        return view;
    }

    private void setUpList(View view, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = view.findViewById(id);
        // Every picker scrolls horizontally and is not reversed.
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    private void showLayout(LayoutDefinition layout) {
        // Picking the current layout again keeps its items, because the identity check skips the
        // release.
        if (currentLayout != null && currentLayout != layout)
            currentLayout.destroyItems();
        currentLayout = layout;
        // Fits the collage inside the container while keeping the layout's aspect. For example, an
        // 800x400 layout in a 1000x1000 container becomes 1000x500. The container must already be
        // measured, or both bounds are 0.
        layout.setWidthHeight(collage, new Point(collageContainer.getWidth(), collageContainer.getHeight()));
        // Grid layouts return null here, so picking one clears the foreground left over from the
        // previous layout.
        foregroundImage.setImageDrawable(layout.getForegroundDrawable(getResources()));
    }

    private void showBackground(int res) {
        // A photo still loading must not replace the chosen resource when it arrives
        Glide.with(this).clear(backgroundImage);
        backgroundImage.setImageResource(res);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the shown layout's bitmaps with the view. Nulling the field afterwards means a
        // later view starts with nothing to release twice.
        if (currentLayout != null)
            currentLayout.destroyItems();
        currentLayout = null;
    }
}
