/*
 * Stores keyed entries as files in a folder under the app's external files directory, and converts
 * bitmaps to and from PNG bytes. There is one shared instance, but each getInstance call resets
 * the static context and folder, so the latest caller's context is the one in use. The constructor
 * also writes the static context.
 */
package com.fennolor.flower.crown.photo.editor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;

    public AISPreference(Context context) {
        this.context = context;

        prefFile = new File(this.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * Returns the single shared instance, created on the first call; every call still replaces the
     * static context and recreates the folder.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();

        return aisPreference;
    }

    /**
     * Encodes the bitmap as PNG into an in-memory stream and returns the resulting bytes.
     */
    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * A null array gives null; bytes that do not decode as an image also give null from
     * BitmapFactory.
     */
    public Bitmap deserializeBitmap(byte[] data) {
        if (data != null)
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        return null;
    }

    /**
     * Each key maps to a file named key plus ".txt" in the folder; keys with no file are skipped.
     */
    public void remove(String... keys) {

        for (String key : keys) {
            File file = new File(prefFile, key + ".txt");
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Deletes each file directly inside the folder.
     */
    public void clear() {
        File[] files = prefFile.listFiles();
        for (File file : files)
            file.delete();
    }
}
