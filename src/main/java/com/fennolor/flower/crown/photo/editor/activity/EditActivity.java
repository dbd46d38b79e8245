/*
 * Builds its content in code: a single ImageView showing the bitmap BaseActivity holds, which Save
 * in CropActivity sets before starting this activity.
 */
package com.fennolor.flower.crown.photo.editor.activity;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the final cropped bitmap.
 */
public class EditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // If no bitmap was stored, the getter gives null and the view shows nothing.
        imageView.setImageBitmap(getFinalCropedImage());
        setContentView(imageView);
    }
}
