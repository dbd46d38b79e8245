package com.fennolor.flower.crown.photo.editor.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * Universal Image Loader's defaults: the photo is decoded from its source each time.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder().build();
}
