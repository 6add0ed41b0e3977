/*
 * Inflates the photo-editing layout when created and holds no other logic or state.
 */
package com.zalvaro.video.editor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edit Photo: opened from the home screen's Edit Photo card with edit_from "direct".
 */
public class EditImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
    }
}
