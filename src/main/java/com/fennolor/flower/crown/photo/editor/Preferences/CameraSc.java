/*
 * Checks the running app's package name and closes the given Activity when it does not match.
 */
package com.fennolor.flower.crown.photo.editor.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    /**
     * The lowercased package name must have the length held in one Base64 string and contain three
     * Base64-decoded fragments; failing any test finishes the context, which must be an Activity
     * or the cast throws.
     */
    public static void cameraAllowed(Context context) {
        byte[] firstPart = Base64.decode("Y29tLmNyZWF0aXZlLg==", 0);
        byte[] secondPart = Base64.decode("Zmxvd2VyLmNyb3du", 0);
        byte[] thirdPart = Base64.decode("LnBob3RvLmVkaXRvcg==", 0);
        String str = context.getPackageName().toLowerCase(Locale.getDefault());
        if ((str.length() != Integer.valueOf(new String(Base64.decode("Mzg=", 0))).intValue()) || (!str.contains(new String(thirdPart).toLowerCase(Locale.getDefault()))) || (!str.contains(new String(firstPart).toLowerCase(Locale.getDefault()))) || (!str.contains(new String(secondPart).toLowerCase(Locale.getDefault())))) {
            ((Activity) context).finish();
        }
    }
}
