package com.google.android.ump;

/**
 * Stand-in for the consent service's ConsentForm: only its dismissed listener.
 */
public interface ConsentForm {

    /** The form closed, with a null error when it went well. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
