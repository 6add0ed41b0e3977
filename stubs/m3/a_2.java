package m3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z2.g_2;
import z2.m_2;

/**
 * Stand-in for the ad service's InterstitialAd under its shortened name: every load succeeds on
 * the main Looper, and showing reports the ad shown and then closed.
 */
public class a_2 {

    private m_2 callback;

    /** load. */
    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    /** setFullScreenContentCallback. */
    public void c(m_2 callback) {
        this.callback = callback;
    }

    /** show. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
