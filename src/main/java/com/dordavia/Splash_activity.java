/*
 * Runs the launch screen: it logs analytics events, stores and reloads the content server URLs,
 * starts a remote config fetch when online, asks for storage access, and plays the logo, card and
 * typing text animations. Storage access gates the real start: only when both storage permissions
 * are held does it initialize the SDK, build the UI and export configurations in
 * applyConfiguration and start the logo animation handled by SplashAnimationListener. If access is
 * missing, the flow resumes in onRequestPermissionsResult or, after a visit to the system settings
 * screen, in onResume through the returnedFromSettings flag. Separately it queues an app list
 * request, either restores uid from preferences or starts a KeyTask, and loads an interstitial ad.
 */
package com.dordavia;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.sarnava.textwriter.TextWriter;
import com.vecore.base.cache.HttpImageFetcher;
import com.vecore.models.Watermark;
import com.dordavia.Data.APIClient;
import com.dordavia.Data.APIInterface;
import com.dordavia.Data.AppList;
import com.dordavia.manager.ExportConfiguration;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.CloudAuthorizationInfo;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.R;
import com.valnotec.videostatusmaker.dialog.ConfigData;

import app.keys.image.core.KeyParams;
import app.keys.image.core.KeyTask;
import app.keys.image.core.callbacks.KeyCallback;
import app.engine.EngineConfig;
import app.listeners.FirebaseConfigListener;
import app.listeners.SplashAnimationListener;
import app.listeners.AppListCallback;
import app.listeners.SessionData;
import app.listeners.SessionManager;
import app.listeners.utils.FileNamer;
import app.listeners.utils.PreferenceStore;
import app.ui.handlers.AdManager;
import app.ui.handlers.AdState;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements KeyCallback so the KeyTask started in onCreate can report back to this activity; the
 * many public static fields outlive any one instance and are visible app-wide.
 */
public class Splash_activity extends AppCompatActivity implements KeyCallback {
    /**
     * Filled with the display height in pixels in onCreate; stays 0 until then.
     */
    public static int HEIGHT = 0;
    public static int screenWidth;
    public static int screenDensityDpi;
    public static float screenDensity;
    public static boolean firebaseLogged;
    /**
     * Set to true near the start of every onCreate.
     */
    public static boolean splashanime;
    public static String coll1 = "/NETWORK_CODE/YOUR_NATIVE_AD_UNIT_0";
    public static String coll2 = "/NETWORK_CODE/YOUR_NATIVE_AD_UNIT_2";
    public static String homefirstnativeid = "/NETWORK_CODE/YOUR_NATIVE_AD_UNIT_1";
    public static String homesecondnativeid_app_open = "/NETWORK_CODE/YOUR_APP_OPEN_AD_UNIT";
    public static String banner = "/NETWORK_CODE/YOUR_BANNER_AD_UNIT";
    public static String firebaseAppid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String interstitialAdUnitId = "/NETWORK_CODE/YOUR_INTERSTITIAL_AD_UNIT_4";
    public static String adgoingon = "/NETWORK_CODE/YOUR_INTERSTITIAL_AD_UNIT_5";
    public static String adshome = "no", adsgoingon = "no";
    public static String adsnative1 = "__CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String adsnative2 = "__CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String adsnative3 = "__CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String nativeoptimobhome = "_IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /**
     * Replaced in onCreate by the "encrypt" value from the "encyp" preferences, falling back to
     * the same default when nothing is stored.
     */
    public static String enc = "YOUR_PLACEMENT_ID";
    public static String baseServerUrl = "http://203.0.113.1/";
    public static String datanotfound = "";
    public static String adsOnoOff = "no";
    /**
     * This URL and the next three are saved through FileNamer in onCreate and then reassigned from
     * what FileNamer loads back under the same keys.
     */
    public static String vi_url = "http://203.0.113.2:1481/videomaker/";
    public static String as_videos_url_token = "http://203.0.113.2:1481/token/";
    public static String video_url_cat = "http://203.0.113.2:1481/catlist/";
    public static String maidsearchurl = "http://203.0.113.2:1481/videomaker/search/";

    /**
     * Set to an asset path in onCreate and copied into the export configuration by
     * applyConfiguration.
     */
    public String watermarkPath = null;
    public APIInterface apiService;
    /**
     * Created by the first applyConfiguration call and reused afterwards, so values changed on it
     * carry into later calls.
     */
    public ConfigData contextvaules;
    public RelativeLayout mainlogo, firstlayout;
    public FirebaseAnalytics com;
    public TextWriter textWriter;
    /**
     * Assigned only when the device is online during onCreate; stays null otherwise.
     */
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public boolean fullmode;
    /**
     * Taken from the default-preferences "Key" value in onCreate when that value is non-empty.
     */
    public static String uid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);
        // permissionCount is static, so it is reset here to drop counts left by an earlier
        // instance of this activity.
        permissionCount = 0;
        // Ad flags are switched on at every launch before anything below reads them.
        AdState.adOpened = true;
        AdState.adsEnabled = true;

        com = FirebaseAnalytics.getInstance(Splash_activity.this);

        Bundle splashh = new Bundle();

        // Logged on every creation, with an empty parameter bundle.
        com.logEvent("video_maker_SPLASH_ACTIVITY", splashh);

        watermarkPath = "asset://watermark2.png";

        mainlogo = (RelativeLayout) findViewById(R.id.mainlogo);
        firstlayout = (RelativeLayout) findViewById(R.id.firstlayout);
        splashanime = true;
        // These preference handles go into FileNamer's static fields before the save and load
        // calls below run.
        FileNamer.videoUrlPrefs = getApplicationContext().getSharedPreferences("videourl", 0);
        FileNamer.encryptPrefs = getApplicationContext().getSharedPreferences("encyp", 0);

        textWriter = (TextWriter) findViewById(R.id.textWriter);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only the height is kept; the width and density fields are not filled here.
        HEIGHT = metrics.heightPixels;

        // Each URL is written under its key and then read back into its static field below, so the
        // fields end up holding whatever FileNamer returns for those keys.
        FileNamer.saveVideoUrl(this, "vi_url", vi_url);
        FileNamer.saveVideoSearch(this, "video_search", maidsearchurl);
        FileNamer.saveVideoUrlToken(this, "video_url_token", as_videos_url_token);
        FileNamer.saveVideoCatUrl(this, "video_url_cat", video_url_cat);

        if (FileNamer.encryptPrefs == null) {
            FileNamer.encryptPrefs = getSharedPreferences("encyp", 0);
        }
        enc = FileNamer.encryptPrefs.getString("encrypt", "YOUR_PLACEMENT_ID");
        vi_url = FileNamer.loadVideoUrl(this, "vi_url");
        maidsearchurl = FileNamer.loadVideoSearch(this, "video_search");
        as_videos_url_token = FileNamer.loadVideoUrlToken(this, "video_url_token");
        video_url_cat = FileNamer.loadVideoCatUrl(this, "video_url_cat");

        // The fetch starts only when the device reports being online; offline launches skip it and
        // leave mFirebaseRemoteConfig null.
        if (HttpImageFetcher.isOnline(this)) {
            // Firebase Analytics:
            com = FirebaseAnalytics.getInstance(this);
            Bundle InitRc = new Bundle();
            com.logEvent("video_maker_INIT_REMOTECONFIG", InitRc);
            // remote config with no minimum fetch interval, then fetch
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            mFirebaseRemoteConfig = remoteConfig;
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // A minimum fetch interval of 0 lets every launch fetch fresh values instead of
            // reusing recently cached ones.
            settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(settings);
            // Passing the activity scopes the completion listener to this activity's lifecycle;
            // FirebaseConfigListener handles the fetch result.
            mFirebaseRemoteConfig.fetch().addOnCompleteListener(this, new FirebaseConfigListener(this));
        }

        // The check doubles as a request: if either storage permission is missing it asks for both
        // and returns false, and startup then continues from onRequestPermissionsResult or
        // onResume.
        if (checkStoragePermissions()) {
            initTextWriterData();
            // SDK setup is skipped when SessionManager reports it already initialized.
            if (!SessionManager.initialized) {
                ((AppImpl) getApplication()).initSdk();
            }
            // checkStoragePermissions already called applyConfiguration on this path; the method
            // rebuilds and resaves both configurations on each call.
            applyConfiguration();
            Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
            mainlogo.startAnimation(myAnim);

            myAnim.setAnimationListener(new SplashAnimationListener(this));
        }
        // The card and background animations run whether or not storage access is granted.
        final ImageView card = (ImageView) findViewById(R.id.card);
        Animation zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        card.startAnimation(zoomin);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shrink_rotate);
        firstlayout.startAnimation(animation);
        // When zoomin ends the card plays zoomout once, so the card grows and then shrinks;
        // zoomout has no listener, so the chain stops there.
        zoomin.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                card.startAnimation(zoomout);
            }
        });
        // The app list request is queued asynchronously and AppListCallback receives the response,
        // so onCreate does not wait for it.
        apiService = APIClient.getClient().create(APIInterface.class);
        String api_key = "demo";
        apiService.doGetAppList(api_key).enqueue(new AppListCallback(this));
        // An empty "Key" preference means no uid is stored yet, which starts the key task;
        // otherwise uid is read straight from the preference.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String storedPreference = prefs.getString("Key", "");


        if (storedPreference.isEmpty()) {
            // hash of the first signing certificate
            String signature = "";
            try {
                // Only the first signing certificate is hashed; any failure, such as a missing
                // digest algorithm, is swallowed and leaves signature empty.
                PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(),
                        PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                if (signatures.length > 0) {
                    Signature sign = signatures[0];
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(sign.toByteArray());
                    // Base64 with DEFAULT flags wraps lines and ends the text with a newline.
                    signature = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                }
            } catch (Exception ex) {
            }
            signature.substring(0, 6);
            Bitmap temp = null;
            // Resolves the drawable named enc in this package as a bitmap; on IOException temp
            // stays null and KeyParams receives null.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/" + "enc");
            try {
                temp = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            KeyParams keyParams = new KeyParams(
                    "YOUR_SECRET_KEY", temp);
            // The activity is passed both as the context and as the KeyCallback that receives the
            // task's result.
            KeyTask keyTask = new KeyTask(this, this);
            keyTask.execute(keyParams);
        } else {
            uid = storedPreference;
        }

        // Runs on every launch, whichever uid branch above was taken.
        AdManager.loadInterstitial(this);
        FileNamer.initialize(this);

    }

    /**
     * Configures and starts the typing text animation, then resets vmdcres and starts EngineConfig
     * when it is ready. Every start path (onCreate, a granted permission result, return from
     * settings) calls it, so each call restarts the text animation from these settings.
     */
    public void initTextWriterData() {
        textWriter.paint.setStrokeWidth(3.0F);
        textWriter.c = 0;
        textWriter.paint.setColor(Color.GRAY);
        textWriter.config = TextWriter.Configuration.INTERMEDIATE;
        textWriter.h = 5.0F;
        textWriter.j = 8.0F;
        textWriter.text = "CREATE PHOTOS TO BEAUTIFUL VIDEO";
        // The anonymous listener overrides nothing, so only the listener's default behavior
        // applies.
        textWriter.listener = new TextWriter.Listener() {
        };
        textWriter.startAnimation();
        vmdcres = false;

        EngineConfig.listener = new EngineConfig.Listener() {
        };
        // start is called only when EngineConfig.ready is already true; nothing here retries it
        // later.
        if (EngineConfig.ready) {
            EngineConfig.start();
        }
    }

    /**
     * The empty body never calls super, so the back key does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }


    public static List<AppList.DATum> selectedDatalist = new ArrayList<>();

    /**
     * Set when the user taps the settings button in the permission dialog; onResume reads it to
     * re-check access after they come back.
     */
    public boolean returnedFromSettings = false;
    public static int PERMISSION_REQUEST_CODE = 102;
    /**
     * Reset to false by initTextWriterData.
     */
    public static boolean vmdcres = false;

    /**
     * Counts denials seen by onRequestPermissionsResult; reset in onCreate.
     */
    public static int permissionCount = 0;
    /**
     * Counts rationale denials on versions before R; see the retry trace in
     * onRequestPermissionsResult.
     */
    public int retryCount = 0;

    /**
     * Handles request code 1, the code every permission request in this class uses. Each returned
     * permission is classified in order: denied but still askable (rationale shown), granted, or
     * denied with no rationale, and each class has its own follow-up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {

        if (requestCode == 1) {
            // An empty result array, which Android returns when the request is interrupted, is
            // ignored.
            if (grantResults.length > 0) {
                // Both permissions usually come back granted together; the app starts once.
                boolean started = false;
                for (int index = 0; index < permissions.length; index++) {
                    String permission = permissions[index];
                    // True when the user denied the request without choosing not to be asked
                    // again, so the app may still prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        permissionCount++;
                        // From R onward the only route offered is the dialog leading to the
                        // settings screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            showPermissionDialog(Splash_activity.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                        } else {

                            // Trace: the first rationale denial takes retryCount to 1 and does
                            // nothing; the next takes it to 2, requests write access alone and
                            // drops it back to 1, so every second such denial re-requests.
                            retryCount++;
                            if (retryCount == 2 || retryCount == 3) {
                                if (retryCount == 3) {
                                    return;
                                } else {
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    retryCount = 1;
                                    returnedFromSettings = false;
                                }
                            }
                        }
                    } else if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {  //   granted
                        // started keeps the second granted permission from repeating the animation
                        // and configuration; isFinishing skips startup when the activity is
                        // already closing.
                        if (!started && !Splash_activity.this.isFinishing()) {
                            started = true;
                            Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                            mainlogo.startAnimation(myAnim);
                            myAnim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Delegates to a fresh SplashAnimationListener so this path
                                    // ends the same way as the listener attached in onCreate.
                                    new SplashAnimationListener(Splash_activity.this).onAnimationEnd(animation);
                                }
                            });
                            // Same start sequence as onCreate and onResume, except that
                            // applyConfiguration runs before initTextWriterData here.
                            if (!SessionManager.initialized) {
                                ((AppImpl) getApplication()).initSdk();
                            }
                            applyConfiguration();
                            initTextWriterData();
                        }

                    } else {
                        // Reached when the permission is denied and no rationale applies; the
                        // count is raised before the version check.
                        permissionCount++;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (permissionCount >= 1) {
                                // Only a denied result shows the toast and dialog;
                                // showPermissionDialog's visibility guard keeps a second denial
                                // from stacking another dialog.
                                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(Splash_activity.this, "Read and write storage is not allowed！", Toast.LENGTH_SHORT).show();
                                    showPermissionDialog(Splash_activity.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                                }
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        } else {
                            showPermissionDialog(Splash_activity.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                        }

                    }

                }
            }
        }
    }

    /**
     * Acts only after the user was sent to the system settings screen. If storage access is still
     * missing, checkStoragePermissions asks again and the flag is cleared; if access is now
     * granted, the same start sequence as onCreate runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            if (!checkStoragePermissions()) {
                checkStoragePermissions();
                returnedFromSettings = false;
            } else {
                if (!SessionManager.initialized) {
                    ((AppImpl) getApplication()).initSdk();
                }
                applyConfiguration();
                initTextWriterData();
                Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
                mainlogo.startAnimation(myAnim);
                myAnim.setAnimationListener(new SplashAnimationListener(this));
            }


        }
    }

    public AlertDialog permissionDialog;


    /**
     * Builds and shows the settings prompt only when none is currently visible, so several denials
     * in one result produce a single dialog.
     */
    public void showPermissionDialog(final Context c, String title, String msg, String btnTxt1, String btnTxt2) {
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(c);
            builder.setMessage(msg);
            builder.setPositiveButton(btnTxt1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before leaving so onResume re-checks storage access when the user
                    // returns.
                    returnedFromSettings = true;
                    final String packageName = Splash_activity.this.getPackageName();
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + packageName));
                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                    // stack and the recents list, so leaving it returns to this activity and
                    // triggers onResume.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    Splash_activity.this.startActivity(intent);

                }
            });
            // Cancel does not give up directly: it opens a second prompt offering another try or
            // leaving the app.
            builder.setNegativeButton(btnTxt2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog.Builder nowriteaccessdlg = new AlertDialog.Builder(Splash_activity.this);
                    nowriteaccessdlg.setMessage("Give permission to access all video audio and image");
                    nowriteaccessdlg.setCancelable(false);
                    nowriteaccessdlg.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // From R onward the retry reopens the settings dialog; before R it
                            // requests write access again through the runtime prompt.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                showPermissionDialog(Splash_activity.this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                            } else {
                                ActivityCompat.requestPermissions(Splash_activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        }
                    });
                    nowriteaccessdlg.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining closes the splash screen.
                            Splash_activity.this.finish();
                        }
                    });

                    Dialog writeaccess = nowriteaccessdlg.create();
                    writeaccess.show();
                    // Made non-cancelable after show, so back presses and outside taps cannot
                    // dismiss it and one of the buttons must be used.
                    writeaccess.setCancelable(false);

                }
            });
            permissionDialog = builder.create();
            permissionDialog.show();
            // Same non-cancelable rule as the prompt above: only a button closes it.
            permissionDialog.setCancelable(false);

        }
    }

    /**
     * apply configuration
     */
    public final void applyConfiguration() {

        // Derives the UI and export configurations from the shared ConfigData and, when a session
        // exists, saves and attaches both.
        if (contextvaules == null) {
            contextvaules = new ConfigData();
        }

        contextvaules.applied = true;

        // right and bottom are forced to 1 on every call, overwriting any earlier value; left and
        // top are kept and clamped further down.
        contextvaules.cropRect.right = 1.0F;
        contextvaules.cropRect.bottom = 1.0F;

        UIConfiguration.Builder uiBuilder = new UIConfiguration.Builder();
        // Each hide flag is the inverse of the matching enable flag in ConfigData.
        uiBuilder.hideWizard = !contextvaules.enableWizard;
        uiBuilder.hideAlbumVideo = !contextvaules.enableAlbumVideo;
        uiBuilder.hideAlbumImage = !contextvaules.enableAlbumImage;

        uiBuilder.hideAlbumCamera = !contextvaules.enableAlbumCamera;
        uiBuilder.hideCamera = !contextvaules.enableCamera;
        uiBuilder.useCustomAlbum = contextvaules.useCustomAlbum;

        uiBuilder.albumSupportFormat = contextvaules.albumSupportFormat;
        boolean mute = contextvaules.muted;
        // mute is copied unless the builder is mute-locked and the config asks for sound, so a
        // locked builder is never unmuted here.
        if (uiBuilder.muteLocked && !mute) {
            uiBuilder.toString();

        } else {
            uiBuilder.mute = mute;
        }
        uiBuilder.autoRepeat = contextvaules.loopPlayback;

        // Clamped to 0..2 and then raised to at least 1, so the result is 1 or 2: 0 becomes 1, 2
        // stays 2, 7 becomes 2.
        int min = Math.max(0, Math.min(contextvaules.voiceLayoutType, 2));
        uiBuilder.voiceLayoutType = Math.max(1, min);


        // Clamped to 0..2, e.g. -1 becomes 0 and 5 becomes 2; orientation below uses the same
        // range.
        uiBuilder.filterLayoutType = Math.max(0, Math.min(contextvaules.filterLayoutType, 2));


        uiBuilder.orientation = Math.max(0, Math.min(contextvaules.orientation, 2));


        // Every operand is a constant, so this always evaluates to 3.
        uiBuilder.k = Math.min(3, Math.max(1, 3));

        // Negative media types fall back to 0; other values pass through unchanged.
        int max = contextvaules.albumMediaType < 0 ? 0 : contextvaules.albumMediaType;
        uiBuilder.albumMediaType = max;


        uiBuilder.enableLocalMusic = contextvaules.enableMusic;


        uiBuilder.enableMenu(UIConfiguration.EditorMenu.SOUNDTRACK, contextvaules.enableSoundtrack);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.DUBBING, contextvaules.enableDubbing);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.SOUND, contextvaules.enableSound);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.MUSIC_MANY, contextvaules.enableMusicMany);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.FILTER, contextvaules.enableFilters);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.TITLING, contextvaules.enableTitling);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.SPECIAL_EFFECTS, contextvaules.enableSpecialEffects);

        uiBuilder.E = "http://d.56show.com/filemanage2/public/file_en/file/appData";
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.EFFECTS, contextvaules.enableEffects);
        uiBuilder.enableMenu(UIConfiguration.EditorMenu.CLIP_EDITING, contextvaules.enableClipEditing);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.IMAGE_DURATION_CONTROL, contextvaules.enableImageDurationControl);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.EDIT, contextvaules.enableEdit);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.TRIM, contextvaules.enableTrim);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.VIDEO_SPEED_CONTROL, contextvaules.enableVideoSpeedControl);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.SPLIT, contextvaules.enableSplit);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.COPY, contextvaules.enableCopy);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.PROPORTION, contextvaules.enableProportion);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.SORT, contextvaules.enableSort);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.TEXT, contextvaules.enableText);
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.REVERSE, contextvaules.reverseOrder);
        // Transition editing is always enabled, with no ConfigData switch.
        uiBuilder.enableTool(UIConfiguration.ClipEditingTool.TRANSITION, true);


        // With a cloud server, the same configUrl fills every endpoint field below, and the
        // authorization carries the sign from a string resource with every other argument empty;
        // otherwise fixed endpoints are used for MV and music.
        if (contextvaules.useCloudServer) {

            String cloudServerURL = contextvaules.configUrl;

            uiBuilder.enableMv = contextvaules.enableMv;
            uiBuilder.z = cloudServerURL;
            uiBuilder.q = cloudServerURL;
            uiBuilder.B = cloudServerURL;
            uiBuilder.A = cloudServerURL;
            uiBuilder.C = cloudServerURL;
            uiBuilder.D = cloudServerURL;
            uiBuilder.y = cloudServerURL;
            String yunMusicAppSign = getString(R.string.yunmusic_sign);
            String yunMusicAppKey = "";
            String yunMusicRemain = "";
            String yunMusicCategory = "";
            uiBuilder.t = yunMusicRemain;
            uiBuilder.u = cloudServerURL;
            CloudAuthorizationInfo cloudAuthorizationInfo = new CloudAuthorizationInfo("", yunMusicAppKey, yunMusicRemain, yunMusicAppSign,
                    yunMusicCategory);
            uiBuilder.cloudAuthorization = cloudAuthorizationInfo;

        } else {
            uiBuilder.enableMv = contextvaules.enableMv;
            uiBuilder.mvUrl = "http://dianbook.17rd.com/api/shortvideo/getmvprop3";
            uiBuilder.musicUrl = "http://dianbook.17rd.com/api/shortvideo/getbgmusic";
            uiBuilder.cloudMusicUrl = "http://dianbook.17rd.com/api/shortvideo/getcloudmusic";
        }

        // These data URLs are set on both branches above.
        uiBuilder.v = "http://d.56show.com/filemanage2/public/file_en/file/typeData";
        uiBuilder.cloudMusicDataUrl = "http://d.56show.com/filemanage2/public/file_en/file/cloudMusicData";
        uiBuilder.F = "http://d.56show.com/filemanage2/public/file_en/file/typeData";
        uiBuilder.G = "http://d.56show.com/filemanage2/public/file_en/file/appData";


        uiBuilder.enableCloudMusic = contextvaules.enableCloudMusic;

        uiBuilder.enableNewMv = contextvaules.enableNewMv;


        UIConfiguration uiConfiguration = new UIConfiguration(uiBuilder, null);


        ExportConfiguration.Builder exportBuilder = new ExportConfiguration.Builder();

        exportBuilder.saveFolder = null;


        // 960 is clamped into 176..3840 and passes unchanged, so maxSide is always 960.
        int minValue = 960;
        int baseValue = Math.max(176, Math.min(minValue, 3840));
        exportBuilder.maxSide = baseValue;


        // Both are constant expressions: bitRate becomes 4.0 and frameRate becomes 30, whatever
        // the variable names suggest.
        double minBitrate = Math.max(4, 1);
        int maxBitrate = Math.max(10, Math.min(30, 30));
        exportBuilder.bitRate = minBitrate;
        exportBuilder.frameRate = maxBitrate;


        exportBuilder.exportOption = contextvaules.exportOption;


        // max(0.5, 2.0) is 2.0, so maxSpeed is always 2.0.
        float minSpeed = 2.0f;
        float maxSpeed = Math.max(0.5f, minSpeed);

        exportBuilder.maxSpeed = maxSpeed;


        float backgroundMusicVolume = contextvaules.volume;

        // A zero or negative volume becomes 0; positive values pass unchanged with no upper cap.
        float finalBackgroundMusicVolume = backgroundMusicVolume <= 0 ? 0 : backgroundMusicVolume;

        exportBuilder.musicVolume = finalBackgroundMusicVolume;


        // Both branches give 0 and the min keeps it there, so videoVolume is always 0.
        float videoVolume = 0 > 0 ? 0 * 100 : 0;
        videoVolume = Math.min(videoVolume, 100);

        exportBuilder.videoVolume = videoVolume;

        exportBuilder.watermarkPath = watermarkPath;


        exportBuilder.watermarkShowMode = Watermark.MODE_DEFAULT;

        // The text watermark depends on ConfigData.showWatermark; its style is fixed at size 10,
        // white text with a black shadow.
        exportBuilder.textWatermark = contextvaules.showWatermark;
        exportBuilder.watermarkText = "Origin";
        exportBuilder.textSize = 10;
        exportBuilder.textColor = Color.WHITE;
        exportBuilder.textShadowColor = Color.BLACK;
        RectF cropScale = contextvaules.cropRect;

        if (cropScale != null) {
            exportBuilder.v = false;

            // left and top are clamped to 0..1, e.g. left -0.2 becomes 0 and top 1.5 becomes 1; a
            // zero right or bottom then widens to 1.
            cropScale.left = Math.max(0, Math.min(1, cropScale.left));
            cropScale.top = Math.max(0, Math.min(1, cropScale.top));

            if (cropScale.right == 0) {
                cropScale.right = 1.0F;
            }
            if (cropScale.bottom == 0) {
                cropScale.bottom = 1.0F;
            }
            // The builder holds the same RectF object as contextvaules.cropRect; both
            // orientation-specific rectangles are cleared.
            exportBuilder.watermarkRect = cropScale;
            exportBuilder.portraitRect = null;
            exportBuilder.landscapeRect = null;
        }
        ExportConfiguration exportConfiguration = new ExportConfiguration(exportBuilder, null);

        // Without a session nothing is saved or attached, so both configurations built above are
        // dropped.
        SessionData c = SessionManager.getSession();
        if (c != null) {
            // Each configuration is saved under its own key before being set on the session; the
            // camera configuration key is saved with null.
            SessionData.saveConfig(PreferenceStore.appContext, "export_configuration_key", exportConfiguration);
            c.exportConfiguration = exportConfiguration;
            SessionData.saveConfig(PreferenceStore.appContext, "ui_configuration_key", uiConfiguration);
            c.uiConfiguration = uiConfiguration;
            SessionData.saveConfig(PreferenceStore.appContext, "camera_configuration_key", null);
        }

    }

    /**
     * From Marshmallow on, returns true only when both read and write storage access are already
     * granted; otherwise it starts the runtime request with code 1 and returns false, leaving the
     * outcome to onRequestPermissionsResult. Before Marshmallow these permissions come with
     * installation, so it always returns true. Every true result also runs applyConfiguration.
     */
    public boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(Splash_activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            } else {
                applyConfiguration();
                return true;
            }
        } else {
            applyConfiguration();
            return true;
        }
    }

}
