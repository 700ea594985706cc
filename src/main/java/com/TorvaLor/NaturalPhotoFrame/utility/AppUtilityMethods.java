/*
 * A lazily created singleton whose methods take the display metrics from the given context's
 * resources and use them to turn dip values into pixels.
 */
package com.TorvaLor.NaturalPhotoFrame.utility;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class AppUtilityMethods {
    private static AppUtilityMethods appUtilityMethods;

    private AppUtilityMethods() {
    }

    public static AppUtilityMethods getInstance() {
        if (appUtilityMethods == null)
            appUtilityMethods = new AppUtilityMethods();
        return appUtilityMethods;
    }

    public DisplayMetrics getDisplayMatrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The pixel size of dip on this display, truncated to int.
     */
    public int dipToPixels(Context context, float dip) {
        // For example, at density 2.0, 10.4 dip gives 20.8, and the cast makes that 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getDisplayMatrics(context));
    }
}
