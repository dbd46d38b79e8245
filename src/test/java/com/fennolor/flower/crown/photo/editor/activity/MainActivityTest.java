/*
 * Tests MainActivity under Robolectric with native graphics. Here the launcher's check finishes it
 * before the picker opens, so one test confirms nothing is started. The other feeds
 * onActivityResult a picked image directly, then opens the resulting intent with
 * CropActivityTest.open to see the photo reach the cropper.
 */
package com.fennolor.flower.crown.photo.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.fennolor.flower.crown.photo.editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The loader is a process-wide singleton; destroying it after each test lets the next
     * application initialise it again.
     */
    @After
    public void releaseImageLoader() {
        if (ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().destroy();
    }

    @Test
    public void packageThatFailsTheCheckFinishesBeforeThePicker() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(launcher.isFinishing());
        // No picker intent may be started once the check has finished the launcher.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void pickedImageOpensInCropActivity() {
        // The package check finishes the launcher here, so the test begins behind it, at the picker's answer.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // registerInputStream makes the shadow content resolver answer this URI with the PNG
        // bytes, so CropActivity can read a 200x100 image as if a provider held it.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        // Called directly with PICK_IMAGE and RESULT_OK, the way the picker would answer.
        launcher.onActivityResult(MainActivity.PICK_IMAGE, Activity.RESULT_OK, new Intent().setData(picked));

        Intent cropIntent = shadowOf(launcher).getNextStartedActivity();
        // The URI travels as its string form, and CropActivity must read it back from that.
        assertEquals(picked.toString(), cropIntent.getStringExtra("imageuri"));
        CropActivity crop = CropActivityTest.open(cropIntent);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.rl_cropper_layout).getVisibility());
    }
}
