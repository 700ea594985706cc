/*
 * Holds the app's built-in picture catalogue as constants: twelve categories, twenty background
 * drawables, border and preset-frame resource ids with their names, and twenty single-photo
 * layouts. Fields of an interface are implicitly public static final, so they are created once,
 * when the interface is first used, and shared by every reader. final fixes only the references,
 * so any caller can still change the arrays and the layout list in place. Each layout stores its
 * drawable ids as digit strings, which LayoutDefinition turns back into resources when it decodes
 * the foreground or loads the preview.
 */
package com.TorvaLor.NaturalPhotoFrame.model;

import com.TorvaLor.NaturalPhotoFrame.R;

import java.util.ArrayList;

/**
 * Declares no methods, so it serves only as a holder of constants; a class that implements it can
 * reach these fields by their short names.
 */
public interface DataHelper {
    /**
     * Each category is built with the same drawable twice, a 0, and a one-element array of that
     * drawable; only the name differs between entries.
     */
    public final Category[] categories = {
            new Category("Candy", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Birthday", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Bird", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Emoji", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Emotion", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Feather", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Love", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Pop", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Sparkle", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Text", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Tree", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
            new Category("Xoxo", R.drawable.frm_color_love2, 0, new int[]{R.drawable.frm_color_love2}),
    };

    /**
     * Twenty drawables boxed as Integer rather than int, so the array can go where an object array
     * is required; index 0 is background1 and index 19 is background20.
     */
    public final Integer[] bgs = {
            R.drawable.background1,
            R.drawable.background2,
            R.drawable.background3,
            R.drawable.background4,
            R.drawable.background5,
            R.drawable.background6,
            R.drawable.background7,
            R.drawable.background8,
            R.drawable.background9,
            R.drawable.background10,
            R.drawable.background11,
            R.drawable.background12,
            R.drawable.background13,
            R.drawable.background14,
            R.drawable.background15,
            R.drawable.background16,
            R.drawable.background17,
            R.drawable.background18,
            R.drawable.background19,
            R.drawable.background20
    };

    /**
     * Index 0 holds 0 rather than a drawable, and 0 is never a valid Android resource id, so code
     * reading this array must treat index 0 as a case of its own.
     */
    public final int[] borders = {0, R.drawable.frm_color_love2};

    /**
     * Seven ids, all the same drawable; they pair by index with preFramesName, so both arrays must
     * keep the same length and order.
     */
    public final int[] preFrames = {R.drawable.frm_color_love2,R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,R.drawable.frm_color_love2,
            R.drawable.frm_color_love2,R.drawable.frm_color_love2,R.drawable.frm_color_love2};
    /**
     * One name per preFrames entry: "Simple" goes with preFrames[0] and "Cool" with preFrames[6].
     */
    public final String[] preFramesName = {"Simple", "Classic", "Starter", "Ultimate", "Minimal", "Featured", "Cool"};

    /**
     * An anonymous ArrayList subclass whose instance initializer runs the add calls below in the
     * order written. The list therefore holds twenty layouts in that order, not in the numeric
     * order of their drawables (foreground 1, 12, 14, 15, and so on).
     */
    public final ArrayList<LayoutDefinition> layoutDefinitions = new ArrayList<LayoutDefinition>() {
        {
            // Every entry uses the eight-argument constructor: id 1, a list with one Frame, null
            // text styles, the foreground and preview ids as digit strings, a size of 480 by 800,
            // and a frame count of 1. 480 / 800 = 0.6, so setshape marks each of these layouts
            // PORTRAIT.
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    // The six Frame arguments are passed as written. The constructor stores this
                    // list itself rather than a copy, so the Frame objects belong to this one
                    // layout.
                    add(new Frame(159, 7, 321, 401, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_1), String.valueOf(R.drawable.pip_preview_1), 480, 800, 1));

            // String.valueOf writes the int id as decimal digits. App resource ids are positive,
            // so TextUtils.isDigitsOnly in getForegroundBitmap and setImage accepts them, and
            // Integer.parseInt recovers the id.
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(0, 3, 391, 484, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_12), String.valueOf(R.drawable.pip_preview_12), 480, 800, 1));

            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(0, 15, 350, 501, false, null));

                }
            }, null, String.valueOf(R.drawable.pip_foreground_14), String.valueOf(R.drawable.pip_preview_14), 480, 800, 1));

            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(52, 8, 374, 474, false, null));

                }
            }, null, String.valueOf(R.drawable.pip_foreground_15), String.valueOf(R.drawable.pip_preview_15), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(0, 7, 353, 467, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_16), String.valueOf(R.drawable.pip_preview_16), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(0, 0, 366, 477, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_17), String.valueOf(R.drawable.pip_preview_17), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(152, 0, 328, 455, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_18), String.valueOf(R.drawable.pip_preview_18), 480, 800, 1));


            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(132, 116, 348, 473, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_19), String.valueOf(R.drawable.pip_preview_19), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(0, 0, 348, 468, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_20), String.valueOf(R.drawable.pip_preview_20), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(112, 88, 360, 478, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_2), String.valueOf(R.drawable.pip_preview_2), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(99, 220, 346, 464, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_3), String.valueOf(R.drawable.pip_preview_3), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(13, 11, 346, 453, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_4), String.valueOf(R.drawable.pip_preview_4), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(142, 368, 336, 432, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_5), String.valueOf(R.drawable.pip_preview_5), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(52, 46, 344, 438, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_6), String.valueOf(R.drawable.pip_preview_6), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(136, 17, 344, 472, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_7), String.valueOf(R.drawable.pip_preview_7), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(38, 7, 364, 472, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_8), String.valueOf(R.drawable.pip_preview_8), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(147, 15, 333, 472, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_9), String.valueOf(R.drawable.pip_preview_9), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(139, 12, 341, 436, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_10), String.valueOf(R.drawable.pip_preview_10), 480, 800, 1));
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(27, 0, 341, 451, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_11), String.valueOf(R.drawable.pip_preview_11), 480, 800, 1));
            // This last entry uses foreground 13, so each drawable from 1 to 20 appears exactly
            // once across the list.
            add(new LayoutDefinition(1, new ArrayList<Frame>() {
                {
                    add(new Frame(147, 9, 333, 436, false, null));
                }
            }, null, String.valueOf(R.drawable.pip_foreground_13), String.valueOf(R.drawable.pip_preview_13), 480, 800, 1));
        }
    };

}
