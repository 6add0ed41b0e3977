package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's MobileAds; no ad service runs here, so starting it only logs.
 */
public class MobileAds {

    public static void initialize(Context context) {
        Log.d("MobileAds", "ads started (stand-in)");
    }
}
