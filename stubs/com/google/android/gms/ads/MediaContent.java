/*
 * Holds one still image and no video, unlike the real media content.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the ad service's media content: one image.
 */
public class MediaContent {

    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}
