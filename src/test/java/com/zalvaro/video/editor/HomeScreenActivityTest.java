/*
 * Robolectric tests that drive the home screen end to end. They cover every card and menu item,
 * storage permission requests and their results, interstitial counting, the Our Apps dialog with
 * its cache, and the launch and menu update checks. A MockWebServer answers from the content map
 * by exact request path and records every path asked for. @Before points the "versionUrl" and
 * "apiBaseUrl" system properties at that server. Replies from network threads land on the main
 * looper, so tests poll with waitFor, which idles that looper between checks.
 */
package com.zalvaro.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalvaro.video.editor.models.OurAppsResponse;
import com.zalvaro.video.editor.video_editing.Video_Edit_Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import utils.AppUtils;
import utils.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * The app's store web page; rating, sharing, the update dialog and the own-app filter in the
     * Our Apps test all compare against it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zalvaro.video.editor";
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    /**
     * JUnit builds a fresh test instance per method, so each test gets its own server, response
     * map and request log.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> content = new HashMap<>();
    /**
     * Synchronized because the dispatcher appends from the server's threads while the test reads
     * on its own.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Any path not put into content gets 404, which tests use to make a fetch fail, for
        // example clearing content to break the version check.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                MockResponse response = content.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // versionUrl names the folder holding version.json, and the base URL needs a trailing
        // slash for Retrofit; server.url("/...") gives both one.
        System.setProperty("versionUrl", server.url("/version/").toString());
        System.setProperty("apiBaseUrl", server.url("/").toString());
        // adLimit is static, so it outlives each activity and each test; resetting it here stops a
        // limit set by an earlier test's version file from changing the click counts.
        Home_Screen_Activity.adLimit = 4;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void serve(String path, String body) {
        content.put(path, new MockResponse().setBody(body));
    }

    private void serveVersion(int vCode, int cCount) {
        // For example, serveVersion(7, 3) serves a body of {"vCode": 7, "cCount": 3} at the path
        // the version check requests.
        serve("/version/version.json", "{\"vCode\": " + vCode + ", \"cCount\": " + cCount + "}");
    }

    private static Home_Screen_Activity start() {
        // setup runs create, start, resume and visible, so the screen is on show and its
        // launch-time requests have been sent when this returns.
        return Robolectric.buildActivity(Home_Screen_Activity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart, about five seconds in all. Each pass idles the main
        // looper so replies posted there can run. The final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void grantStorage() {
        // Grants READ_MEDIA_IMAGES to the application; the card tests rely on this alone letting a
        // click skip the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void click(Home_Screen_Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The next screen started, past the permission requests' own. */
    private static Intent next(Home_Screen_Activity activity) {
        // Robolectric records each permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Those are skipped so tests see only real screens, and null
        // means nothing else was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static Object field(Home_Screen_Activity activity, String name) throws Exception {
        // Reads a private field by reflection, for state with no getter such as the loaded
        // interstitial and the click counter; a renamed field fails here with
        // NoSuchFieldException.
        Field field = Home_Screen_Activity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private static AlertDialog shownDialog() {
        // Only the most recent alert counts, and only while still on screen, so a dismissed dialog
        // reads as none.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean dialogShownWithTitle(String title) {
        // Looks at every dialog shown so far, not just the latest, since another may have opened
        // after the one sought; titles are compared as text.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())));
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared and mobile and Wi-Fi are both marked disconnected, so the
        // device reads as offline whichever of these the screen asks about.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
        }
    }

    @Test
    public void startShowsCardsMenuAndAdsInSavedLanguageAndAsksForStorage() throws Exception {
        // commit writes at once, so the saved language is in place before the screen reads it
        // during creation; the default locale afterwards shows it was applied.
        app.getSharedPreferences("languages", Context.MODE_PRIVATE).edit().putString("CURR_LANG", "fr").commit();
        Home_Screen_Activity activity = start();

        assertEquals("fr", Locale.getDefault().getLanguage());
        // isShown is true only when the view and all its parents are visible, so this also checks
        // the containers holding the cards.
        for (int card : new int[]{R.id.card_Photo_to_video, R.id.cardEditedImage, R.id.cardCreateVideo, R.id.cardRatingApp,
                R.id.cardOurApp, R.id.cardShareApp, R.id.cardEditVideo, R.id.cardEditPhoto}) {
            assertTrue(activity.findViewById(card).isShown());
        }
        assertEquals(6, ((Toolbar) activity.findViewById(R.id.toolbar_home)).getMenu().size());
        // The native ad loads asynchronously, so the test waits for its layout to show and then
        // needs a non-empty headline inside the placeholder.
        waitFor(() -> activity.findViewById(R.id.linNativeAdsLayout).isShown());
        TextView headline = activity.findViewById(R.id.fl_adplaceholder).findViewById(R.id.ad_headline);
        assertTrue(headline.getText().length() > 0);
        assertNotNull(field(activity, "interstitialAd"));
        // At launch the screen asks for storage with request code 333, the same code the two
        // created-media cards use.
        assertEquals(333, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void photoToVideoCardAsksWith111AndOpensAfterGrant() {
        Home_Screen_Activity activity = start();
        click(activity, R.id.card_Photo_to_video);
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A denial toasts and starts nothing. A later grant for the same code still opens the
        // photo selection screen, so the card's target outlives the denial.
        activity.onRequestPermissionsResult(111, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        activity.onRequestPermissionsResult(111, new String[0], new int[]{GRANTED});
        assertOpens(Select_Image_Activity.class, next(activity));

        // With the permission now held, the second click opens the screen without another request.
        grantStorage();
        click(activity, R.id.card_Photo_to_video);
        assertOpens(Select_Image_Activity.class, next(activity));
    }

    @Test
    public void editedImageCardOpensImagesAfterGrantOf333() {
        Home_Screen_Activity activity = start();
        click(activity, R.id.cardEditedImage);
        assertEquals(333, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting 333 after the card click opens the created-media screen with "Images".
        activity.onRequestPermissionsResult(333, new String[0], new int[]{GRANTED});
        assertEquals("Images", next(activity).getStringExtra("viewType"));

        grantStorage();
        click(activity, R.id.cardEditedImage);
        Intent intent = next(activity);
        assertOpens(Created_Image_Video_Activity.class, intent);
        // Building that screen from the same intent checks that the extra reaches its heading.
        Created_Image_Video_Activity screen = Robolectric.buildActivity(Created_Image_Video_Activity.class, intent).setup().get();
        assertEquals("Images", ((TextView) screen.findViewById(R.id.tv_view_type)).getText().toString());
    }

    @Test
    public void createdVideoCardOpensVideosAfterGrantOf333() {
        Home_Screen_Activity activity = start();
        click(activity, R.id.cardCreateVideo);
        assertEquals(333, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The same code 333 leads to "Videos" here, so the result opens whichever created-media
        // card was clicked.
        activity.onRequestPermissionsResult(333, new String[0], new int[]{GRANTED});
        Intent intent = next(activity);
        assertOpens(Created_Image_Video_Activity.class, intent);
        assertEquals("Videos", intent.getStringExtra("viewType"));
    }

    @Test
    public void launchTimeGrantOrDenialOf333OpensNothing() {
        Home_Screen_Activity activity = start();
        // A grant with no card clicked opens nothing, as the launch request names no screen; a
        // denial after a card click opens nothing either.
        activity.onRequestPermissionsResult(333, new String[0], new int[]{GRANTED});
        assertNull(next(activity));
        click(activity, R.id.cardEditedImage);
        activity.onRequestPermissionsResult(333, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next(activity));
    }

    @Test
    public void editVideoCardAsksWith222AndOpensAfterGrant() {
        Home_Screen_Activity activity = start();
        // Edit Video uses its own request code, 222.
        click(activity, R.id.cardEditVideo);
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(222, new String[0], new int[]{GRANTED});
        assertOpens(Video_Edit_Activity.class, next(activity));
    }

    @Test
    public void editPhotoCardOpensEditorDirectlyWithoutPermission() {
        Home_Screen_Activity activity = start();
        // Edit Photo asks for nothing and opens the editor at once, with edit_from set to
        // "direct".
        click(activity, R.id.cardEditPhoto);
        Intent intent = next(activity);
        assertOpens(EditImageActivity.class, intent);
        assertEquals("direct", intent.getStringExtra("edit_from"));
    }

    @Test
    public void rateOpensStoreWebPageWithoutPlayStore() {
        Home_Screen_Activity activity = start();
        // No store app is registered in Robolectric's package manager here, so both the card and
        // the menu item fall back to the store's web page.
        click(activity, R.id.cardRatingApp);
        assertEquals(STORE, next(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_ratting);
        assertEquals(STORE, next(activity).getDataString());
    }

    @Test
    public void rateTargetsPlayStoreAppWhenInstalled() {
        ResolveInfo playStore = new ResolveInfo();
        playStore.activityInfo = new ActivityInfo();
        playStore.activityInfo.name = "StoreActivity";
        playStore.activityInfo.applicationInfo = new ApplicationInfo();
        playStore.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registering a resolver for the market link makes the store app look installed, and
        // rateApp then aims its intent at that package. rateApp is static and given the
        // application, so the started intent is read from the application's shadow.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zalvaro.video.editor")), playStore);

        Home_Screen_Activity.rateApp(app);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getComponent().getPackageName());
        assertEquals("market://details?id=com.zalvaro.video.editor", intent.getDataString());
    }

    @Test
    public void shareStartsChooserWithShareText() {
        Home_Screen_Activity activity = start();
        click(activity, R.id.cardShareApp);
        // Card and menu each start a chooser; the loop takes them in order and checks that both
        // wrap a text share ending in the store link.
        shadowOf(activity).clickMenuItem(R.id.menu_shareApp);
        for (int i = 0; i < 2; i++) {
            Intent chooser = next(activity);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        }
    }

    @Test
    public void fourthCardClickShowsInterstitialThenRunsCardAndReloads() throws Exception {
        Home_Screen_Activity activity = start();
        Object firstAd = field(activity, "interstitialAd");
        assertNotNull(firstAd);
        // With adLimit 4, the first three card clicks only count up and leave the loaded
        // interstitial in place.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.cardEditPhoto);
            assertOpens(EditImageActivity.class, next(activity));
            assertSame(firstAd, field(activity, "interstitialAd"));
        }
        // The fourth click reaches the limit: the counter returns to 0 and the used ad is dropped,
        // yet the card's own action, the share chooser, still runs.
        click(activity, R.id.cardShareApp);
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        assertEquals(0, field(activity, "adCounter"));
        assertNull(field(activity, "interstitialAd"));

        // No interstitial loaded yet: at the limit the card still opens at once.
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.cardEditPhoto);
            assertOpens(EditImageActivity.class, next(activity));
        }
        // Idling the main looper lets the reload complete; the new ad is a different object from
        // the first.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(field(activity, "interstitialAd"));
        assertNotSame(firstAd, field(activity, "interstitialAd"));
    }

    @Test
    public void ourAppsListsServerAppsWithoutItselfCachesAndOpensRows() throws Exception {
        // The icon is a real PNG from disk so it can be decoded and saved. The first app points at
        // this app's own store page, and its icon path is never served.
        byte[] icon = Files.readAllBytes(Paths.get("stubs/server/icons/frames.png"));
        content.put("/frames.png", new MockResponse().setBody(new Buffer().write(icon)));
        serve("/app_list.json", "{\"responseCode\": 1, \"arrlstOurApps\": ["
                + "{\"title\": \"Video Editor\", \"img_url\": \"" + server.url("/own.png") + "\", \"redirect_url\": \"" + STORE + "\"},"
                + "{\"title\": \"Photo Frames\", \"img_url\": \"" + server.url("/frames.png") + "\", \"redirect_url\": \"https://apps.example/frames\"}]}");
        Home_Screen_Activity activity = start();
        // The card opens the dialog at once, but the list and the icon file arrive later.
        // File.length is 0 for a missing file, so the wait also covers the icon being written.
        click(activity, R.id.cardOurApp);

        AlertDialog dialog = shownDialog();
        ListView list = dialog.findViewById(R.id.rv_dialog_our_app);
        waitFor(() -> list.getAdapter() != null && new File(app.getFilesDir(), "Photo Frames").length() > 0);
        // Only one row shows, because this app's own entry is dropped and its icon is never even
        // requested. The reply is cached to our_apps.txt and a sync time is stored.
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(requested.contains("/own.png"));
        assertTrue(AppUtils.readFromFile(app, "our_apps.txt").contains("Photo Frames"));
        assertNotNull(new PrefManager(app).getLastSyncTime());
        // Tapping the row opens its redirect_url; the more button then opens the developer's store
        // page and closes the dialog.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("https://apps.example/frames", next(activity).getDataString());
        dialog.findViewById(R.id.btn_more).performClick();
        assertTrue(next(activity).getDataString().startsWith("https://play.google.com/store/apps/dev"));
        assertFalse(dialog.isShowing());

        // The next open shows the cache and asks the server for nothing while it is under an hour old.
        content.remove("/app_list.json");
        shadowOf(activity).clickMenuItem(R.id.menu_ourApp);
        AlertDialog cached = shownDialog();
        ListView cachedList = cached.findViewById(R.id.rv_dialog_our_app);
        assertEquals("Photo Frames", ((TextView) cachedList.getAdapter().getView(0, null, cachedList)
                .findViewById(R.id.our_app_title)).getText().toString());
        // The sleep and idle give any background fetch time to reach the server; the request log
        // must still hold a single app_list.json.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(requested, "/app_list.json"));
        // The back icon dismisses the cached dialog.
        cached.findViewById(R.id.iv_back).performClick();
        assertFalse(cached.isShowing());
    }

    @Test
    public void ourAppsCacheAnHourOldIsShownAndRefreshed() throws Exception {
        // A cached list plus a sync time far in the past make the cache stale. The dialog first
        // shows the cached "Old" entry, then the refreshed list replaces it, the cache file is
        // rewritten and the sync time moves on.
        AppUtils.writeToFile(app, "our_apps.txt", "{\"responseCode\": 1, \"arrlstOurApps\": [{\"title\": \"Old\", "
                + "\"img_url\": \"" + server.url("/old.png") + "\", \"redirect_url\": \"https://apps.example/old\"}]}");
        new PrefManager(app).setLastSyncTime("2026-01-01 10:00:00");
        serve("/app_list.json", "{\"responseCode\": 1, \"arrlstOurApps\": [{\"title\": \"New\", "
                + "\"img_url\": \"" + server.url("/new.png") + "\", \"redirect_url\": \"https://apps.example/new\"}]}");
        Home_Screen_Activity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_ourApp);
        ListView list = shownDialog().findViewById(R.id.rv_dialog_our_app);
        assertEquals("Old", ((OurAppsResponse.OurApps) list.getAdapter().getItem(0)).getTitle());
        waitFor(() -> "New".equals(((OurAppsResponse.OurApps) list.getAdapter().getItem(0)).getTitle()));
        assertTrue(AppUtils.readFromFile(app, "our_apps.txt").contains("New"));
        assertNotEquals("2026-01-01 10:00:00", new PrefManager(app).getLastSyncTime());
    }

    @Test
    public void ourAppsErrorCodesShowDialogsAndOfflineWithoutCacheToasts() throws Exception {
        // responseCode 2 brings up the error dialog, which appears only after the reply arrives,
        // hence the wait.
        serve("/app_list.json", "{\"responseCode\": 2}");
        Home_Screen_Activity activity = start();
        click(activity, R.id.cardOurApp);
        waitFor(() -> dialogShownWithTitle(app.getString(R.string.error_title)));

        // A stale sync time with a cached responseCode 0 shows the no-internet dialog during the
        // click itself, so it is checked without waiting.
        serve("/app_list.json", "{\"responseCode\": 0}");
        new PrefManager(app).setLastSyncTime("2026-01-01 10:00:00");
        AppUtils.writeToFile(app, "our_apps.txt", "{\"responseCode\": 0}");
        click(activity, R.id.cardOurApp);
        assertTrue(dialogShownWithTitle(app.getString(R.string.no_internet_title)));

        Home_Screen_Activity offline = start();
        // With no sync time stored and the device offline, the card toasts check_connection while
        // the menu item toasts check_internet, two different messages.
        app.getSharedPreferences("our_apps", Context.MODE_PRIVATE).edit().clear().commit();
        goOffline();
        click(offline, R.id.cardOurApp);
        assertEquals(app.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast());
        shadowOf(offline).clickMenuItem(R.id.menu_ourApp);
        assertEquals(app.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchCheckSetsAdLimitShowsUpdateAndCancelKeepsItQuietForTheDay() throws Exception {
        // Version 7 is treated as newer, so the update dialog shows, and cCount 3 becomes the ad
        // limit; the positive button opens the store page.
        serveVersion(7, 3);
        Home_Screen_Activity activity = start();
        waitFor(() -> shownDialog() != null);
        assertEquals(3, Home_Screen_Activity.getAdLimit());
        assertEquals("New update available", shadowOf(shownDialog()).getTitle().toString());
        shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, next(activity).getDataString());

        // A second launch shows the dialog again, and cancelling it stores a non-empty "mDate" in
        // the "shared" preferences.
        start();
        waitFor(() -> shownDialog() != null);
        shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog());
        assertFalse(app.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("mDate", "").isEmpty());

        // adLimit is zeroed so that seeing it return to 3 proves the third launch still fetched
        // version.json, while no update dialog appears after the cancel.
        Home_Screen_Activity.adLimit = 0;
        start();
        waitFor(() -> Home_Screen_Activity.getAdLimit() == 3);
        assertNull(shownDialog());
    }

    @Test
    public void launchCheckStaysQuietWhenNotNewerAndFallsBackToFourOnFailure() throws Exception {
        // Version 1 is not newer, so no dialog shows, but cCount 6 still becomes the limit. Moving
        // to 6 first is what makes the later fall back to 4 visible, since @Before already set 4.
        serveVersion(1, 6);
        start();
        waitFor(() -> Home_Screen_Activity.getAdLimit() == 6);
        assertNull(shownDialog());

        // With content cleared, the version request gets 404 and the limit falls back to 4.
        content.clear();
        start();
        waitFor(() -> Home_Screen_Activity.getAdLimit() == 4);
        assertNull(shownDialog());
    }

    @Test
    public void menuCheckUpdateOnWifiOnlyDeviceShowsNoUpdateToastOrUpdateDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile has no network info and only Wi-Fi is connected; the menu check must still go
        // online.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        serveVersion(1, 4);
        Home_Screen_Activity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_check_update);
        // The progress bar shows while the request is in flight and is hidden again once the
        // no-update toast appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_progress).getVisibility());
        waitFor(() -> app.getString(R.string.no_update_available).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.update_progress).getVisibility());

        // Serving a newer version to the same screen makes the next menu check show the update
        // dialog.
        serveVersion(7, 4);
        shadowOf(activity).clickMenuItem(R.id.menu_check_update);
        waitFor(() -> shownDialog() != null);
        assertEquals("New update available", shadowOf(shownDialog()).getTitle().toString());
    }

    @Test
    public void menuCheckUpdateToastsOnFailedRequestAndOffline() throws Exception {
        Home_Screen_Activity activity = start();
        // No version.json is served, so the request gets 404 and the menu check toasts a generic
        // failure.
        shadowOf(activity).clickMenuItem(R.id.menu_check_update);
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));

        // With the server shut down, the request cannot connect; that toasts a connection message
        // and hides the progress bar.
        server.shutdown();
        shadowOf(activity).clickMenuItem(R.id.menu_check_update);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("check internet connection"));
        assertEquals(View.GONE, activity.findViewById(R.id.update_progress).getVisibility());

        // Offline, the check toasts check_connection without sending a request, so no wait is
        // needed.
        goOffline();
        shadowOf(activity).clickMenuItem(R.id.menu_check_update);
        assertEquals(app.getString(R.string.check_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyMenuOpensPolicyScreen() {
        Home_Screen_Activity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_privacy);
        Intent intent = next(activity);
        assertOpens(PrivacyPolicy.class, intent);
        // The policy screen is built from the started intent, and its text view must show the
        // privacy_policy_text string.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        assertEquals(app.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.tv_privacy_policy)).getText().toString());
    }

    @Test
    public void feedbackMenuStartsMailtoIntent() {
        Home_Screen_Activity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        Intent intent = next(activity);
        // Feedback is a SENDTO intent with a mailto address, with the subject percent-encoded in
        // the data.
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
        assertTrue(intent.getDataString().contains("subject=Feedback%20for%20Video%20Editing"));
    }

    @Test
    public void backToastsFirstAndLeavesOnSecondPressWithinTwoSeconds() {
        Home_Screen_Activity activity = start();
        // The first press only toasts. After 2001 ms of idle time the two-second window has
        // passed, so the next press toasts again. A third press inside that new window finishes
        // the screen.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
