/*
 * Robolectric tests of LayoutDefinition: fitting a view into bounds with its aspect kept, decoding
 * the foreground from a resource id or a file path, and destroyItems recycling bitmaps so that a
 * later call decodes a new foreground. The built-in layouts come from DataHelper, and the extra
 * ones from SaveSerializableFileTest.layout.
 */
package com.TorvaLor.NaturalPhotoFrame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LayoutDefinitionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void assertFits(LayoutDefinition layout, Point bounds, int width, int height) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Gives the view params of its own; the assertions read the width and height that
        // setWidthHeight leaves in them.
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        layout.setWidthHeight(view, bounds);
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void fitsPortraitAndLandscapeIntoBoundsKeepingAspect() {
        // The first pip layout is taller than the bounds' shape, so the height fills 1500 and the
        // width becomes 1500 * 0.6 = 900.
        assertFits(DataHelper.layoutDefinitions.get(0), new Point(1080, 1500), 900, 1500);
        // An 800x400 layout in 1000x1000 bounds is width-bound: the width is 1000 and the height
        // 1000 * 400 / 800 = 500.
        assertFits(SaveSerializableFileTest.layout(3, "/sdcard/3.png", 800, 400), new Point(1000, 1000), 1000, 500);
    }

    @Test
    public void pipForegroundDecodesFromResourceIdAndDestroyItemsRecyclesIt() {
        Resources resources = context.getResources();
        LayoutDefinition pip = DataHelper.layoutDefinitions.get(0);
        Bitmap foreground = ((BitmapDrawable) pip.getForegroundDrawable(resources)).getBitmap();
        assertEquals(48, foreground.getWidth());
        assertEquals(80, foreground.getHeight());

        // Gives the frame a photo bitmap so that destroyItems has a frame bitmap to recycle as
        // well.
        pip.frames.get(0).bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap photo = pip.frames.get(0).bitmap;
        // After this, both the foreground and the frame photo are recycled, and the frame's bitmap
        // field is null.
        pip.destroyItems();
        assertTrue(foreground.isRecycled());
        assertTrue(photo.isRecycled());
        assertNull(pip.frames.get(0).bitmap);
        // Once destroyed, the layout decodes a new foreground on request, so it can be shown
        // again.
        Bitmap again = pip.getForegroundBitmap(resources);
        assertNotSame(foreground, again);
        assertFalse(again.isRecycled());
        // Releases the fresh foreground, so the DataHelper layout is not left holding a decoded
        // bitmap.
        pip.destroyItems();
    }

    @Test
    public void foregroundDecodesFromAFilePathAndGridHasNone() throws Exception {
        File file = new File(context.getFilesDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file path given after null is where this layout's foreground is decoded from; a
        // 30x20 PNG is written there first.
        LayoutDefinition downloaded = new LayoutDefinition(9, new java.util.ArrayList<Frame>(), null,
                file.getPath(), "/sdcard/9.png", 300, 200, 1);
        Bitmap foreground = downloaded.getForegroundBitmap(context.getResources());
        assertEquals(30, foreground.getWidth());
        assertEquals(20, foreground.getHeight());

        // A grid whose preview path is a numeric string has no foreground, so the drawable is
        // null, while the file-backed layout gives one.
        LayoutDefinition grid = SaveSerializableFileTest.layout(0, "2131624028", 450, 450);
        assertNull(grid.getForegroundDrawable(context.getResources()));
        assertNotNull(downloaded.getForegroundDrawable(context.getResources()));
    }
}
