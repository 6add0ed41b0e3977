package t5;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the consent service's UserMessagingPlatform under its shortened name.
 */
public final class f_2 {

    /** getConsentInformation. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** loadAndShowConsentFormIfRequired: no form is needed, so it closes with no error. */
    public static void b(Activity activity, c_2.a_2 onFormDismissed) {
        onFormDismissed.a(null);
    }
}
