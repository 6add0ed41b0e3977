package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdError.
 */
public class AdError {
}
