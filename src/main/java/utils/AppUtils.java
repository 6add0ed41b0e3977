/*
 * Static helpers used together by the Our Apps flow. They keep text and PNG files in the app's
 * private files folder. They also write a timestamp for the last sync and count the hours between
 * two such stamps. Finally, they show two alert dialogs. getCurrentTime and getTimeDifference
 * share TIME_FORMAT and Locale.US, so a stamp written by one parses in the other whatever the
 * device language.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.zalvaro.video.editor.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Files in the app's files folder, the sync time text and the Our Apps error dialogs.
 */
public class AppUtils {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The time now, in a fixed format that does not follow the app's language. */
    public static String getCurrentTime() {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date());
    }

    /**
     * Whole hours from one getCurrentTime text to another. A text that can't be read counts as
     * long ago, so the list is fetched again.
     */
    public static long getTimeDifference(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            // The earlier stamp is subtracted from the later in milliseconds, and toHours drops
            // any part hour. From 10:00:00 to 11:59:59 on one day is 7,199,000 ms, giving 1. A
            // "to" earlier than "from" gives zero or a negative count.
            return TimeUnit.MILLISECONDS.toHours(format.parse(to).getTime() - format.parse(from).getTime());
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    public static void writeToFile(Context context, String fileName, String text) throws IOException {
        // MODE_PRIVATE replaces any earlier file of that name rather than appending, and
        // try-with-resources closes the stream even when the write throws; the exception then
        // reaches the caller.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's text, or "" when there is none. */
    public static String readFromFile(Context context, String fileName) {
        // A file that does not exist throws FileNotFoundException, which is an IOException, so
        // that case ends in the empty result.
        try (InputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, count);
            }
            // All bytes are gathered first and decoded once at the end, so a UTF-8 character split
            // across two 8192-byte reads still decodes whole.
            return text.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /** Saves the bitmap as a PNG named fileName in the files folder. */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) throws IOException {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // PNG is lossless, so the quality value 100 has no effect; a file with the same name
            // is replaced.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void showNoInternetDialog(Activity activity) {
        // In both dialogs the OK button has no listener, so tapping it only dismisses the dialog
        // and nothing else runs.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.check_internet)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showErrorDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
