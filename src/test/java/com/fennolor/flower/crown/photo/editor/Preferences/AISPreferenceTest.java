/*
 * Checks two parts of AISPreference under Robolectric with native graphics: a bitmap's round trip
 * through serializeBitmap and deserializeBitmap, and removing and clearing the files it keeps in
 * the aisPreferece folder of the app's external files directory. Both tests use the shared
 * instance from getInstance.
 */
package com.fennolor.flower.crown.photo.editor.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AISPreferenceTest {
    @Test
    public void bitmapSurvivesItsBytes() {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        // A 3x2 bitmap with one red pixel at (1,1), so both size and pixel placement are checked
        // after the round trip.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);

        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));

        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
        // Null bytes are expected to give a null bitmap, not an exception.
        assertNull(preference.deserializeBitmap(null));
    }

    @Test
    public void removeDeletesTheNamedKeysAndClearEmptiesTheFolder() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(context);
        // Each key is stored as its name plus .txt in this folder; createNewFile needs the folder
        // to exist, so getInstance is expected to have made it already.
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());

        // A key with no file, here missing, is expected to be skipped without failing, so only
        // a.txt goes.
        preference.remove("a", "missing");
        assertFalse(new File(folder, "a.txt").exists());
        assertTrue(new File(folder, "b.txt").exists());

        preference.clear();
        assertArrayEquals(new String[0], folder.list());
    }
}
