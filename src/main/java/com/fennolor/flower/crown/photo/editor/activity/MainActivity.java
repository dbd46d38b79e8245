/*
 * Entry activity that runs a check, then asks the system for any image through ACTION_GET_CONTENT
 * and passes the chosen URI as a string extra to CropActivity. It finishes itself once the picker
 * answers, whatever the answer.
 */
package com.fennolor.flower.crown.photo.editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennolor.flower.crown.photo.editor.Preferences.CameraSc;

/**
 * The launcher: after the package check it lets the user pick a photo and opens it in CropActivity.
 */
public class MainActivity extends AppCompatActivity {
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraSc.cameraAllowed(this);
        // CameraSc.cameraAllowed may finish this activity; if it did, no picker is started.
        if (isFinishing())
            return;
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent cropIntent = new Intent(this, CropActivity.class);
            cropIntent.putExtra("imageuri", data.getData().toString());
            startActivity(cropIntent);
        }
        // Runs on every result, cancelled or empty ones included, so the launcher leaves whether
        // or not CropActivity was started.
        finish();
    }
}
