/*
 * Static helpers: two log calls that write screen and event names to the debug log under one tag,
 * ignoring the context they receive, and a connectivity check that ConnectionDetector forwards to.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Screen and event logging (no analytics service here, so they go to the log) and the network
 * check.
 */
public class AppHelper {

    private static final String TAG = "AppHelper";

    public static void logScreenView(Context context, String screenName) {
        Log.d(TAG, "screen: " + screenName);
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, "event: " + event);
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network; the check below treats
        // that as offline, just like a network that exists but is not connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
