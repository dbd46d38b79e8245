package com.fennolor.flower.crown.photo.editor.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ad service, which can't be had here: it shows no ad and only starts the
 * activity the interstitial would have led to.
 */
public class Ads {
    private Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
