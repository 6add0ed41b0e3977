package t5;

import android.app.Activity;

/**
 * Stand-in for the consent service's ConsentInformation under its shortened name: no consent
 * form is needed here, so an update succeeds at once and ads may then be requested.
 */
public class c_2 {

    private boolean canRequestAds;

    /** requestConsentInfoUpdate. */
    public void a(Activity activity, d_2 params, b_2 onSuccess, a_2 onFailure) {
        canRequestAds = true;
        onSuccess.a();
    }

    /** canRequestAds. */
    public boolean b() {
        return canRequestAds;
    }

    /** A consent update failed, or a form closed (with a null error when it went well). */
    public interface a_2 {
        void a(e_2 error);
    }

    /** A consent update succeeded. */
    public interface b_2 {
        void a();
    }
}
