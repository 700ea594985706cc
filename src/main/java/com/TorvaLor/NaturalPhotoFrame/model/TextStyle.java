package com.TorvaLor.NaturalPhotoFrame.model;

import android.widget.TextView;

import java.io.Serializable;

/**
 * A text placed on a layout. fontname is an asset path ("fonts/...") or a downloaded font's path.
 */
public class TextStyle implements Serializable {
    public String fontname;
    public String newText;
    public transient TextView textView;
}
