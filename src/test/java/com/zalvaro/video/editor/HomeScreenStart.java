/*
 * Resolves the app's launcher activity from the package manager and drives it through Robolectric
 * to its resumed state. It then gives background work about two seconds to post its results. After
 * that it prints every visible non-empty text, and the title and message of any alert dialog still
 * showing, to standard output. Nothing is asserted, so the run passes unless something throws.
 */
package com.zalvaro.video.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start, not part of the test run: opens the manifest's launcher activity with the
 * server at the versionUrl and apiBaseUrl settings and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // the next line would then throw a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 40 rounds of 50 ms give about two seconds. Each round first runs the tasks queued on the
        // main Looper, so callbacks posted from other threads are run between sleeps.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        printTexts(home.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
    }

    /**
     * Walks the view tree depth first. A view that is INVISIBLE or GONE is skipped with everything
     * under it. A TextView with text prints itself and is not descended, while an empty one prints
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
