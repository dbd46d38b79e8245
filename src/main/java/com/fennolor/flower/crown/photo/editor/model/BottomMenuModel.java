package com.fennolor.flower.crown.photo.editor.model;

/**
 * One item of the bottom menu: the id CropActivity switches on and the label the adapter shows.
 */
public class BottomMenuModel {
    private int itemId;
    private String name;

    public BottomMenuModel(int itemId, String name) {
        this.itemId = itemId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
