package com.TorvaLor.NaturalPhotoFrame.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The whole layout list, as saved to and read from the FramesList file.
 */
public class LayoutDefMain implements Serializable {
    public ArrayList<LayoutDefinitionCategory> categories;

    public LayoutDefMain(ArrayList<LayoutDefinitionCategory> categories) {
        this.categories = categories;
    }
}
