/*
 * Runs the app's home screen. It applies the saved language, gathers ad consent, loads a native ad
 * and an interstitial, and connects eight cards and a menu to the editing screens, rating, sharing
 * and a list of other apps. Most card taps pass through a shared counter: once the counter reaches
 * adLimit and an interstitial is loaded, the tap only shows the ad, and the ad's dismissal
 * callback replays the card stored in pendingAction, resets the counter and loads the next ad.
 * When storage permission is missing, it is requested with code 111, 222 or 333, and
 * onRequestPermissionsResult opens the matching screen after a grant. A version file fetched at
 * start sets adLimit and may offer an update dialog that the user can silence for the day, while
 * the other-apps dialog shows a cached server list, refreshes it over the network and downloads
 * each entry's icon on a background task.
 */
package com.zalvaro.video.editor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import adapter.OurAppsAdapter;

import api.ApiClient;
import api.ApiService;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.zalvaro.video.editor.models.OurAppsResponse;
import com.zalvaro.video.editor.models.VersionData;
import com.zalvaro.video.editor.video_editing.Video_Edit_Activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import utils.AppHelper;
import utils.AppUtils;
import utils.ConnectionDetector;
import utils.PrefManager;

public class Home_Screen_Activity extends AppCompatActivity {

    /**
     * The eight home cards. onCreate gives each one a click listener, and every card except
     * cardOurApp passes through the adCounter gate.
     */
    CardView cardPhotoToVideo,cardEditedImage,cardCreateVideo,cardRatingApp,cardOurApp,cardShareApp,cardEditVideo,cardEditPhoto;

    /**
     * Assigned once in onCreate from the SDK level and then used by every card's permission check.
     * The interstitial dismissal callback works out the same value again in a local variable.
     */
    String storagePermission;
    private Toolbar toolbar;
    /**
     * Holds the dialog most recently built by showOurAppsDialog. Its buttons, loadOurApps and the
     * request callbacks dismiss it through this field.
     */
    private AlertDialog ourAppsDialog;
    /**
     * progressBar, emptyText and ourAppsList belong to the dialog layout and are reassigned on
     * every showOurAppsDialog call. They are therefore null until the first dialog opens and then
     * point at the newest one, so callers that touch them must run showOurAppsDialog first.
     */
    private ProgressBar progressBar;
    private TextView emptyText;
    private ListView ourAppsList;
    /**
     * Set to true by the card and by the menu before the dialog opens, and not cleared anywhere in
     * this class. It picks the dialog's control layout and lets loadOurApps show the no-internet
     * dialog when the device is offline.
     */
    private boolean isOurAppRequested;
    /**
     * Entries shown in the dialog, in server order, minus any entry whose redirect URL contains
     * this app's package name. Positions in the list are indexes into this list.
     */
    private ArrayList<OurAppsResponse.OurApps> ourApps;
    /**
     * Icons appended on the UI thread by ImageDownloadTask as each download finishes. A failed
     * download adds nothing, so this list can hold fewer items than ourApps.
     */
    private ArrayList<Bitmap> appIcons;
    /**
     * The preferences file named shared. Its mDate key keeps the day text on which the user
     * cancelled the startup update dialog.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private SimpleDateFormat dateFormat;
    private ProgressBar updateProgress;
    /**
     * Keeps the last sync time of the other-apps list. loadOurApps sets it only after writing
     * our_apps.txt, so a non-null value lets the dialog open from the cache without waiting for
     * the network.
     */
    private PrefManager appsCache;
    /**
     * Key of the last tapped card: one of newVideo, edited_image, edit_video, edit_image,
     * edited_video, ratting, shareApp or ourApp. It is read after an interstitial closes and by
     * permission code 333, so each handler sets it before doing anything else.
     */
    private String pendingAction;
    /**
     * Counts gated card taps since the last interstitial. Starting at 1 with adLimit 4, the first
     * three taps raise it to 2, 3 and 4 and act at once, and the fourth tap sees 4 < 4 fail and
     * takes the ad branch. Dismissing the ad resets it to 0, so four direct taps then pass before
     * the next ad.
     */
    private int adCounter = 1;
    /**
     * Static gate size shared by every instance of the screen. checkForUpdate replaces it with the
     * server's cCount, and puts back 4 when the request fails or its handling throws.
     */
    public static int adLimit= 4;
    private FrameLayout adPlaceholder;
    private NativeAd nativeAd;
    /**
     * Filled by loadVersionCode. If the package lookup fails it stays 0, and any positive server
     * vCode then counts as newer.
     */
    private int currentVersionCode;
    private RelativeLayout nativeAdsLayout;
    /**
     * Base URL for both version requests, taken from the versionUrl system property when that is
     * set. Retrofit rejects a base URL that does not end in a slash, so an override must keep one.
     */
    private String versionUrl = System.getProperty("versionUrl", "https://updates.example/android/version/");
    private String languageCode;
    /**
     * Holds the formatted current day. Both version callbacks refresh it, and the startup check
     * compares it with savedDate.
     */
    private String todayDate;
    private String savedDate = null;
    /**
     * Written only by checkNetworkState and read only by the manual update check in the menu.
     */
    private boolean isNetworkConnected = false;
    Gson gson;
    /**
     * True for 2000 ms after a first back press. A second press inside that window leaves the
     * screen.
     */
    private boolean backPressedOnce;
    /**
     * Start at 0 and are filled in onCreate from the default display's pixel metrics.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * Consent state from the messaging platform. Both onCreate and handleConsentInfo ask it
     * whether ads may be requested.
     */
    private ConsentInformation consentInformation;
    /**
     * initMobileAds can be reached from onCreate and from the consent callback. getAndSet lets
     * only the first caller run MobileAds.initialize.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * The loaded interstitial, or null while none is ready. Each gated card falls back to its
     * direct action when this is null, and the dismissal callback clears it because an ad that has
     * been shown is not shown again.
     */
    private InterstitialAd interstitialAd;

    /**
     * Reads the versionCode for this package, stores it in currentVersionCode and also returns it.
     * onCreate ignores the return value and relies on the field. If the lookup fails, the earlier
     * field value (0 at first) is returned.
     */
    private int loadVersionCode(Context context)
    {
        try {
            currentVersionCode =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    /**
     * Returns the current gate size, which holds the server value once checkForUpdate has received
     * a response.
     */
    public static int getAdLimit() {
        return adLimit;
    }

    /**
     * Reads CURR_LANG from the languages preferences file. A device with nothing saved gets en.
     */
    public static String getSavedLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("languages",
                Context.MODE_PRIVATE);
        return prefs.getString("CURR_LANG", "en"); // en is default language
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated, so the window has no built-in action bar
        // and toolbar can be installed as the support action bar.
        this.setTheme(R.style.No_ActionBar_Theme);
        languageCode = getSavedLanguage(Home_Screen_Activity.this);
        setAppLocale(languageCode);
        setContentView(R.layout.activity_home__screen_);

        cardPhotoToVideo = findViewById(R.id.card_Photo_to_video);
        cardEditedImage = findViewById(R.id.cardEditedImage);
        cardCreateVideo = findViewById(R.id.cardCreateVideo);
        cardRatingApp = findViewById(R.id.cardRatingApp);
        cardOurApp = findViewById(R.id.cardOurApp);
        cardShareApp = findViewById(R.id.cardShareApp);
        cardEditVideo = findViewById(R.id.cardEditVideo);
        cardEditPhoto = findViewById(R.id.cardEditPhoto);
        updateProgress = findViewById(R.id.update_progress);
        toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        nativeAdsLayout = findViewById(R.id.linNativeAdsLayout);
        // The returned string is discarded here, so this call only logs the display size.
        getScreenSize(Home_Screen_Activity.this);
        toolbar.inflateMenu(R.menu.home_menu);

        // consentInformation is set up before any ad code. initMobileAds runs here only when
        // consentInformation.canRequestAds() already holds; otherwise it is left to
        // handleConsentInfo after the form step.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(Home_Screen_Activity.this);
        // The update runs asynchronously. On success the consent form step follows; on failure the
        // error is only logged, and ads stay uninitialised unless the check just below passes.
        consentInformation.requestConsentInfoUpdate(this,
                params,
                () -> loadAndShowConsentForm(),
                error -> logConsentError(error));

        // canRequestAds reflects consent stored from an earlier session, so a returning user can
        // have ads initialised before the update above completes.
        if (consentInformation.canRequestAds()) {
            initMobileAds();
        }

        // Both ad loads are started here whether or not initMobileAds has run yet.
        loadNativeAd();
        loadInterstitialAd();
        AppHelper.logScreenView(this, "Home Screen");
        // Android 13 and later split storage reads into media permissions. Image access is
        // therefore requested as READ_MEDIA_IMAGES there and as READ_EXTERNAL_STORAGE on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, storagePermission)
                != PackageManager.PERMISSION_GRANTED) {
            // After a grant, 333 opens the screen of the card in pendingAction. No card has been
            // tapped at launch, so a grant of this request opens nothing.
            ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 333);
        }

        // The cache, lists and prefs created from here are used by click handlers and network
        // callbacks, which run on the main thread after onCreate returns, so creating them this
        // late is enough.
        appsCache =new PrefManager(getApplicationContext());
        ourApps = new ArrayList<>();
        appIcons  = new ArrayList<>();
        prefs = getSharedPreferences(
                "shared", Context.MODE_PRIVATE);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Repeats the measurement made by getScreenSize, but keeps the values in fields.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        if (screenHeight == 0 || screenWidth == 0) {
            adPlaceholder.setVisibility(View.GONE);
        }

        // Every gated card follows one pattern. It records pendingAction, then acts directly below
        // the limit; at the limit it shows the loaded interstitial and lets the ad's dismissal
        // replay the action.
        cardPhotoToVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "newVideo";
                if (adCounter < adLimit) {
                    adCounter++;
                    // 111 for select image
                    if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Code 111 makes onRequestPermissionsResult open Select_Image_Activity
                        // once the user grants access.
                        ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 111);
                    } else {
                        Intent intent = new Intent(Home_Screen_Activity.this, Select_Image_Activity.class);
                        startActivity(intent);
                    }
                } else {
                    // With an interstitialAd loaded, this click opens nothing itself. The
                    // onAdDismissedFullScreenContent callback registered in loadInterstitialAd
                    // dispatches on pendingAction, so pendingAction must be set before this
                    // branch. Without an ad, the action runs directly and adCounter is not reset.
                    if (interstitialAd != null) {
                        interstitialAd.show(Home_Screen_Activity.this);
                    } else {
                        if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 111);
                        } else {
                            Intent intent = new Intent(Home_Screen_Activity.this, Select_Image_Activity.class);
                            startActivity(intent);
                        }
                    }
                }
                // Logged on every tap, whichever branch ran and whether or not a screen opened.
                AppHelper.logEvent(Home_Screen_Activity.this, "Photo To Video");
            }
        });

        cardEditedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "edited_image";
                if (adCounter < adLimit) {
                    adCounter++;
                    // 333 for created View
                    if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Code 333 opens Created_Image_Video_Activity after a grant only because
                        // pendingAction is edited_image at this point.
                        ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 333);
                    } else {
                        Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                        // cardCreateVideo opens the same activity with viewType Videos, so this
                        // extra is what tells the two cards apart.
                        intent.putExtra("viewType", "Images");
                        startActivity(intent);
                    }
                } else {
                    // Same ad branch as cardPhotoToVideo. The dismissal callback reads
                    // edited_image and repeats the permission check with code 333.
                    if (interstitialAd != null) {
                        interstitialAd.show(Home_Screen_Activity.this);
                    } else {
                        if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 333);
                        } else {
                            Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                            intent.putExtra("viewType", "Images");
                            startActivity(intent);
                        }
                    }
                }
                AppHelper.logEvent(Home_Screen_Activity.this, "Create Photos");
            }
        });

        // Code 222 opens Video_Edit_Activity after a grant, matching the direct path below.
        cardEditVideo.setOnClickListener(view -> {
            pendingAction = "edit_video";
            if (adCounter < adLimit) {
                adCounter++;
                if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 222);
                } else {
                    Intent intent = new Intent(Home_Screen_Activity.this, Video_Edit_Activity.class);
                    startActivity(intent);
                }
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show(Home_Screen_Activity.this);
                } else {
                    if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 222);
                    } else {
                        Intent intent = new Intent(Home_Screen_Activity.this, Video_Edit_Activity.class);
                        startActivity(intent);
                    }
                }
            }
            AppHelper.logEvent(Home_Screen_Activity.this, "Edit Video");
        });

        // This card opens EditImageActivity without any storage permission check, on the direct
        // path and on the no-ad path.
        cardEditPhoto.setOnClickListener(view -> {
            pendingAction = "edit_image";
            if (adCounter < adLimit) {
                adCounter++;
                Intent intent = new Intent(Home_Screen_Activity.this, EditImageActivity.class);
                // edit_from is set to direct on every launch from this screen, including the one
                // replayed after an ad.
                intent.putExtra("edit_from", "direct");
                startActivity(intent);
            } else {
                if (interstitialAd != null) {
                    interstitialAd.show(Home_Screen_Activity.this);
                } else {
                    Intent intent = new Intent(Home_Screen_Activity.this, EditImageActivity.class);
                    intent.putExtra("edit_from", "direct");
                    startActivity(intent);
                }
            }
            AppHelper.logEvent(Home_Screen_Activity.this, "Edit Image");
        });

        // Shares code 333 with cardEditedImage. Here pendingAction is edited_video, which makes
        // the permission result pick viewType Videos.
        cardCreateVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = "edited_video";
                if (adCounter < adLimit) {
                    adCounter++;
                    if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 333);
                    } else {
                        Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                        intent.putExtra("viewType", "Videos");
                        startActivity(intent);
                    }
                } else {
                    if (interstitialAd != null) {
                        interstitialAd.show(Home_Screen_Activity.this);
                    } else {
                        if (ContextCompat.checkSelfPermission(Home_Screen_Activity.this, storagePermission)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(Home_Screen_Activity.this, new String[]{storagePermission}, 333);
                        } else {
                            Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                            intent.putExtra("viewType", "Videos");
                            startActivity(intent);
                        }
                    }
                }
                AppHelper.logEvent(Home_Screen_Activity.this, "Created Video");
            }
        });

        // Rating and sharing need no permission, so once the gate allows it the handler just calls
        // the helper.
        cardRatingApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "ratting";
                if (adCounter < adLimit) {
                    adCounter++;
                    rateApp(Home_Screen_Activity.this);
                } else {
                    if (interstitialAd != null) {
                        interstitialAd.show(Home_Screen_Activity.this);
                    } else {
                        rateApp(Home_Screen_Activity.this);
                    }
                }
                AppHelper.logEvent(Home_Screen_Activity.this, "Rate Us");
            }
        });

        cardShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "shareApp";
                if (adCounter < adLimit) {
                    adCounter++;
                    shareApp();
                } else {
                    if (interstitialAd != null) {
                        interstitialAd.show(Home_Screen_Activity.this);
                    } else {
                        shareApp();
                    }
                }
                AppHelper.logEvent(Home_Screen_Activity.this, "Share app");
            }
        });

        // This card skips adCounter entirely and never shows the interstitial.
        cardOurApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOurAppRequested = true;
                pendingAction = "ourApp";
                // A recorded sync time means a cached list exists, so the dialog can open offline.
                // Otherwise the network is required, and progressBar and emptyText are touched
                // only after showOurAppsDialog has assigned them.
                if (appsCache.getLastSyncTime() != null) {
                    showOurAppsDialog();
                } else {
                    if (AppHelper.isNetworkAvailable(Home_Screen_Activity.this)) {
                        showOurAppsDialog();
                        progressBar.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(Home_Screen_Activity.this, getResources().getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
                    }
                }
                AppHelper.logEvent(Home_Screen_Activity.this, "Our Apps");
            }
        });

        // loadVersionCode fills currentVersionCode synchronously, so the value is set before the
        // asynchronous version response is compared against it.
        loadVersionCode(Home_Screen_Activity.this);
        checkForUpdate();
    }

    /**
     * Sets the JVM default locale and overrides the base context's resource configuration with one
     * that carries only this locale. The default locale also shapes the day text used to silence
     * the update dialog.
     */
    void setAppLocale(String languageCode) {
        Locale locale = new Locale(languageCode); // new Locale("ar") for example
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Fetches version data at startup. The response sets adLimit for all later taps. An update
     * dialog is then offered when the server vCode exceeds the installed one, unless mDate already
     * equals today's text.
     */
    private void checkForUpdate() {
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(versionUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        apiService.getVersionData().enqueue(new Callback<VersionData>() {
            @Override
            public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                // A missing body makes getvCode throw, and the catch below turns that into adLimit
                // 4.
                if (response != null) {
                    try {
                        int vCode = response.body().getvCode();
                        // Because adLimit is static, the server count also applies to every other
                        // instance of this screen.
                        adLimit = response.body().getcCount();
                        // The day is formatted in the default locale set by setAppLocale. The
                        // stored text therefore matches only on the same day in the same language,
                        // and a language change shows the dialog again.
                        dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
                        todayDate = dateFormat.format(new Date());
                        if (prefs != null) {
                            savedDate = prefs.getString("mDate", "");
                        }
                        // getString returns an empty string when mDate is absent, so a first run
                        // takes this branch. The else branch runs only when the stored text is the
                        // word null.
                        if (!savedDate.equals("null")) {
                            // A match means the user pressed cancel earlier today, so no dialog is
                            // shown.
                            if (savedDate.equalsIgnoreCase(todayDate)) {
                                return;
                            } else {
                                if (vCode > currentVersionCode) {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home_Screen_Activity.this);
                                    alertDialog.setTitle("New update available");
                                    alertDialog.setMessage(getResources().getString(R.string.update_mssg) + " " + getResources().getString(R.string.app_name));
                                    // Not cancellable: back or a tap outside cannot close it, so
                                    // only the two buttons end it, and only cancel records the
                                    // date.
                                    alertDialog.setCancelable(false);
                                    alertDialog.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens this package's store page with a plain view
                                            // intent.
                                            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                                            startActivity(viewIntent);

                                        }
                                    });
                                    alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Storing today's text silences this dialog until the
                                            // formatted day changes. apply queues the write, and
                                            // commit then writes it synchronously.
                                            prefsEditor = prefs.edit();
                                            prefsEditor.putString("mDate", todayDate);
                                            prefsEditor.apply();
                                            prefsEditor.commit();
                                            dialog.dismiss();
                                        }
                                    });
                                    alertDialog.show();
                                }
                            }
                        } else {
                            if (vCode > currentVersionCode) {
                                Toast.makeText(Home_Screen_Activity.this, "date = " + todayDate, Toast.LENGTH_SHORT).show();
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home_Screen_Activity.this);
                                alertDialog.setTitle("New update available");
                                alertDialog.setMessage(getResources().getString(R.string.update_mssg) + " " + getResources().getString(R.string.app_name));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                                alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        prefsEditor = prefs.edit();
                                        prefsEditor.putString("mDate", todayDate);
                                        prefsEditor.apply();
                                        prefsEditor.commit();
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        Log.d("error", "respons error");
                        adLimit = 4;
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionData> call, Throwable t) {
                // A failed request also restores the default gate of 4.
                adLimit = 4;
            }
        });
    }

    /**
     * Fetches app_list.json when a connection exists. A successful body is parsed first and only
     * then cached with a new sync time, so a body that throws while parsing is neither cached nor
     * timestamped.
     */
    private void loadOurApps(){
        if (new ConnectionDetector(getApplicationContext()).isConnected()) {
            try {
                // progressBar is null if this runs before any dialog has been built, hence the
                // guard.
                if (progressBar != null){
                    progressBar.setVisibility(View.VISIBLE);
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            Call<ResponseBody> apps = ApiClient.getClient().create(ApiService.class).getOurApps("app_list.json");
            apps.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.body() != null) {
                            // ResponseBody.string reads and closes the body, so it can be read
                            // only once; the same string feeds both the parser and the cache.
                            String responseString = response.body().string();
                            parseOurApps(responseString);
                            // cache the response
                            AppUtils.writeToFile(getApplicationContext(), "our_apps.txt", responseString);
                            // The sync time is written after the cache file, which is what lets
                            // callers treat a non-null time as a sign that cached data exists.
                            appsCache.setLastSyncTime(AppUtils.getCurrentTime());
                        } else {
                            // show empty view
                            parseOurApps("");
                        }
                    }catch (Exception e){
                        // Hiding the spinner is tried first. The dialog is dismissed only if
                        // hiding the spinner itself throws.
                        try {
                            if (progressBar != null){
                                progressBar.setVisibility(View.GONE);
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                            if (ourAppsDialog != null && ourAppsDialog.isShowing()){
                                ourAppsDialog.dismiss();
                            }
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        if (progressBar != null){
                            progressBar.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // After a failed request, the no-internet dialog appears only when the device
                    // is offline; other failures only hide the spinner.
                    if (!AppHelper.isNetworkAvailable(Home_Screen_Activity.this)){
                        // show no internet error
                        AppUtils.showNoInternetDialog(Home_Screen_Activity.this);
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline without a user request, nothing happens. After a request, any open dialog
            // closes and the no-internet dialog takes its place.
            if (isOurAppRequested){
                if (ourAppsDialog != null && ourAppsDialog.isShowing()){
                    ourAppsDialog.dismiss();
                }
                AppUtils.showNoInternetDialog(Home_Screen_Activity.this);
            }
        }
    }

    /**
     * Logs the default display's pixel size and returns it as text in braces, for example
     * {1080,2340} for a screen 1080 wide and 2340 high.
     */
    private static String getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Log.d("ssss", "W = " + width + " H = " + height);
        return "{" + width + "," + height + "}";
    }

    private void initMobileAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        MobileAds.initialize(this);
    }

    /**
     * A form error is only logged. Ads still initialise whenever
     * consentInformation.canRequestAds() holds afterwards.
     */
    private void handleConsentInfo(FormError loadAndShowError) {
        if (loadAndShowError != null) {
            Log.w(
                    "TAG",
                    String.format(
                            "%s: %s",
                            loadAndShowError.getErrorCode(),
                            loadAndShowError.getMessage()));
        }
        if (consentInformation.canRequestAds()) {
            initMobileAds();
        }
    }

    private void loadAndShowConsentForm() {
        // The form appears only when consent requires it. The callback then reaches
        // handleConsentInfo, with a null error when nothing went wrong.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                formError -> handleConsentInfo(formError));
    }

    /**
     * Used when the consent-info update fails. It only logs the error code and message.
     */
    private static void logConsentError(FormError consentError) {
        Log.w("TAG", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
    }

    /**
     * Loads one interstitial. On success the field holds it and its dismissal callback is
     * installed; on failure the field is null and gated taps act directly.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, getResources().getString(R.string.interstitialAds_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.d("mmm", "Ads Loaded");
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("mmm", "Ads Loaded");
                        Home_Screen_Activity.this.interstitialAd = interstitialAd;
                        // The callback is attached to each ad as it loads, since each load
                        // produces a new InterstitialAd object.
                        Home_Screen_Activity.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                String storagePermission;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
                                } else {
                                    storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
                                }
                                // Every card handler that can reach interstitialAd.show sets
                                // pendingAction first. This chain therefore replays the last
                                // tapped card's action. The local storagePermission shadows the
                                // field but is chosen by the same SDK rule.
                                if (pendingAction.equalsIgnoreCase("newVideo")) {
                                    if (ContextCompat.checkSelfPermission(
                                            Home_Screen_Activity.this, storagePermission)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(Home_Screen_Activity.this,
                                                new String[]{storagePermission},
                                                111);
                                    } else {
                                        Intent intent = new Intent(Home_Screen_Activity.this, Select_Image_Activity.class);
                                        startActivity(intent);
                                    }
                                } else if (pendingAction.equalsIgnoreCase("edited_image")) {
                                    if (ContextCompat.checkSelfPermission(
                                            Home_Screen_Activity.this, storagePermission)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(Home_Screen_Activity.this,
                                                new String[]{storagePermission},
                                                333);
                                    } else {
                                        Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                                        intent.putExtra("viewType", "Images");
                                        startActivity(intent);
                                    }
                                } else if (pendingAction.equalsIgnoreCase("edit_video")) {
                                    if (ContextCompat.checkSelfPermission(
                                            Home_Screen_Activity.this, storagePermission)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(Home_Screen_Activity.this,
                                                new String[]{storagePermission},
                                                222);
                                    } else {
                                        Intent intent = new Intent(Home_Screen_Activity.this, Video_Edit_Activity.class);
                                        startActivity(intent);
                                    }
                                } else if (pendingAction.equalsIgnoreCase("edited_video")) {
                                    if (ContextCompat.checkSelfPermission(
                                            Home_Screen_Activity.this, storagePermission)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(Home_Screen_Activity.this,
                                                new String[]{storagePermission},
                                                333);
                                    } else {
                                        Intent intent = new Intent(Home_Screen_Activity.this, Created_Image_Video_Activity.class);
                                        intent.putExtra("viewType", "Videos");
                                        startActivity(intent);
                                    }
                                } else if (pendingAction.equalsIgnoreCase("ratting")) {
                                    rateApp(Home_Screen_Activity.this);
                                } else if (pendingAction.equalsIgnoreCase("shareApp")) {
                                    shareApp();
                                } else if (pendingAction.equalsIgnoreCase("ourApp")) {
                                    // Mirrors the cardOurApp handler, but uses the application
                                    // context for the network check and the toast.
                                    if (appsCache.getLastSyncTime() != null) {
                                        showOurAppsDialog();
                                    } else {
                                        if (AppHelper.isNetworkAvailable(Home_Screen_Activity.this.getApplicationContext())) {
                                            showOurAppsDialog();
                                            progressBar.setVisibility(View.VISIBLE);
                                            emptyText.setVisibility(View.GONE);
                                        } else {
                                            Toast.makeText(Home_Screen_Activity.this.getApplicationContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else if (pendingAction.equalsIgnoreCase("edit_image")) {
                                    Intent intent = new Intent(Home_Screen_Activity.this, EditImageActivity.class);
                                    intent.putExtra("edit_from", "direct");
                                    startActivity(intent);
                                }
                                // Runs after the replayed action. The counter restarts at 0, the
                                // used ad is dropped, and a fresh ad starts loading for the next
                                // time the gate is reached.
                                adCounter = 0;
                                Home_Screen_Activity.this.interstitialAd = null;
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }
                        });
                    }
                });
    }

    /**
     * Each loaded ad replaces the previous one. The old nativeAd is destroyed before the field is
     * overwritten, and removeAllViews keeps a single ad view in the placeholder.
     */
    private void loadNativeAd() {

        // The ad unit comes from the native_Ads_id string resource. The AdListener below overrides
        // nothing, so only a successful load changes the screen.
        AdLoader.Builder builder = new AdLoader.Builder(Home_Screen_Activity.this, getString(R.string.native_Ads_id));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad area is made visible only once an ad has arrived.
                findViewById(R.id.linNativeAdsLayout).setVisibility(View.VISIBLE);
                if (Home_Screen_Activity.this.nativeAd != null) {
                    Home_Screen_Activity.this.nativeAd.destroy();
                }
                Home_Screen_Activity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // A fresh ad view is inflated for each ad, filled by populateNativeAdView, and
                // then swapped into the placeholder.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_helper, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }).build();

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();

        builder.withNativeAdOptions(nativeAdOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Prefers the store app. Among the activities that can handle the market URI, the first one
     * whose package is com.android.vending is targeted directly. When there is no such activity,
     * including when the list is empty, the same page opens as a web link.
     */
    public static void rateApp(Context context) {
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;
        //find all applications able to handle our rateIntent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(rateIntent, 0);
        for (ResolveInfo otherApp : otherApps) {
            //look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;
            }
        }
        //if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
            context.startActivity(webIntent);
        }
    }

    /**
     * Shows cached entries at once when a sync time exists, then fetches again when AppUtils
     * reports a difference of at least 1 between the last sync and now. Without a sync time it
     * goes straight to the network.
     */
    private void refreshOurApps() {
        String lastSyncTime = appsCache.getLastSyncTime();
        if (lastSyncTime != null) {
            // quick show cached data
            String responseString = AppUtils.readFromFile(this, "our_apps.txt");
            // An empty or missing cache file is skipped rather than parsed.
            if (!TextUtils.isEmpty(responseString)){
                parseOurApps(responseString);
            }
            if (AppUtils.getTimeDifference(lastSyncTime, AppUtils.getCurrentTime()) >= 1) {
                // refresh
                loadOurApps();
            }
        } else {
            loadOurApps();
        }
    }

    /**
     * Registers each asset view with the ad view, then fills it from the ad. A missing text asset
     * makes its view INVISIBLE, which keeps its space, while a missing icon uses GONE and
     * collapses it. requireNonNull throws if ad_helper lacks one of these ids.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        // The media view has no null branch, so an ad without media content throws here.
        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView()))
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    //Parse the server data for our our apps
    private void parseOurApps(String responseString) {
        // A new Gson is built on every call, and the whole response string is mapped onto
        // OurAppsResponse.
        gson = new Gson();
        OurAppsResponse ourApps_response = gson.fromJson(responseString,
                OurAppsResponse.class);
        try{
            // hide progress bar
            if (progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Code 0 shows the no-internet dialog, 1 carries the list and 2 shows the error dialog.
        // Any other code does nothing beyond the spinner hidden above.
        switch (ourApps_response.getResponseCode()) {
            case 0:
                // no result
                AppUtils.showNoInternetDialog(Home_Screen_Activity.this);
                break;
            case 1:
                // A null or empty server list leaves ourApps and appIcons as they were.
                if (ourApps_response.getArrlstOurApps() != null && ourApps_response.getArrlstOurApps().size() > 0){
                    ourApps.clear();
                    appIcons.clear();
                    for (int index = 0; index < ourApps_response.getArrlstOurApps().size(); index++){
                        // Skips any entry whose redirect URL contains this package name, so this
                        // app is not listed.
                        if (! (ourApps_response.getArrlstOurApps().get(index).getRedirect_url().contains(getPackageName()))) {
                            ourApps.add(ourApps_response.getArrlstOurApps().get(index));
                            ImageDownloadTask imageDownloadTask = new ImageDownloadTask();
                            // AsyncTask.execute uses the serial executor on current Android
                            // versions, so icons download one at a time in list order.
                            imageDownloadTask.execute(ourApps_response.getArrlstOurApps().get(index).getImg_url(), ourApps_response.getArrlstOurApps().get(index).getTitle());
                        }
                    }
                    // The adapter is replaced, and the list shown, only when at least one entry
                    // survives the filter.
                    if (ourApps.size() > 0) {
                        // The adapter receives the live lists, so icons appended later by the
                        // download tasks land in the list it reads.
                        OurAppsAdapter ourApp_dailogAdapter = new OurAppsAdapter(Home_Screen_Activity.this, ourApps, appIcons);
                        ourAppsList.setAdapter(ourApp_dailogAdapter);
                        updateListVisibility();
                    }
                }
                break;
            case 2:
                // set error info
                AppUtils.showErrorDialog(this);
                break;
        }
    }

    /**
     * Counts only mobile and Wi-Fi networks in the CONNECTED state. Any other transport leaves
     * isNetworkConnected false.
     */
    private void checkNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            isNetworkConnected =  true;
        } else {
            isNetworkConnected =  false;
        }
    }

    /**
     * Shares a fixed message with this package's store link through the system chooser.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT,"Download now best video and photo editing app at Google Play Store!\nLink:\n"+ "https://play.google.com/store/apps/details?id="+getPackageName());
        sharingIntent.setType("text/plain");
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    /**
     * Decides which of spinner, list and empty text are shown. Online with no entries, it fetches
     * again; parseOurApps calls back here only with a non-empty list, so the two cannot loop
     * through that path. With entries, online or offline, the list and emptyText both show.
     * Offline with none, only the spinner shows.
     */
    private void updateListVisibility() {
        if (AppHelper.isNetworkAvailable(this)) {
            if (ourApps == null || ourApps.size() == 0) {
                loadOurApps();
            } else {
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                ourAppsList.setVisibility(View.VISIBLE);
            }
        } else {
            if (ourApps != null && ourApps.size() > 0) {
                ourAppsList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                ourAppsList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the download and decode off the main thread. Each decoded icon is saved under the
     * entry's title and appended to appIcons on the UI thread.
     */
    private class ImageDownloadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // Arguments are positional: the icon URL first, then the title passed to
            // AppUtils.saveBitmap.
            String imageUrl = params[0];
            String title = params[1];
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so the
                // catch below skips that entry as well.
                URL url = new URL(imageUrl);
                URLConnection connection = url.openConnection();
                Bitmap bitmap;
                // try-with-resources closes the stream even when decoding throws.
                try (InputStream input = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(input);
                }
                // The add is posted to the UI thread because the adapter reads appIcons there.
                runOnUiThread(() -> appIcons.add(bitmap));
                AppUtils.saveBitmap(Home_Screen_Activity.this, bitmap, title);
            } catch (IOException e) {
                // icons that fail to download are skipped
            }
            // The result is not used, and no onPostExecute is defined.
            return null;
        }
    }

    /**
     * Builds a new dialog on each call and points the dialog-view fields at it before
     * refreshOurApps runs. Cached data may be parsed synchronously inside that call, and the parse
     * needs ourAppsList and progressBar to be ready.
     */
    public void showOurAppsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Home_Screen_Activity.this, R.style.Theme_AppCompat_Dialog_Alert);
        LayoutInflater inflater = Home_Screen_Activity.this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.our_app_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView tv_exist= dialogView.findViewById(R.id.tv_exist);
        LinearLayout ll_btn =dialogView.findViewById(R.id.ll_btn);
        ourAppsList = dialogView.findViewById(R.id.rv_dialog_our_app);
        ImageView iv_back = dialogView.findViewById(R.id.iv_back);
        progressBar = dialogView.findViewById(R.id.pbLoading);
        emptyText = dialogView.findViewById(R.id.txttryourApp);
        emptyText.setText(getResources().getString(R.string.try_our_app));
        // A dialog the user asked for shows only a back arrow. Otherwise the ll_btn button row and
        // the tv_exist text appear instead.
        if (isOurAppRequested){
            iv_back.setVisibility(View.VISIBLE);
            ll_btn.setVisibility(View.GONE);
            tv_exist.setVisibility(View.GONE);
        } else {
            iv_back.setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
            tv_exist.setVisibility(View.VISIBLE);
        }

        ourAppsList.setVisibility(View.VISIBLE);
        refreshOurApps();
        ourAppsDialog = dialogBuilder.create();
        // getWindow is non-null once create has run. The transparent background leaves only the
        // inflated layout visible.
        ourAppsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ourAppsDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ourAppsDialog.dismiss();
            }
        });

        // btn_yes, like btn_no, only closes the dialog.
        dialogView.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ourAppsDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then opens the developer page with a view intent.
                ourAppsDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                startActivity(intent);
            }
        });

        // Set before show so that the opening of the dialog uses DialogAnimation_2.
        ourAppsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        ourAppsDialog.show();
        // Positions map straight onto ourApps because the adapter was built from that list. Each
        // item opens its entry's redirect URL.
        ourAppsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ourApps.get(position).getRedirect_url()));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates home_menu into the options menu. onCreate also inflates the same menu into the
        // toolbar.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // The Handler belongs to the main thread and clears the flag after 2000 ms, so two presses
        // more than two seconds apart each show the toast.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(Home_Screen_Activity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch handles one menu item and logs an event. The return value comes from super
        // in every case.
        if (item.getItemId() == R.id.menu_privacy) {
            startActivity(new Intent(this, PrivacyPolicy.class));
            AppHelper.logEvent(Home_Screen_Activity.this, "Privacy policy");
        } else if (item.getItemId() == R.id.menu_ourApp) {
            // Same opening logic as cardOurApp, but without changing pendingAction and without the
            // ad gate.
            isOurAppRequested = true;
            if (appsCache.getLastSyncTime() != null) {
                showOurAppsDialog();
            } else {
                if (AppHelper.isNetworkAvailable(getApplicationContext())) {
                    showOurAppsDialog();
                    progressBar.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.check_internet, Toast.LENGTH_SHORT).show();
                }
            }
            AppHelper.logEvent(Home_Screen_Activity.this, "Our Apps");
        } else if (item.getItemId() == R.id.menu_shareApp) {
            shareApp();
            AppHelper.logEvent(Home_Screen_Activity.this, "Share app");
        } else if (item.getItemId() == R.id.menu_ratting) {
            rateApp(Home_Screen_Activity.this);
            AppHelper.logEvent(Home_Screen_Activity.this, "App rating");
        } else if (item.getItemId() == R.id.menu_feedback) {
            // A mailto URI with ACTION_SENDTO lets only email clients answer, and the subject and
            // body are URI-encoded. Without such a client, the exception is caught and only
            // logged.
            String uriText = "mailto:feedback@mail.example?subject=" + Uri.encode("Feedback for Video Editing") +
                    "&body=" + Uri.encode("Body of email");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uriText));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
            AppHelper.logEvent(Home_Screen_Activity.this, "Feedback");
        } else if (item.getItemId() == R.id.menu_check_update) {
            // Unlike the startup check, this one ignores mDate and leaves adLimit unchanged.
            // updateProgress is hidden on every outcome of the request.
            checkNetworkState();
            if (isNetworkConnected) {
                updateProgress.setVisibility(View.VISIBLE);
                ApiService apiService = new Retrofit.Builder()
                        .baseUrl(versionUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiService.class);
                apiService.getVersionData().enqueue(new Callback<VersionData>() {
                    @Override
                    public void onResponse(Call<VersionData> call, Response<VersionData> response) {
                        if (response.body() != null) {
                            int vCode = response.body().getvCode();
                            dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
                            todayDate = dateFormat.format(new Date());
                            // The manual check compares against the same currentVersionCode that
                            // onCreate loaded.
                            if (vCode > currentVersionCode) {
                                updateProgress.setVisibility(View.GONE);
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Home_Screen_Activity.this);
                                alertDialog.setTitle("New update available");
                                alertDialog.setMessage(getResources().getString(R.string.update_mssg) + " " + getResources().getString(R.string.app_name));
                                alertDialog.setCancelable(false);
                                alertDialog.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                                        startActivity(viewIntent);
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();
                            } else {
                                updateProgress.setVisibility(View.GONE);
                                Toast.makeText(Home_Screen_Activity.this, getResources().getString(R.string.no_update_available), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Home_Screen_Activity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                            updateProgress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionData> call, Throwable t) {
                        updateProgress.setVisibility(View.GONE);
                        Toast.makeText(Home_Screen_Activity.this, "Something went wrong please check internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.check_connection), Toast.LENGTH_SHORT).show();
            }
            AppHelper.logEvent(Home_Screen_Activity.this, "Check Update Option");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 111 opens Select_Image_Activity and 222 opens Video_Edit_Activity after a grant; 333 opens
     * Created_Image_Video_Activity when pendingAction is one of its cards, and nothing otherwise.
     * grantResults can be empty when the request is interrupted, hence the length check. Other
     * codes fall through silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, Select_Image_Activity.class);
                    startActivity(intent);
                } else {
                    // A denial, or an empty grantResults, shows the permission_denied toast for
                    // codes 111 and 222. Code 333 shows nothing.
                    Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, Video_Edit_Activity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            case 333:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && ("edited_image".equals(pendingAction) || "edited_video".equals(pendingAction))) {
                    Intent intent = new Intent(this, Created_Image_Video_Activity.class);
                    // equals is case-sensitive here, unlike the equalsIgnoreCase checks in the
                    // dismissal callback. With pendingAction edited_video, the extra becomes
                    // Videos.
                    intent.putExtra("viewType", pendingAction.equals("edited_image") ? "Images" : "Videos");
                    startActivity(intent);
                }
                break;
        }
    }
}
