package com.fennolor.flower.crown.photo.editor.model;

import android.content.Context;

import com.fennolor.flower.crown.photo.editor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menu's items from the string arrays in res/values.
 */
public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, ids 1 to 12 in the order of the crop_menu labels.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        List<BottomMenuModel> list = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.crop_menu);
        for (int i = 0; i < names.length; i++)
            list.add(new BottomMenuModel(i + 1, names[i]));
        return list;
    }
}
