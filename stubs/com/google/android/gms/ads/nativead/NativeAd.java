package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for the ad service's native ad: a headline, body, call to action, advertiser and
 * media; no icon, price, store or rating.
 */
public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final MediaContent mediaContent;

    public NativeAd(String headline, String body, String callToAction, String advertiser, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
    }

    /** destroy: the stand-in holds nothing to release. */
    public void a() {
    }

    /** getAdvertiser. */
    public String b() {
        return advertiser;
    }

    /** getBody. */
    public String c() {
        return body;
    }

    /** getCallToAction. */
    public String d() {
        return callToAction;
    }

    /** getHeadline. */
    public String e() {
        return headline;
    }

    /** getIcon. */
    public Image f() {
        return null;
    }

    /** getMediaContent. */
    public MediaContent g() {
        return mediaContent;
    }

    /** getPrice. */
    public String h() {
        return null;
    }

    /** getStarRating. */
    public Double j() {
        return null;
    }

    /** getStore. */
    public String k() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        /** getDrawable. */
        public abstract Drawable a();
    }
}
