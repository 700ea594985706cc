package com.TorvaLor.NaturalPhotoFrame.model;

/**
 * A sticker category: its name, icon and the drawable ids of its stickers.
 */
public class Category {
    public String name;
    public int icon;
    public int type;
    public int[] stickers;

    public Category(String name, int icon, int type, int[] stickers) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.stickers = stickers;
    }
}
