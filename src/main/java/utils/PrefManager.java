/*
 * Stores the last Our Apps sync time as text under one key in the private "our_apps" preferences
 * file.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the Our Apps list was last fetched from the server.
 */
public class PrefManager {

    private static final String LAST_SYNC_TIME = "last_sync_time";
    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        prefs = context.getSharedPreferences("our_apps", Context.MODE_PRIVATE);
    }

    /** Null until a sync time is set. */
    public String getLastSyncTime() {
        return prefs.getString(LAST_SYNC_TIME, null);
    }

    public void setLastSyncTime(String time) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read straight after this already sees the new time.
        prefs.edit().putString(LAST_SYNC_TIME, time).apply();
    }
}
