package com.fennolor.flower.crown.photo.editor.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the cropped bitmap that CropActivity hands on to EditActivity.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
