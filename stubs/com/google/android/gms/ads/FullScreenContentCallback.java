/*
 * Gives empty callbacks, but has no onAdClicked or onAdImpression as the real class does.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's FullScreenContentCallback.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
