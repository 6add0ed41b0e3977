/*
 * Sets the created-media layout first, so the heading view exists, and then copies the starting
 * intent's "viewType" extra into that heading.
 */
package com.zalvaro.video.editor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The created images or videos; the "viewType" extra ("Images" or "Videos") is its title.
 */
public class Created_Image_Video_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_image_video);
        ((TextView) findViewById(R.id.tv_view_type)).setText(getIntent().getStringExtra("viewType"));
    }
}
