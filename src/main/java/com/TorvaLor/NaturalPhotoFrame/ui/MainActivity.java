package com.TorvaLor.NaturalPhotoFrame.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: shows the collage screen. The photo picker hands the chosen photos' file paths in
 * as a string-list extra under EXTRA_PHOTO_PATHS.
 */
public class MainActivity extends FragmentActivity {
    public static final String EXTRA_PHOTO_PATHS = "photoPaths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BaseCollageFragment()).commit();
    }
}
