/*
 * Inflates the photo-selection layout when created and keeps no other logic or state.
 */
package com.zalvaro.video.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Photo to Video: opened from the home screen's Photo to Video card.
 */
public class Select_Image_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
    }
}
