/*
 * Robolectric tests of the SaveSerializableFile singleton. They cover building the built-in layout
 * list and writing it to FramesList, reading it back after a restart, filtering by photo count,
 * splitting by shape, adding downloaded layouts, merging fetched layouts into categories, and
 * looking up fonts. newProcess nulls the singleton through reflection, so each test, and each
 * simulated restart within a test, has to read from the file instead of from memory.
 */
package com.TorvaLor.NaturalPhotoFrame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveSerializableFileTest {
    private Context context;

    /** Drops the process-wide singleton, as a new process would start without it. */
    static SaveSerializableFile newProcess() throws Exception {
        // Reaches the private static field that getInstance fills lazily; setting it to null makes
        // the next getInstance create a new store.
        Field instance = SaveSerializableFile.class.getDeclaredField("saveSerializableFile");
        instance.setAccessible(true);
        instance.set(null, null);
        return SaveSerializableFile.getInstance();
    }

    /**
     * A layout with one unset frame, without a bitmap, covering the whole width by height; its
     * categoryName list is filled by some tests.
     */
    static LayoutDefinition layout(int id, String previewPath, float width, float height) {
        ArrayList<Frame> frames = new ArrayList<>();
        frames.add(new Frame(0, 0, width, height, false, null));
        return new LayoutDefinition(id, frames, previewPath, width, height, 1);
    }

    private static int count(LayoutDefMain main) {
        int n = 0;
        // Sums the layouts over all categories, because getFrameList groups them.
        for (LayoutDefinitionCategory category : main.categories) n += category.layoutDefinitions.size();
        return n;
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test starts with a fresh singleton, though not with a fresh FramesList file.
        newProcess();
    }

    @Test
    public void buildsSavesAndOnFirstReadKeepsStoredDownloadsAheadOfBuiltIns() throws Exception {
        // The first read builds the built-ins: 20 pip and 58 Grid layouts, 78 in all, and writes
        // them to FramesList.
        LayoutDefMain built = SaveSerializableFile.getInstance().getFrameList(context);
        assertEquals("pip", built.categories.get(0).catName);
        assertEquals("Grid", built.categories.get(1).catName);
        assertEquals(20, built.categories.get(0).layoutDefinitions.size());
        assertEquals(78, count(built));
        assertTrue(new File(context.getFilesDir(), "FramesList").exists());

        // Two layouts go in front of pip: 7 with a file preview path and 8 with a numeric one.
        built.categories.get(0).layoutDefinitions.add(0, layout(7, "/sdcard/frames/7.png", 480, 800));
        built.categories.get(0).layoutDefinitions.add(0, layout(8, "123", 480, 800));
        SaveSerializableFile.getInstance().saveFrameList(context, built);

        // After a restart, pip holds 21 entries and 79 in total, not 80: layout 7 stays first, and
        // the entry with a numeric preview path, 8, is not kept.
        LayoutDefMain read = newProcess().getFrameList(context);
        ArrayList<LayoutDefinition> pip = read.categories.get(0).layoutDefinitions;
        assertEquals(21, pip.size());
        assertEquals(Integer.valueOf(7), pip.get(0).layoutID);
        assertEquals("2131230904", pip.get(1).previewPath);
        assertEquals(79, count(read));
    }

    @Test
    public void filtersByPhotoCountOnlyFromOneToNine() {
        SaveSerializableFile store = SaveSerializableFile.getInstance();
        // With 2 photos only the Grid category is returned, holding its 6 two-frame layouts; pip
        // has no such layout and is left out.
        LayoutDefMain two = store.getFrameList(context, 2);
        assertEquals(1, two.categories.size());
        assertEquals("Grid", two.categories.get(0).catName);
        assertEquals(6, two.categories.get(0).layoutDefinitions.size());
        for (LayoutDefinition definition : two.categories.get(0).layoutDefinitions)
            assertEquals(Integer.valueOf(2), definition.framesCount);
        // Counts 0 and 10 fall outside 1 to 9 and return all 78 layouts.
        assertEquals(78, count(store.getFrameList(context, 0)));
        assertEquals(78, count(store.getFrameList(context, 10)));
    }

    @Test
    public void splitsByShape() {
        SaveSerializableFile store = SaveSerializableFile.getInstance();
        ArrayList<LayoutDefinition> all = new ArrayList<>();
        for (LayoutDefinitionCategory category : store.getFrameList(context).categories)
            all.addAll(category.layoutDefinitions);
        all.add(layout(5, "/sdcard/wide.png", 800, 400));
        // 21 portrait + 57 square + 1 landscape = 79, so each layout lands in exactly one list.
        // The added 800x400 layout is the only landscape one.
        assertEquals(21, store.getPortraitList(all).size());
        assertEquals(57, store.getSquareList(all).size());
        assertEquals(Integer.valueOf(5), store.getLandscapeList(all).get(0).layoutID);
        assertEquals(1, store.getLandscapeList(all).size());
    }

    @Test
    public void addedLayoutIsSavedAndFoundByBothIsDownloadedForms() throws Exception {
        // Adding a layout writes it at once; the store read after the restart finds it first in
        // pip, with its shape worked out as SQUARE from 600x600.
        SaveSerializableFile.getInstance().addLayoutDefinition(context, layout(99, "/sdcard/frames/99.png", 600, 600));

        SaveSerializableFile store = newProcess();
        LayoutDefinition first = store.getFrameList(context).categories.get(0).layoutDefinitions.get(0);
        assertEquals(Integer.valueOf(99), first.layoutID);
        assertEquals(LayoutDefinition.LayoutShape.SQUARE, first.shape);
        assertTrue(store.isDownloaded(context, 99));
        assertFalse(store.isDownloaded(context, 98));

        ArrayList<LayoutDefinitionCategory> categories = store.getFrameList(context).categories;
        // A null layoutID in the list does not stop the list form of isDownloaded from matching 99
        // or rejecting 98.
        categories.get(1).layoutDefinitions.get(0).layoutID = null;
        assertTrue(store.isDownloaded(99, categories));
        assertFalse(store.isDownloaded(98, categories));
    }

    @Test
    public void fetchedLayoutsJoinTheirCategoriesOrOpenNewOnesAndKnownIdsAreSkipped() {
        SaveSerializableFile store = SaveSerializableFile.getInstance();
        // Layout 50 joins Grid, and layout 51 joins Grid and also opens a new "Summer" category.
        // Layout 1 shares an id with a known layout, so it is skipped and no "Known" category
        // appears.
        LayoutDefinition grid = layout(50, "/sdcard/50.png", 450, 450);
        grid.categoryName.add("Grid");
        LayoutDefinition fresh = layout(51, "/sdcard/51.png", 450, 450);
        fresh.categoryName.addAll(Arrays.asList("Grid", "Summer"));
        LayoutDefinition known = layout(1, "/sdcard/1.png", 450, 450);
        known.categoryName.add("Known");

        ArrayList<LayoutDefinitionCategory> categories =
                store.getLayoutDefinitionsCategory(context, new ArrayList<>(Arrays.asList(grid, fresh, known)));
        assertEquals(3, categories.size());
        ArrayList<LayoutDefinition> gridList = categories.get(1).layoutDefinitions;
        // The fetched layouts are appended after Grid's 58 built-ins, at indices 58 and 59.
        assertSame(grid, gridList.get(58));
        assertSame(fresh, gridList.get(59));
        assertEquals("Summer", categories.get(2).catName);
        assertSame(fresh, categories.get(2).layoutDefinitions.get(0));
        // A null fetch list leaves only the 2 built-in categories.
        assertEquals(2, store.getLayoutDefinitionsCategory(context, null).size());
    }

    @Test
    public void fontsOpenFromAssetsAndDownloadedFontsAreFoundByName() throws Exception {
        SaveSerializableFile store = SaveSerializableFile.getInstance();
        // There are 12 bundled font paths, and each must open as a readable asset.
        assertEquals(12, store.getFonts().size());
        for (String font : store.getFonts())
            assertTrue(font, context.getAssets().open(font).read() >= 0);

        ArrayList<LayoutDefinitionCategory> categories = store.getFrameList(context).categories;
        LayoutDefinition withText = layout(60, "/sdcard/60.png", 450, 450);
        withText.texts = new ArrayList<>();
        // One text uses an asset-path font and the other a full file path.
        for (String fontname : Arrays.asList("fonts/Bundled.ttf", "/data/fonts/Hand.ttf")) {
            TextStyle text = new TextStyle();
            text.fontname = fontname;
            withText.texts.add(text);
        }
        categories.get(1).layoutDefinitions.add(withText);

        // A bundled name resolves to its "fonts/" asset path, and "Hand.ttf" resolves to the full
        // path that a layout's text uses. "Bundled.ttf" appears only as a text's asset path and is
        // not among the 12 bundled fonts, so it gives null.
        assertEquals("fonts/Lobster_1.3.otf", store.downloadedFontPath("Lobster_1.3.otf", categories));
        assertEquals("/data/fonts/Hand.ttf", store.downloadedFontPath("Hand.ttf", categories));
        assertNull(store.downloadedFontPath("Bundled.ttf", categories));
    }
}
