/*
 * Builds, stores and serves the collage layout catalogue: a root object of named categories, each
 * holding layout definitions that place photo frames on a canvas. getFrameList reads the catalogue
 * from a private app file with Java serialization, or builds the default "pip" and "Grid"
 * categories when the read fails. On the first successful read in a process, it rebuilds the
 * defaults and re-inserts stored entries whose preview path is not a digit-only string. It writes
 * the result back before returning it. The other public methods all work on a fresh copy from
 * getFrameList: they filter by frame count or shape, add downloaded layouts, look up layouts by id
 * and resolve font paths.
 */
package com.TorvaLor.NaturalPhotoFrame.model;

import android.content.Context;
import android.text.TextUtils;

import com.TorvaLor.NaturalPhotoFrame.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SaveSerializableFile {

    /**
     * Name of the file in the app's private storage that holds the serialized catalogue;
     * saveFrameList and getFrameList both use it.
     */
    private final String FILE_NAME = "FramesList";
    /**
     * Lazily created single instance, so firstTimeFetched and the cached font list live for as
     * long as the class stays loaded.
     */
    private static SaveSerializableFile saveSerializableFile;
    public static final int maxSelectionPhotos = 7;
    /**
     * The built-in grid layouts below range from 1 to 9 frames, so 9 is the largest frame count
     * among them.
     */
    public static final int maxSelectionPhotosForGrid = 9;
    /**
     * Starts false and is set only by getFrameList, so the merge in updateFrame runs at most once
     * per instance, and only after a read that succeeds.
     */
    private boolean firstTimeFetched;
    private SaveSerializableFile() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call; the
     * constructor is private, so this is the only way to get one.
     */
    public static SaveSerializableFile getInstance() {
        if (saveSerializableFile == null)
            saveSerializableFile = new SaveSerializableFile();
        return saveSerializableFile;
    }

    /**
     * Builds the default catalogue from scratch: category 0 is "pip", filled from a copy of
     * DataHelper.layoutDefinitions, and category 1 is "Grid", filled by
     * gridAndFreeCollageSimpleFrame. updateFrame depends on category 0 keeping the same name as
     * the stored first category.
     */
    private LayoutDefMain setupFramList(Context context) {

        ArrayList<LayoutDefinitionCategory> layoutDefinitionCategories = new ArrayList<>();
        ArrayList<LayoutDefinition> layoutDefinitions = new ArrayList<>();
        // Copies the entries into a new list, so later inserts into this category
        // (addLayoutDefinition, updateFrame) change the copy and not DataHelper's shared list.
        layoutDefinitions.addAll(DataHelper.layoutDefinitions);
        layoutDefinitionCategories.add(new LayoutDefinitionCategory("pip", layoutDefinitions));

        // A new list is needed here, because the one above now belongs to the "pip" category and
        // the grid layouts must not be added to it.
        layoutDefinitions = new ArrayList<>();
        gridAndFreeCollageSimpleFrame(layoutDefinitions,layoutDefinitionCategories);

        return new LayoutDefMain(layoutDefinitionCategories);
    }

    // Preview paths are drawable resource ids written as digit-only strings.
    private void gridAndFreeCollageSimpleFrame(ArrayList<LayoutDefinition> layoutDefinitions, ArrayList<LayoutDefinitionCategory> layoutDefinitionCategories) {

        // Each block builds a fresh frame list, wraps it in a LayoutDefinition with a 450 by 450
        // canvas (one block uses 450 by 700), and appends it. Frame values tile as left, top,
        // width, height: (0,0,225,450) plus (225,0,225,450) fill a 450-wide canvas. In every block
        // the last LayoutDefinition argument equals the number of frames added, which
        // filterWithImageCount compares against; keep the two in step when editing a block.
        ArrayList<Frame> framess;
        float w, h;

        framess = new ArrayList<>();
        // A single frame that covers the whole 450 by 450 canvas; it is the only built-in grid
        // with a count of 1.
        framess.add(new Frame(0f, 0f, 450f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_1), 450f, 450f, 1));

        // two frame layouts
        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 450f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_12), 450f, 450f, 2));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 450f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_23), 450f, 450f, 2));

        framess = new ArrayList<>();
        // Not every layout tiles the canvas: here a 300-square frame at the bottom left and a
        // 150-square frame at the top right leave the rest of the 450 square uncovered.
        framess.add(new Frame(0f, 150f, 300f, 300f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_34), 450f, 450f, 2));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 300f, 300f, false, null));
        framess.add(new Frame(300f, 300f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_44), 450f, 450f, 2));

        framess = new ArrayList<>();
        // The two columns are offset vertically (top 90 versus top 0, each 360 high), so each
        // column leaves a 90-high strip uncovered at opposite ends.
        framess.add(new Frame(0f, 90f, 225f, 360f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 360f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_46), 450f, 450f, 2));

        framess = new ArrayList<>();
        framess.add(new Frame(90f, 0f, 360f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 360f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_49), 450f, 450f, 2));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 450f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 225f, 225f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_52), 450f, 450f, 3));

        framess = new ArrayList<>();
        // Uses the Frame overload that takes one more trailing argument, passed as null; the
        // geometry follows the same pattern as the other blocks.
        framess.add(new Frame(0f, 0f, 225f, 225f, false, null, null));
        framess.add(new Frame(0f, 225f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_57), 450f, 450f, 3));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_2), 450f, 450f, 3));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 450f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_3), 450f, 450f, 3));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 450f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_4), 450f, 450f, 3));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 225f, 225f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_5), 450f, 450f, 3));

        framess = new ArrayList<>();
        // A staircase of three 360-high columns stepped up by 45 each: tops 90, 45 and 0, so each
        // column ends at 450, 405 and 360.
        framess.add(new Frame(0f, 90f, 150f, 360f, false, null));
        framess.add(new Frame(150f, 45f, 150f, 360f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 360f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_6), 450f, 450f, 3));

        framess = new ArrayList<>();
        framess.add(new Frame(90f, 0f, 360f, 150f, false, null));
        framess.add(new Frame(45f, 150f, 360f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 360f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_7), 450f, 450f, 3));

        framess = new ArrayList<>();
        // 112.5 is 450 / 4, so four strips with tops 0, 112.5, 225 and 337.5 fill the height
        // exactly.
        framess.add(new Frame(0f, 0f, 450f, 112.5f, false, null));
        framess.add(new Frame(0f, 112.5f, 450f, 112.5f, false, null));
        framess.add(new Frame(0f, 225f, 450f, 112.5f, false, null));
        framess.add(new Frame(0f, 337.5f, 450f, 112.5f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_8), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 112.5f, 450f, false, null));
        framess.add(new Frame(112.5f, 0f, 112.5f, 450f, false, null));
        framess.add(new Frame(225f, 0f, 112.5f, 450f, false, null));
        framess.add(new Frame(337.5f, 0f, 112.5f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_9), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 300f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 300f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_10), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_11), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 450f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_13), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 450f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_14), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_15), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_16), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 450f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_17), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 450f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_18), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_19), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_20), 450f, 450f, 4));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_21), 450f, 450f, 4));

        // Five frames around a centre: four 150 by 300 (or 300 by 150) rectangles wind around the
        // 150-square frame at (150,150).
        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 300f, false, null));
        framess.add(new Frame(150f, 0f, 300f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 300f, 150f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 300f, false, null));
        framess.add(new Frame(150f, 150f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_22), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 300f, 300f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 300f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_24), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 0f, 300f, 300f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_25), 450f, 450f, 5));

        framess = new ArrayList<>();
        // Strips 360 wide alternate between left 0 and left 90, so each 90-high row leaves a
        // 90-wide gap on alternating sides.
        framess.add(new Frame(0f, 0f, 360f, 90f, false, null));
        framess.add(new Frame(90f, 90f, 360f, 90f, false, null));
        framess.add(new Frame(0f, 180f, 360f, 90f, false, null));
        framess.add(new Frame(90f, 270f, 360f, 90f, false, null));
        framess.add(new Frame(0f, 360f, 360f, 90f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_26), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 90f, 90f, 360f, false, null));
        framess.add(new Frame(90f, 0f, 90f, 360f, false, null));
        framess.add(new Frame(180f, 90f, 90f, 360f, false, null));
        framess.add(new Frame(270f, 0f, 90f, 360f, false, null));
        framess.add(new Frame(360f, 90f, 90f, 360f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_27), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 90f, false, null));
        framess.add(new Frame(0f, 90f, 450f, 90f, false, null));
        framess.add(new Frame(0f, 180f, 450f, 90f, false, null));
        framess.add(new Frame(0f, 270f, 450f, 90f, false, null));
        framess.add(new Frame(0f, 360f, 450f, 90f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_28), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 90f, 450f, false, null));
        framess.add(new Frame(90f, 0f, 90f, 450f, false, null));
        framess.add(new Frame(180f, 0f, 90f, 450f, false, null));
        framess.add(new Frame(270f, 0f, 90f, 450f, false, null));
        framess.add(new Frame(360f, 0f, 90f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_29), 450f, 450f, 5));

        framess = new ArrayList<>();
        // The 300-wide strips move right by 75 per row up to 150 and then back, forming a chevron;
        // the largest right edge is 150 + 300 = 450.
        framess.add(new Frame(0f, 0f, 300f, 90f, false, null));
        framess.add(new Frame(75f, 90f, 300f, 90f, false, null));
        framess.add(new Frame(150f, 180f, 300f, 90f, false, null));
        framess.add(new Frame(75f, 270f, 300f, 90f, false, null));
        framess.add(new Frame(0f, 360f, 300f, 90f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_30), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 150f, 90f, 300f, false, null));
        framess.add(new Frame(90f, 75f, 90f, 300f, false, null));
        framess.add(new Frame(180f, 0f, 90f, 300f, false, null));
        framess.add(new Frame(270f, 75f, 90f, 300f, false, null));
        framess.add(new Frame(360f, 150f, 90f, 300f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_31), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_32), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 450f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_33), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_35), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_36), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 225f, 225f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_37), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_38), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 225f, 225f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_39), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 225f, 225f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_40), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 450f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_41), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 450f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_42), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 450f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_43), 450f, 450f, 5));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(0f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 225f, 150f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_45), 450f, 450f, 6));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 300f, 300f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 300f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_47), 450f, 450f, 6));

        // The sizes are derived from w and h so the same six-frame pattern can be reused for
        // another canvas size: with 450 by 450, the left column has four 225 by 112.5 cells, and
        // the right column has two 225 by 225 cells.
        w = 450f;
        h = 450f;
        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h / 4, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h / 2, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h - h / 4, w / 2, h / 4, false, null));
        framess.add(new Frame(w / 2, 0f, w / 2, h / 2, false, null));
        framess.add(new Frame(w / 2, h / 2, w / 2, h / 2, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_48), w, h, 6));

        // The same pattern on a 450 by 700 canvas: h / 4 = 175, so the left cells start at 0, 175,
        // 350 and 525 (h - h / 4). The right cells are 225 by 350. It reuses the grid_preview_48
        // preview of the square version.
        w = 450f;
        h = 700f;
        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h / 4, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h / 2, w / 2, h / 4, false, null));
        framess.add(new Frame(0f, h - h / 4, w / 2, h / 4, false, null));
        framess.add(new Frame(w / 2, 0f, w / 2, h / 2, false, null));
        framess.add(new Frame(w / 2, h / 2, w / 2, h / 2, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_48), w, h, 6));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 225f, false, null));
        // The bottom row splits 450 into four 112.5-wide cells while the top row uses three
        // 150-wide cells, giving 3 + 4 = 7 frames.
        framess.add(new Frame(0f, 225f, 112.5f, 225f, false, null));
        framess.add(new Frame(112.5f, 225f, 112.5f, 225f, false, null));
        framess.add(new Frame(225f, 225f, 112.5f, 225f, false, null));
        framess.add(new Frame(337.5f, 225f, 112.5f, 225f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_50), 450f, 450f, 7));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 112.5f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 225f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 337.5f, 225f, 112.5f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 150f, 225f, 150f, false, null));
        framess.add(new Frame(225f, 300f, 225f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_51), 450f, 450f, 7));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 225f, 112.5f, false, null));
        framess.add(new Frame(225f, 0f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 112.5f, 225f, 112.5f, false, null));
        framess.add(new Frame(225f, 112.5f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 225f, 225f, 112.5f, false, null));
        framess.add(new Frame(225f, 225f, 225f, 112.5f, false, null));
        framess.add(new Frame(0f, 337.5f, 225f, 112.5f, false, null));
        framess.add(new Frame(225f, 337.5f, 225f, 112.5f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_53), 450f, 450f, 8));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 225f, false, null));
        framess.add(new Frame(150f, 225f, 150f, 225f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 300f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_54), 450f, 450f, 8));

        framess = new ArrayList<>();
        framess.add(new Frame(0f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(0f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(150f, 300f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 0f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 150f, 150f, 150f, false, null));
        framess.add(new Frame(300f, 300f, 150f, 150f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_55), 450f, 450f, 9));

        framess = new ArrayList<>();
        // Four 112.5-square cells on the top row, one full-width 450 by 225 band and four cells on
        // the bottom row: 4 + 1 + 4 = 9 frames.
        framess.add(new Frame(0f, 0f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(112.5f, 0f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(225f, 0f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(337.5f, 0f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(0f, 112.5f, 450f, 225f, false, null));
        framess.add(new Frame(0f, 337.5f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(112.5f, 337.5f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(225f, 337.5f, 112.5f, 112.5f, false, null));
        framess.add(new Frame(337.5f, 337.5f, 112.5f, 112.5f, false, null));
        layoutDefinitions.add(new LayoutDefinition(0, framess, String.valueOf(R.mipmap.grid_preview_56), 450f, 450f, 9));

        // The category is added only after all blocks are appended; it holds the same list object
        // the blocks filled.
        layoutDefinitionCategories.add(new LayoutDefinitionCategory("Grid", layoutDefinitions));

    }

    /**
     * Overwrites the whole file with the given catalogue, since MODE_PRIVATE replaces the existing
     * content. It is synchronized on the singleton, as getFrameList is, so a read and a write from
     * different threads cannot interleave on the file.
     */
    public synchronized void saveFrameList(Context context, LayoutDefMain framesList) {

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            // Serializes the whole object graph: categories, definitions, frames and texts. Every
            // reachable class must therefore be Serializable, or writeObject throws an IOException
            // subclass and the catch below handles it.
            os.writeObject(framesList);
            os.close();
        } catch (IOException e) {
            // Failures are only printed; the caller is not told, and the file may then be missing
            // or partly written, which getFrameList later handles as a failed read.
            e.printStackTrace();
        } finally {
            // Closed here, so a failed write does not leave the file open
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a newly deserialized or newly built catalogue on each call, so callers can change
     * the result without touching other callers' copies. It writes the result back to the file
     * before returning, even when nothing changed.
     */
    public synchronized LayoutDefMain getFrameList(Context context) {

        FileInputStream fis = null;
        LayoutDefMain framesList = null;
        try {
            // On first run there is no file yet. openFileInput throws FileNotFoundException, an
            // IOException, so framesList stays null and the defaults are built below.
            fis = context.openFileInput(FILE_NAME);
            ObjectInputStream is = new ObjectInputStream(fis);
            framesList = (LayoutDefMain) is.readObject();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closed here, so a failed read does not leave the file open
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Order of cases: a failed read builds defaults and leaves firstTimeFetched false. A
        // successful read merges only if no merge has happened yet in this instance. Trace: call 1
        // finds no file and builds defaults; call 2 reads them and runs updateFrame; call 3 and
        // later return the stored list as read.
        if (framesList == null) {
            framesList = setupFramList(context);
        }
        else if(!firstTimeFetched){
            firstTimeFetched = true;
            framesList= updateFrame(context, framesList);
        }
        // Runs on every path, so defaults built above and the merged catalogue become the stored
        // catalogue. saveFrameList is synchronized on the same object, and the lock is re-entrant,
        // so this nested call does not block.
        saveFrameList(context,framesList);
        return framesList;
    }

    /**
     * Rebuilds the default catalogue and carries over one part of the stored one: the definitions
     * in the stored first category whose previewPath is not digit-only. Built-in grid entries have
     * digit-only previews, so this keeps entries such as those added by addLayoutDefinition. The
     * stored first category must exist, and entries in other stored categories are not carried
     * over.
     */
    private LayoutDefMain updateFrame(Context context, LayoutDefMain framesList) {
        LayoutDefMain layoutDefMainFrames = setupFramList(context);

        ArrayList<LayoutDefinition> final_Definitions = new ArrayList<>();
        ArrayList<LayoutDefinitionCategory> categories = framesList.categories;
        // Reads only category 0 of the stored catalogue, which is where addLayoutDefinition
        // inserts new layouts.
        ArrayList<LayoutDefinition> layoutDefinitions = categories.get(0).layoutDefinitions;
        final_Definitions.addAll(layoutDefinitions);

        // Loops over the original list while removing from the copy in final_Definitions, so
        // removals do not shift the indexes this loop uses.
        for(int  j = 0;j<layoutDefinitions.size();j++){
            LayoutDefinition layoutDefinition = layoutDefinitions.get(j);
            if (TextUtils.isDigitsOnly(layoutDefinition.previewPath))
                final_Definitions.remove(layoutDefinition);
        }
        // Looks for the fresh category with the same name as the stored first one; if no fresh
        // category has that name, the kept definitions are dropped.
        for (int k = 0; k< layoutDefMainFrames.categories.size();k++){
            if(layoutDefMainFrames.categories.get(k).catName.equals(categories.get(0).catName)) {
                ArrayList<LayoutDefinition> layoutDefinitionsMain = layoutDefMainFrames.categories.get(k).layoutDefinitions;
                // Inserting at index 0 puts the kept entries ahead of the rebuilt defaults, in
                // their stored order, matching where addLayoutDefinition places new entries.
                layoutDefinitionsMain.addAll(0,final_Definitions);
                break;
            }
        }
        return layoutDefMainFrames;
    }

    /**
     * Filters the catalogue only for counts 1 to 9, the range the built-in grids cover; for 0,
     * negative values or 10 and above, the full catalogue is returned.
     */
    public LayoutDefMain getFrameList(Context context, int imageCount){
        LayoutDefMain framesList = getFrameList(context);
        // The filter changes only this freshly loaded copy; getFrameList has already saved the
        // unfiltered catalogue, so the stored file keeps every layout.
        if(imageCount>0 && imageCount < 10) {
            filterWithImageCount(framesList,imageCount);
        }
        return framesList;
    }

    /**
     * Changes framesList in place: each category keeps only the definitions whose framesCount
     * equals imageCount, in their original order, and categories left empty are removed. Example:
     * with imageCount 9, "Grid" keeps its two 9-frame layouts, and "pip" stays only if some entry
     * in it has 9 frames.
     */
    private void filterWithImageCount(LayoutDefMain framesList,int imageCount) {
        ArrayList<LayoutDefinitionCategory> categories = new ArrayList<>();
        for (int i = 0; i < framesList.categories.size(); i++) {
            LayoutDefinitionCategory layoutDefinitionCategory = framesList.categories.get(i);
            ArrayList<LayoutDefinition> definitions = layoutDefinitionCategory.layoutDefinitions;
            ArrayList<LayoutDefinition> allDifinitions = new ArrayList<>();
            for (int j = 0; j < definitions.size(); j++) {
                LayoutDefinition layoutDefinition = definitions.get(j);
                if (layoutDefinition.framesCount == imageCount)
                    allDifinitions.add(layoutDefinition);
            }
            // The filtered list is assigned even when it is empty; an empty category is then
            // dropped from the result by the check below, not returned with no entries.
            layoutDefinitionCategory.layoutDefinitions = allDifinitions;
            if(allDifinitions.size()>0)
                categories.add(layoutDefinitionCategory);
        }
        // Replaces the category list as a whole, so the order of the remaining categories matches
        // the original order.
        framesList.categories = categories;

    }

    /**
     * Returns a new list of the entries whose shape is PORTRAIT, in input order; the input list is
     * not changed. shape is the field that setshape fills, which addLayoutDefinition and
     * getLayoutDefinitionsCategory call before storing a definition.
     */
    public ArrayList<LayoutDefinition> getPortraitList(ArrayList<LayoutDefinition> list) {
        ArrayList<LayoutDefinition> layout = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            LayoutDefinition layoutDefinition = list.get(j);
            if(layoutDefinition.shape == LayoutDefinition.LayoutShape.PORTRAIT)
                layout.add(layoutDefinition);
        }
        return layout;
    }

    /**
     * Same filter as getPortraitList, keeping SQUARE entries.
     */
    public ArrayList<LayoutDefinition> getSquareList(ArrayList<LayoutDefinition> list) {
        ArrayList<LayoutDefinition> layout = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            LayoutDefinition layoutDefinition = list.get(j);
            if(layoutDefinition.shape == LayoutDefinition.LayoutShape.SQUARE)
                layout.add(layoutDefinition);
        }
        return layout;
    }

    /**
     * Same filter as getPortraitList, keeping LANDSCAPE entries.
     */
    public ArrayList<LayoutDefinition> getLandscapeList(ArrayList<LayoutDefinition> list) {
        ArrayList<LayoutDefinition> layout = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            LayoutDefinition layoutDefinition = list.get(j);
            if(layoutDefinition.shape == LayoutDefinition.LayoutShape.LANDSCAPE)
                layout.add(layoutDefinition);
        }
        return layout;
    }


    /**
     * Built on the first call to getFonts and reused after that; since the instance is shared,
     * every caller gets this same list object.
     */
    private ArrayList<String> fonts;
    public ArrayList<String> getFonts(){
        if(fonts==null){
            // Each entry is a path prefixed with "fonts/". downloadedFontPath depends on that
            // prefix to tell these fonts apart from font paths stored in layout texts.
            fonts = new ArrayList<>();
            fonts.add("fonts/Abel-Regular.ttf");
            fonts.add("fonts/ComicSansMS3.ttf");
            fonts.add("fonts/Constantia Bold Italic.ttf");
            fonts.add("fonts/CooperHewitt-Book.otf");
            fonts.add("fonts/DancingScript-Regular.ttf");
            fonts.add("fonts/Monotype Corsiva.ttf");
            fonts.add("fonts/GreatVibes-Regular.ttf");
            fonts.add("fonts/BebasNeue Regular.otf");
            fonts.add("fonts/Lobster_1.3.otf");
            fonts.add("fonts/Lucian Schoenschrift CAT.ttf");
            fonts.add("fonts/PoetsenOne-Regular.otf");
            fonts.add("fonts/Courgette-Regular.ttf");
        }
        return fonts;
    }

    /**
     * Resolves a bare font file name to a full path. The list from getFonts is checked first, then
     * the text entries of every layout in the given categories. It returns null when nothing
     * matches.
     */
    public String downloadedFontPath(String fontName,ArrayList<LayoutDefinitionCategory> categories){
        String fontPath  = null;
        ArrayList<String> fontsExt = getFonts();
        for(int  k = 0;k<fontsExt.size();k++){
            // Strips the prefix so a bare name can be compared: "fonts/Lobster_1.3.otf" becomes
            // "Lobster_1.3.otf", and the prefixed entry is returned on a match.
            String fnt = fontsExt.get(k).replace("fonts/","");
            if (fnt.equals(fontName)){
                return fontsExt.get(k);
            }
        }

        // Second pass over layout texts, for fonts that are not in the list from getFonts;
        // definitions with no texts are skipped.
        for(int l = 0;l<categories.size();l++) {
            LayoutDefinitionCategory layoutDefinitionCategory = categories.get(l);
            ArrayList<LayoutDefinition> layoutDefinitions = layoutDefinitionCategory.layoutDefinitions;
            for (int j = 0; j < layoutDefinitions.size(); j++) {
                LayoutDefinition layoutDefinition = layoutDefinitions.get(j);
                if (layoutDefinition.texts == null)
                    continue;
                for (int k = 0; k < layoutDefinition.texts.size(); k++) {
                    fontPath = layoutDefinition.texts.get(k).fontname;
                    // Paths with the "fonts/" prefix are skipped here; a name in getFonts was
                    // already matched by the first loop.
                    if(fontPath.startsWith("fonts/"))
                        continue;
                    // Compares only the last path segment: for "a/b/Custom.ttf" it compares
                    // "Custom.ttf" and returns the full path on a match. A path with no "/" gives
                    // lastIndexOf -1, so the whole string is compared.
                    String fnt =fontPath.substring(fontPath.lastIndexOf("/")+1);
                    if(fnt.equals(fontName)){
                        return fontPath;
                    }
                }
            }
        }
        // Reached when neither pass matched, including when categories is empty.
        return null;

    }

    /**
     * Loads the catalogue with getFrameList, which also writes it back, and reports whether any
     * definition in any category has this layoutID.
     */
    public boolean isDownloaded(Context context, int layoutID){
        LayoutDefMain layoutDefMain = getFrameList(context);
        for(int i = 0; i<layoutDefMain.categories.size();i++){
            LayoutDefinitionCategory category = layoutDefMain.categories.get(i);
            ArrayList<LayoutDefinition> definitions = category.layoutDefinitions;
            for(int j = 0; j< definitions.size();j++){
                LayoutDefinition definition = definitions.get(j);
                // layoutID can be null, so this check is needed: comparing a null Integer with the
                // int below would unbox it and throw NullPointerException.
                if(definition.layoutID == null)
                    continue;
                // The Integer is unboxed here, so the values are compared as numbers, not as
                // object references.
                if(definition.layoutID == layoutID)
                    return true;
            }
        }
        return false;
    }

    /**
     * Same search as the version above, but over a list the caller supplies, with no file read or
     * write; getLayoutDefinitionsCategory uses it so that its own changes are seen.
     */
    public boolean isDownloaded(int layoutID, ArrayList<LayoutDefinitionCategory> layoutDefMain){

        for(int i = 0; i<layoutDefMain.size();i++){
            LayoutDefinitionCategory category = layoutDefMain.get(i);
            ArrayList<LayoutDefinition> definitions = category.layoutDefinitions;
            for(int j = 0; j< definitions.size();j++){
                LayoutDefinition definition = definitions.get(j);
                if(definition.layoutID == null)
                    continue;
                if(definition.layoutID == layoutID)
                    return true;
            }
        }
        return false;

    }

    /**
     * Fills in the definition's shape, inserts it at the front of category 0 and saves. The whole
     * catalogue is written back, so the entry persists; updateFrame keeps it later only if its
     * previewPath is not digit-only. Adding a definition twice stores it twice, since no id check
     * is made here.
     */
    public void addLayoutDefinition(Context context, LayoutDefinition definition) {
        definition.setshape();
        LayoutDefMain layoutDefMain = getFrameList(context);
        // Assumes the catalogue has at least one category; category 0 is "pip" unless the stored
        // catalogue has a different order.
        LayoutDefinitionCategory category = layoutDefMain.categories.get(0);
        category.layoutDefinitions.add(0,definition);
        saveFrameList(context,layoutDefMain);
    }

    /**
     * Merges the given definitions into a freshly loaded copy of the categories and returns that
     * copy; nothing is saved here. A null argument returns the loaded categories unchanged.
     */
    public ArrayList<LayoutDefinitionCategory> getLayoutDefinitionsCategory(Context context,ArrayList<LayoutDefinition> definitions) {
        LayoutDefMain layoutDefMain = getFrameList(context);
        ArrayList<LayoutDefinitionCategory> categories = layoutDefMain.categories;

        if(definitions== null)
            return categories;

        for(LayoutDefinition definition : definitions){
            // Definitions whose layoutID already appears in any category are skipped. categories
            // is changed as the loop runs, so a second entry with the same id in the same batch is
            // also skipped.
            if(!isDownloaded(definition.layoutID, categories)){
                definition.setshape();
                // cat starts as a copy of the definition's category names and ends up holding only
                // the names for which no category exists yet.
                ArrayList<String> cat = new ArrayList<>();
                cat.addAll(definition.categoryName);
                for(int i = 0; i<categories.size();i++){
                    LayoutDefinitionCategory category = categories.get(i);
                    for(int k = 0;k< definition.categoryName.size();k++) {
                        String catName = definition.categoryName.get(k);
                        // On a match the definition is appended to the end of that category, not
                        // inserted at the front as in addLayoutDefinition. If a name appears twice
                        // in categoryName, the definition is appended twice and both copies are
                        // removed from cat.
                        if (catName.equals(category.catName)) {
                            cat.remove(catName);
                            category.layoutDefinitions.add(definition);
                        }
                    }
                }
                // Each remaining name gets a new category, added at the end, whose only entry is
                // this definition. Example: categoryName ["Grid", "Love"] with no "Love" category
                // appends to "Grid" and creates "Love".
                for(int k = 0;k< cat.size();k++){
                    ArrayList<LayoutDefinition> defns = new ArrayList<>();
                    defns.add(definition);
                    categories.add(new LayoutDefinitionCategory(cat.get(k),defns));
                }
            }
        }
        return categories;
    }
}
