package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the consent service's UserMessagingPlatform.
 */
public final class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        // Gives a fresh instance on each call, so canRequestAds starts false on every one.
        return new ConsentInformation();
    }

    /** No form is needed, so it closes with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener onFormDismissed) {
        onFormDismissed.onConsentFormDismissed(null);
    }
}
