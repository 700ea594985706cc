/*
 * Robolectric tests that drive the whole collage screen. start launches MainActivity with an
 * Intent carrying the paths of real PNG files and idles the main looper, so the posted
 * first-layout display has run. Each test then clicks picker rows and checks the collage views.
 * tearDown resets Glide, so that no load or cache is carried into the next test.
 */
package com.TorvaLor.NaturalPhotoFrame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.TorvaLor.NaturalPhotoFrame.R;
import com.TorvaLor.NaturalPhotoFrame.adapter.LayoutDefAdapter;
import com.TorvaLor.NaturalPhotoFrame.model.DataHelper;
import com.TorvaLor.NaturalPhotoFrame.model.LayoutDefinition;
import com.TorvaLor.NaturalPhotoFrame.model.SaveSerializableFile;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollageScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Starts the app as the photo picker would, with that many photo files made here. */
    private void start(int photoCount) throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < photoCount; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Real 40x30 PNG files, so that Glide has something it can decode.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // With no photos the extra is left out entirely, so the fragment takes its missing-extra
        // path and gets a count of 0.
        if (photoCount > 0)
            intent.putStringArrayListExtra(MainActivity.EXTRA_PHOTO_PATHS, photos);
        // setup runs create, start and resume and makes the activity visible, so the views are
        // laid out and the container has a size.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Runs the posted showLayout and any other work queued on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private RecyclerView.ViewHolder row(int listId, int position) {
        // Returns null for a row that is not laid out, so the tests use rows near the start of
        // each list.
        return ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position);
    }

    /** Clicks a row; idling lets ButterKnife's debouncing take the next click. */
    private void click(int listId, int position) {
        row(listId, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int resourceOf(Drawable drawable) {
        // The id of the resource a drawable was made from, or -1 for one that was not, such as a
        // bitmap that Glide has loaded.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void startsWithOnlyLayoutsForThePhotoCount() throws Exception {
        start(2);
        LayoutDefAdapter adapter = (LayoutDefAdapter) ((RecyclerView) view(R.id.layouts_list)).getAdapter();
        // Two photos leave the 6 Grid layouts that have 2 frames each.
        assertEquals(6, adapter.getItemCount());
        for (LayoutDefinition layout : adapter.layoutDefinitions)
            assertEquals(Integer.valueOf(2), layout.framesCount);
        assertNotNull(row(R.id.stickers_list, 0));
    }

    @Test
    public void pickingALayoutFitsTheCollageShowsItsForegroundAndReleasesTheLastOne() throws Exception {
        start(0);
        View container = view(R.id.collage_container);
        ViewGroup.LayoutParams collage = view(R.id.collage).getLayoutParams();
        LayoutDefAdapter adapter = (LayoutDefAdapter) ((RecyclerView) view(R.id.layouts_list)).getAdapter();
        // No photos means the list is unfiltered, with all 78 layouts.
        assertEquals(78, adapter.getItemCount());

        // Row 1 is a pip layout taller than the container's shape: the height fills the container
        // and the width is the truncated height * 0.6, so a 1000-pixel-tall container gives 600.
        click(R.id.layouts_list, 1);
        assertEquals(container.getHeight(), collage.height);
        assertEquals((int) (container.getHeight() * 0.6f), collage.width);
        Bitmap foreground = ((BitmapDrawable) ((ImageView) view(R.id.foreground_image)).getDrawable()).getBitmap();
        assertEquals(48, foreground.getWidth());
        // The clicked row's image gets the accent stroke background as its highlight.
        assertEquals(R.drawable.color_rect_stroke_color_accent,
                resourceOf(((ImageView) row(R.id.layouts_list, 1).itemView.findViewById(R.id.image_view_image_select)).getBackground()));

        click(R.id.layouts_list, 2);
        // Switching layouts recycles the old foreground, and destroying the activity recycles the
        // current one through onDestroyView.
        assertTrue(foreground.isRecycled());
        Bitmap current = ((BitmapDrawable) ((ImageView) view(R.id.foreground_image)).getDrawable()).getBitmap();
        controller.destroy();
        assertTrue(current.isRecycled());
    }

    @Test
    public void aTextureBecomesTheBackground() throws Exception {
        start(1);
        click(R.id.textures_list, 2);
        // A texture row's resource goes straight to the background; row 2 gives bgs[2].
        assertEquals((int) DataHelper.bgs[2], resourceOf(((ImageView) view(R.id.background_image)).getDrawable()));
    }

    @Test
    public void aBackgroundIsTheFirstPhotoOrAResource() throws Exception {
        start(1);
        ImageView background = view(R.id.background_image);
        click(R.id.backgrounds_list, 3);
        // Row 0 is the photo, so background rows are shifted by one: row 3 shows bgs[2].
        assertEquals((int) DataHelper.bgs[2], resourceOf(background.getDrawable()));

        click(R.id.backgrounds_list, 0);
        // Glide decodes off the main thread, so this polls up to 100 times, 20 ms apart, idling
        // the looper until a drawable not made from a resource appears.
        for (int i = 0; i < 100 && (background.getDrawable() == null || resourceOf(background.getDrawable()) != -1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Glide's bitmap of the photo, not a resource
        assertTrue(background.getDrawable() instanceof BitmapDrawable);
        assertEquals(-1, resourceOf(background.getDrawable()));
    }

    @Test
    public void aBorderShowsOverTheCollageAndZeroClearsIt() throws Exception {
        start(1);
        ImageView border = view(R.id.border_image);
        click(R.id.borders_list, 1);
        assertEquals(R.drawable.frm_color_love2, resourceOf(border.getDrawable()));
        // Border 0 is "none", and the border image ends up with no drawable.
        click(R.id.borders_list, 0);
        assertNull(border.getDrawable());
    }

    @Test
    public void aStickerIsAddedOntoTheCollage() throws Exception {
        start(1);
        ViewGroup collage = view(R.id.collage);
        // The collage already has children, so the sticker is looked for at the first index after
        // them.
        int before = collage.getChildCount();
        click(R.id.stickers_list, 0);
        assertEquals(before + 1, collage.getChildCount());
        ImageView sticker = (ImageView) collage.getChildAt(before);
        assertEquals(DataHelper.categories[0].stickers[0], resourceOf(sticker.getDrawable()));
    }

    @Test
    public void aLayoutAddedAfterThePickerShowedRowsIsSavedAndReadBack() throws Exception {
        start(0);
        LayoutDefinition added = new LayoutDefinition(42, new ArrayList<>(), "/sdcard/42.png", 450, 450, 1);
        // The layout is added after the pickers have shown their rows, and isDownloaded reads it
        // back from the store.
        SaveSerializableFile.getInstance().addLayoutDefinition(activity, added);
        assertTrue(SaveSerializableFile.getInstance().isDownloaded(activity, 42));
    }
}
