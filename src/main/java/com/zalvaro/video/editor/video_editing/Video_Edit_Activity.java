/*
 * Inflates the video-editing layout when created; the activity holds no state and reads nothing
 * from the intent that started it.
 */
package com.zalvaro.video.editor.video_editing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvaro.video.editor.R;

/**
 * Edit Video: opened from the home screen's Edit Video card.
 */
public class Video_Edit_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
    }
}
