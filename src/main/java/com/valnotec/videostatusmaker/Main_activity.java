/*
 * Serves as the app's home screen: it picks an interstitial ad, checks the network, and fills a
 * two-column template grid one page at a time as the user scrolls. It also sets up a collapsible
 * search bar, a side drawer menu and a launch-counted rate or update prompt. On creation, onCreate
 * finds the views and then, if online, calls setupViews. setupViews starts loadTokenAndData,
 * fetches remote config, and saves a camera configuration both to preferences and to the current
 * session. Paging relies on fields shared between the scroll listener and loadVideos: isLoading,
 * isLastPage, currentPage, totalPages and recordsPerPage. This class never assigns totalPages or
 * recordsPerPage, so they stay 0 unless set from elsewhere.
 */
package com.valnotec.videostatusmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.Ae_video_list_model;
import com.online_video.catlistmodel;
import com.online_video.tokenclass;
import com.vecore.base.cache.HttpImageFetcher;
import com.vecore.base.lib.utils.InputUtls;
import com.dordavia.BaseActivity;
import com.dordavia.Splash_activity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.manager.CameraConfiguration;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.model.CloudAuthorizationInfo;
import com.dordavia.model.bean.TypeBean;
import com.dordavia.ui.CircleProgressBar;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.dialog.ConfigData;
import com.valnotec.videostatusmaker.fav.Favourite_act;
import com.yalantis.jellytoolbar.listener.JellyListener;
import com.yalantis.jellytoolbar.widget.JellyToolbar;

import app.common.utils.helpers.UiHelper;
import app.listeners.config.ConfigPart;
import app.listeners.utils.FileNamer;
import app.listeners.utils.PreferenceStore;
import app.listeners.SessionManager;
import app.listeners.SessionData;
import app.ui.handlers.TemplateAdapter;
import app.ui.handlers.AdManager;
import app.ui.handlers.AdState;
import app.creation.ads.VideoListAdapter;
import app.ui.handlers.tabs.TabAdapter;
import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.ButtonPressListener;
import app.ui.handlers.RemoteConfigListener;
import app.ui.handlers.ViewPressListener;
import app.ui.handlers.PlayStoreRateListener;
import app.ui.handlers.DrawerToggleListener;
import app.ui.handlers.DrawerToggleClickListener;
import app.ui.handlers.CategoryLoader;
import app.ui.handlers.ExitDialogListener;
import app.ui.handlers.SimpleDismissListener;
import app.ui.handlers.MarketRateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

public class Main_activity extends BaseActivity {
    /**
     * When this is false, the next onResume refreshes the template grid and sets it back to true;
     * nothing in this class sets it to false.
     */
    public static boolean adapterDirty = true;
    public static boolean isAppOpenShown = false;
    public static boolean isRatingPending = false;
    /**
     * Attached to jellyToolbar in setupViews; it keeps isSearchOpen in step with the toolbar so
     * onBackPressed can collapse the search first.
     */
    public JellyListener jellyListener = new JellyListener() {
        // Cancel pressed: collapses an empty search, otherwise clears the text.
        @Override
        public void onCancelIconClicked() {
            if (TextUtils.isEmpty(Main_activity.this.searchEditText.getText())) {
                Main_activity.this.jellyToolbar.collapse();
            } else {
                Main_activity.this.searchEditText.getText().clear();
            }
            // The keyboard is hidden in both branches, so a second cancel press after clearing
            // finds the text empty and collapses the toolbar.
            InputUtls.hideKeyboard(Main_activity.this.searchEditText);
        }

        // Search toolbar collapsed.
        @Override
        public void onToolbarCollapsed() {
            // onBackPressed reads this flag to decide whether a back press only closes the search.
            Main_activity.this.isSearchOpen = false;
        }

        // Search toolbar expanded.
        @Override
        public void onToolbarExpanded() {
            Main_activity.this.isSearchOpen = true;
            // The keyboard is raised as soon as the toolbar opens, so the user can type without
            // tapping the field.
            InputUtls.showInput(Main_activity.this.searchEditText);
        }
    };
    /**
     * These three hold the launch counter stored under "rating_main"; ratingCount is the value
     * written on this launch.
     */
    public SharedPreferences.Editor ratingEditor;
    public SharedPreferences ratingPrefs;
    public int ratingCount = 0;
    public APIInterface apiService;
    public LinearLayout createVideoLayout;
    public LinearLayout creationLayout;
    public DrawerViews drawerViews;
    public LinearLayout favoriteLayout;
    public ImageView favoriteIcon;
    public TextView creationText;
    public LinearLayout facebookLayout;
    public LinearLayout instagramLayout;
    public LinearLayout moreAppLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout rateLayout;
    public LinearLayout shareLayout;
    public LinearLayout loadingLayout;
    public RecyclerView recyclerView;
    public TemplateAdapter templateAdapter;
    public FloatingActionButton scrollToTopButton;
    public TextView notCreatedText;
    public RecyclerView tabRecyclerView;
    public TabAdapter tabAdapter;
    public ImageView instagramIcon;
    public ImageView videoCreateButton;
    public ConfigData configData;
    /**
     * setupViews copies whatever this holds at call time into the camera builder, and onCreate
     * assigns it only after its own setupViews call.
     */
    public byte[] logoBytes = null;
    public boolean isFetching;
    // Set by RemoteConfigListener once the remote config is fetched.
    public boolean configLoaded;
    /**
     * Set only on the path where Splash_activity.firebaseLogged is false.
     */
    public FirebaseRemoteConfig remoteConfig;
    public Button tryAgainButton;
    public ImageView videoMakerIcon, rightButton;
    public LinearLayout networkCheckLayout;
    public ArrayList<TypeBean> typeBeans = new ArrayList();
    public ArrayList<catlistmodel> categories = new ArrayList();
    public AppCompatEditText searchEditText;
    public JellyToolbar jellyToolbar;
    public UIConfiguration uiConfiguration;
    public boolean isSearchOpen = false;
    /**
     * No method here sets this true; loadTokenAndData resets it to false, and it blocks
     * scroll-triggered loads while it is true.
     */
    public boolean isLastPage;
    public int totalPages;
    /**
     * Starts at 0, and loadVideos increments it before each request, so the first request works
     * with page 1.
     */
    public int currentPage = 0;
    /**
     * Raised by loadVideos and cleared by loadTokenAndData, so the scroll listener does not start
     * a second request while one is pending.
     */
    public boolean isLoading;
    public int recordsPerPage;
    /**
     * Ensures loadTokenAndData requests the first page only once per activity instance; a later
     * call resets the page counters without requesting anything.
     */
    public boolean isInitialLoadDone = false;
    public ArrayList<Ae_video_list_model> videoItems = new ArrayList<>();
    public ArrayList<AETemplateInfo> templateInfos = new ArrayList<>();
    /**
     * Kept in a field because the scroll listener reads the item counts and visible positions from
     * it.
     */
    public StaggeredGridLayoutManager gridLayoutManager;
    public CircleProgressBar progressBar;

    public FirebaseAnalytics analytics;

    /**
     * Each call creates a fresh adapter, so any items already shown are dropped. The grid has 2
     * spans and orientation 1, which is vertical.
     */
    public void setupRecyclerView() {
        this.templateAdapter = new TemplateAdapter(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        gridLayoutManager = staggeredGridLayoutManager;
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(templateAdapter);
    }

    /**
     * Shown from onCreate on the 3rd and 6th counted launch. The dialog takes 90% of the screen
     * width and wraps its content height (-2).
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        // Feature 1 removes the dialog title, so only the custom layout shows.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.app_rate_new);
        dialog.getWindow().setLayout((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.9d), -2);
        final TextView textView = (TextView) dialog.findViewById(R.id.tvCancel);
        final TextView textView2 = (TextView) dialog.findViewById(R.id.tvshare);
        final TextView textView3 = (TextView) dialog.findViewById(R.id.tvRate);
        // A transparent window background lets the layout's own rounded or shaped background show
        // through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action 0 is a press and dims the button to half opacity. Action 1 is a release
                // and restores full opacity. Any other action snaps straight back to opacity 1.
                // Returning false lets the click listener still fire.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        UiHelper.animateAlpha(view, 1.0f, 200);
                    }
                    view.setAlpha(1.0f);
                } else {
                    UiHelper.animateAlpha(view, 0.5f, 200);
                }
                return false;
            }
        });
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Gives the same press feedback as the share button.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        UiHelper.animateAlpha(view, 1.0f, 200);
                    }
                    view.setAlpha(1.0f);
                } else {
                    UiHelper.animateAlpha(view, 0.5f, 200);
                }
                return false;
            }
        });
        textView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Gives the same press feedback as the share button.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        UiHelper.animateAlpha(view, 1.0f, 200);
                    }
                    view.setAlpha(1.0f);
                } else {
                    UiHelper.animateAlpha(view, 0.5f, 200);
                }
                return false;
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The app name is wrapped in the share text, and the store link with this package
                // name is appended when the extra is set.
                String shareText = UiHelper.newBuilder("Download ValnoTec and make Own video, check out now..../*")
                        .append(Main_activity.this.getResources().getString(R.string.app_name))
                        .append(" */      ").toString();
                String packageName = Main_activity.this.getPackageName();
                intent.putExtra("android.intent.extra.SUBJECT",
                        Main_activity.this.getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT",
                        shareText + "https://play.google.com/store/apps/details?id=" + packageName);
                Main_activity.this.startActivity(intent);
            }
        });
        final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.iv_rate_us);
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating of 0 means no star was picked, so the dialog stays open and only a hint
                // is shown.
                if (ratingBar.getRating() == 0.0f) {
                    Toast.makeText(Main_activity.this, "Please select rating stars", 0).show();
                    return;
                }
                dialog.dismiss();
                String packageName = Main_activity.this.getPackageName();
                // The thank-you toast and the store page appear for any non-zero rating, from 1 to
                // 5 stars alike.
                Toast.makeText(Main_activity.this, "Thanks For Good Rating...", 0).show();
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                try {
                    Main_activity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_activity.this, "Not found app ", 1).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the API service, attaches paging to the grid, resets paging state and installs a new
     * adapter. It then sends two requests: a token request handled by CategoryLoader and, on the
     * first call only, the first video page.
     */
    public void loadTokenAndData() {
        this.apiService = APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class);
        // Loads the next page once the end of the list comes into view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleCount = gridLayoutManager.getChildCount();
                int itemCount = gridLayoutManager.getItemCount();
                // Only the first span's entry of each array is used. A position is -1 when no item
                // in that span qualifies.
                int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPositions(null)[0];
                int firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
                if (firstPosition != -1) {
                    // Visibility 0 shows the button and 8 hides it. For example, a first fully
                    // visible position of 12 shows it at full opacity, while 4 hides it and zeroes
                    // its alpha.
                    scrollToTopButton.setVisibility(firstPosition > 10 ? 0 : 8);
                    if (scrollToTopButton.getVisibility() == 0) {
                        scrollToTopButton.setAlpha(1.0f);
                    } else {
                        scrollToTopButton.setAlpha(0.0f);
                    }
                }
                boolean canLoad = !isLoading && !isLastPage;
                // Worked example: 6 visible items starting at position 14 give 20, which meets an
                // itemCount of 20, so the end has been reached.
                boolean reachedEnd = visibleCount + firstVisiblePosition >= itemCount;
                boolean validPosition = firstVisiblePosition >= 0;
                // A list shorter than one page never triggers another load. With recordsPerPage
                // left at 0, this test always passes.
                boolean fullPage = itemCount >= recordsPerPage;
                if (validPosition && reachedEnd && fullPage && canLoad) {
                    // The comparison runs before loadVideos increments currentPage. For example,
                    // totalPages 3 and currentPage 2 pass the test, and page 3 is then requested.
                    if (totalPages >= currentPage) {
                        loadVideos(false);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // These resets run before the new adapter is installed, so the adapter and the counters
        // start together from page 0.
        isLastPage = false;
        isLoading = false;
        currentPage = 0;
        setupRecyclerView();
        APIInterface apiInterface2 = this.apiService;
        if (apiInterface2 != null) {
            // This token request is separate from the one loadVideos makes, so the first load
            // sends two token requests.
            apiInterface2.getToken().enqueue(new CategoryLoader(this));
            if (!isInitialLoadDone) {
                isInitialLoadDone = true;
                // Passing true shows the full-screen loading layout instead of the small progress
                // bar.
                loadVideos(true);
            }
        }
    }

    /**
     * Loads the video list, fetches the remote configuration when needed,
     * sets up the search toolbar and stores the camera configuration.
     */
    public void setupViews() {
        // Both branches start the video load first. Only the firebaseLogged false branch also
        // fetches remote config.
        if (!Splash_activity.firebaseLogged) {
            loadTokenAndData();
            FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
            this.remoteConfig = remoteConfigInstance;
            FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
            // A minimum interval of 0 makes every fetch go to the server instead of reusing cached
            // values.
            configBuilder.setMinimumFetchIntervalInSeconds(0L);
            remoteConfigInstance.setConfigSettingsAsync(configBuilder.build());
            // This listener is tied to the activity, so the Tasks library drops it when the
            // activity stops and a late result is then not delivered.
            this.remoteConfig.fetch().addOnCompleteListener(this, new RemoteConfigListener(this));
        } else {
            loadTokenAndData();
        }

        rightButton = (ImageView) findViewById(R.id.btnRight);
        // The home screen is built on the template list's layout; its right button opens that list.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Main_activity.this, AEListActivity.class));
            }
        });
        jellyToolbar = (JellyToolbar) findViewById(R.id.toolbar);
        jellyToolbar.setJellyListener(jellyListener);
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // toolbar then hosts it as its content.
        searchEditText = (AppCompatEditText) LayoutInflater.from(this).inflate(R.layout.edit_text, null);
        searchEditText.setBackgroundResource(R.color.transparent);
        jellyToolbar.setContentView(searchEditText);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // An empty query returns true, which consumes the action and keeps the keyboard
                // and toolbar open. A non-empty query passes the text under the key
                // "serachkeyword", which the search screen must read by that exact spelling.
                if (textView.getText().toString().equals("")) {
                    Toast.makeText(Main_activity.this, "Please Enter Keyword!", Toast.LENGTH_SHORT).show();
                    return true;
                }
                Intent intent = new Intent(Main_activity.this, Searchvideo_Activity.class);
                intent.putExtra("serachkeyword", searchEditText.getText().toString());
                startActivity(intent);
                // The query is cleared, the keyboard hidden and the toolbar collapsed after
                // launch, so returning to this screen finds the search closed.
                searchEditText.getText().clear();
                InputUtls.hideKeyboard(searchEditText);
                jellyToolbar.collapse();
                isSearchOpen = false;
                return false;
            }
        });
        // Defaults are used when no configuration was supplied, so the builder below never reads
        // from null.
        if (configData == null) {
            configData = new ConfigData();
        }
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder();
        ConfigData configData = this.configData;
        builder.D = configData.showSplash;
        builder.E = configData.showPlaceholder;
        int marginLeft = configData.marginLeft;
        // Negative margins are clamped to 0. For example, -5 becomes 0 and 12 stays 12.
        builder.c = marginLeft < 0 ? 0 : marginLeft;
        int marginTop = this.configData.marginTop;
        builder.b = marginTop < 0 ? 0 : marginTop;
        builder.f = this.configData.enableGesture;
        // This expression always yields 1.
        builder.d = Math.max(0, Math.min(1, 3));
        ConfigData configData2 = this.configData;
        builder.g = configData2.enableSwipe;
        builder.a = false;
        builder.n = configData2.enableLongPress;
        builder.p = this.logoBytes;
        builder.e_3 = configData2.enableDoubleTap;
        builder.k = configData2.showPreview;
        builder.l = configData2.autoSave;
        builder.r = configData2.enableBorder;
        builder.s = configData2.enableShadow;
        builder.t = configData2.enableGlow;
        int marginBottom = configData2.marginBottom;
        // Zero and negative values become 0, so the result matches a plain clamp.
        builder.u = marginBottom <= 0 ? 0 : marginBottom;
        int marginRight = this.configData.marginRight;
        // Zero or a negative value falls back to 15. For example, 0 gives 15 and 20 stays 20.
        builder.v = marginRight <= 0 ? 15 : marginRight;
        builder.h = this.configData.enableVignette;
        builder.a(ConfigPart.header, 2.0f);
        builder.a(ConfigPart.end, this.configData.endTime);
        ConfigData configData3 = this.configData;
        builder.o = configData3.showRateDialog;
        builder.w = configData3.enableAnimation;
        // The retry count is clamped to the range 0 to 2. For example, 5 becomes 2 and -1 becomes
        // 0.
        builder.x = Math.max(0, Math.min(configData3.retryCount, 2));
        ConfigData configData4 = this.configData;
        builder.m = configData4.enableDebug;
        builder.y = configData4.enableCache;
        // The config URL is passed only when notifications are enabled; otherwise an empty string
        // goes in.
        builder.F = configData4.showNotifications ? configData4.configUrl : "";
        // The cloud music sources and their authorization info, signed with the yunmusic_sign
        // resource, are set only under the same flag.
        if (this.configData.showNotifications) {
            String string = getString(R.string.yunmusic_sign);
            builder.H = "http://d.56show.com/filemanage2/public/file_en/file/typeData";
            builder.G = "http://d.56show.com/filemanage2/public/file_en/file/cloudMusicData";
            builder.I = new CloudAuthorizationInfo("Jason Shaw", "audionautix.com", "https://audionautix.com", string,
                    "http://d.56show.com/accredit/accredit.jpg");
        }
        SessionData session = SessionManager.getSession();
        CameraConfiguration cameraConfiguration = new CameraConfiguration(builder);
        // The configuration is written to preferences under "camera_configuration_key" and also
        // put on the live session. The current process can then use it without reading it back.
        SessionData.saveConfig(PreferenceStore.appContext, "camera_configuration_key", cameraConfiguration);
        session.cameraConfiguration = cameraConfiguration;
    }

    /**
     * Each call replaces the tab adapter. The list runs horizontally (orientation 0) and is not
     * reversed.
     */
    public final void setupTabs(List list) {
        TabAdapter tabAdapter = new TabAdapter(this, list);
        this.tabAdapter = tabAdapter;
        this.tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.tabRecyclerView.setAdapter(this.tabAdapter);
    }

    // Requests a token, then the next page of videos; isFirstLoad marks the first load.
    public void loadVideos(boolean isFirstLoad) {
        // Later pages show only the small progress bar, while the first load covers the screen
        // with the loading layout.
        if (!isFirstLoad) {
            progressBar.setVisibility(0);
        } else {
            loadingLayout.setVisibility(0);
        }
        isLoading = true;
        // A new client is built on each call and replaces apiService, so the field always holds
        // the service from the latest request.
        APIInterface apiInterface = APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class);
        apiService = apiInterface;
        Call<tokenclass> tokenCall = apiInterface.getToken();
        // The counter advances before the request completes, so the callback works with the page
        // just claimed. The first call takes it from 0 to 1.
        currentPage++;
        // TokenCallback receives isFirstLoad so it can tell which loading indicator belongs to
        // this request.
        tokenCall.enqueue(new TokenCallback(this, isFirstLoad));
    }

    public void openInstagram() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/_u/sample_studio_app"));
        // Pinning the package makes the link open only in the Instagram app; if the app is
        // missing, startActivity throws and the web profile opens instead.
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/sample_studio_app/")));
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 666 comes from the creation link in onCreate. For any result code, this undoes
        // that click's highlight by resetting the text colour and the tint of each compound
        // drawable to gray.
        if (requestCode == 666) {
            creationText.setTextColor(getResources().getColor(R.color.edit_text_gray));
            for (Drawable drawable : creationText.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(creationText.getContext(), R.color.gray_icon), PorterDuff.Mode.SRC_IN));
                }
            }
            return;
        }
        // Result -1 is RESULT_OK. An edit result is handed to SessionManager after the pending
        // selection flag is cleared, and the method returns.
        if (resultCode == -1 && intent != null) {
            String stringExtra = intent.getStringExtra("edit_result");
            intent.getStringExtra("mime_type");
            if (stringExtra != null) {
                VideoListAdapter.pendingSelection = false;
                SessionManager.handleEditResult(this, stringExtra);
                return;
            }
        }

        // Returning from request 100 moves the tab highlight back to the first tab.
        if (requestCode == 100) {
            if (tabAdapter != null) {
                tabAdapter.selectedPosition = 0;
                tabAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == -1) {
            String stringExtra3 = intent.getStringExtra("edit_result");
            Intent intent2 = new Intent();
            intent2.putExtra("edit_result", stringExtra3);
            setResult(-1, intent2);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is consumed by the first that applies: an open search, then an open drawer,
        // then the online thank-you screen, and finally the offline exit dialog.
        if (isSearchOpen) {
            jellyToolbar.collapse();
            isSearchOpen = false;
        } else if (((DuoDrawerLayout) findViewById(R.id.drawerlayout)).isDrawerOpen()) {
            ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
        } else if (HttpImageFetcher.isOnline(this)) {
            // Online, the thank-you screen opens while this activity stays in the back stack.
            startActivity(new Intent(this, Thank_you_act.class));
        } else {
            Dialog dialog = new Dialog(this, R.style.AppBottomSheetDialogTheme);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.exit_dialog_custom);
            // The exit dialog takes 90% of the width and 21% of the height; on a 1080 by 2340
            // screen that is 972 by 491 pixels.
            dialog.getWindow().setLayout((int) (((double) this.getResources().getDisplayMetrics().widthPixels) * 0.9d), (int) (((double) this.getResources().getDisplayMetrics().heightPixels) * 0.21d));
            Button button = (Button) dialog.findViewById(R.id.exitapp);
            Button button2 = (Button) dialog.findViewById(R.id.yes);
            Button button3 = (Button) dialog.findViewById(R.id.no);
            button.setOnClickListener(new ExitDialogListener(this, dialog));
            button3.setOnClickListener(new SimpleDismissListener(this, dialog));
            button2.setOnClickListener(new MarketRateListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, so it already holds this value during the base class's
        // creation step.
        this.activityName = "AEListActivity";
        super.onCreate(bundle);
        setContentView(R.layout.activity_ae_list_layout1);

        AdState.adOpened = false;

        // FileNamer's two preference handles are stored in static fields before anything later in
        // onCreate uses FileNamer.
        FileNamer.videoUrlPrefs = getApplicationContext().getSharedPreferences("videourl", 0);
        FileNamer.encryptPrefs = getApplicationContext().getSharedPreferences("encyp", 0);
        this.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle2 = new Bundle();
        this.analytics.logEvent("video_maker_MAINACTIVITY_ONCREATE", bundle2);
        findViewById(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        tabRecyclerView = (RecyclerView) findViewById(R.id.recylerview_tab);
        uiConfiguration = SessionManager.getSession().uiConfiguration;
        networkCheckLayout = (LinearLayout) findViewById(R.id.network_check);
        tryAgainButton = (Button) findViewById(R.id.try_again);
        notCreatedText = (TextView) findViewById(R.id.notcreated);
        loadingLayout = (LinearLayout) findViewById(R.id.lottieAnimation);
        creationText = (TextView) findViewById(R.id.creation);
        favoriteIcon = (ImageView) findViewById(R.id.myfav);
        instagramIcon = (ImageView) findViewById(R.id.myinstagram);
        videoMakerIcon = (ImageView) findViewById(R.id.videomaker);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        scrollToTopButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
        progressBar = (CircleProgressBar) findViewById(R.id.progressbar2);

        // A pending ad flag forces the interstitial and is cleared, so the next creation uses the
        // coin flip instead. nextInt(2) returns 0 or 1, showing the ad on about half of those
        // launches.
        if (AdState.adsEnabled) {
            AdState.adsEnabled = false;
            isRatingPending = false;
            AdManager.showInterstitial(this);
        } else {
            int nextInt = new Random().nextInt(2);
            isRatingPending = false;
            if (nextInt == 1) {
                AdManager.showInterstitial(this);
            }
        }

        // Offline, setupViews is skipped: the grid, search toolbar and camera configuration are
        // not built until the try-again button finds a connection.
        if (HttpImageFetcher.isOnline(this)) {
            networkCheckLayout.setVisibility(8);
            setupViews();
        } else {
            networkCheckLayout.setVisibility(0);
        }

        creationText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"ResourceType"})
            public void onClick(View view) {
                // The link is highlighted before CreationActivity starts with request 666, and
                // onActivityResult removes the highlight on return.
                for (Drawable drawable : creationText.getCompoundDrawablesRelative()) {
                    if (drawable != null) {
                        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(creationText.getContext(), R.color.linear_seekbar_color), PorterDuff.Mode.SRC_IN));
                    }
                }
                creationText.setTextColor(getResources().getColor(R.color.linear_seekbar_color));
                Main_activity.this.startActivityForResult(new Intent(Main_activity.this, CreationActivity.class), 666);
                Main_activity.this.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
            }
        });

        videoMakerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.openVideoMaker(Main_activity.this, Splash_activity.vi_url);
            }
        });

        instagramIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_activity.this.openInstagram();
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same connectivity check as onCreate, so setupViews runs only once a
                // connection is present.
                if (HttpImageFetcher.isOnline(Main_activity.this)) {
                    networkCheckLayout.setVisibility(8);
                    setupViews();
                } else {
                    networkCheckLayout.setVisibility(0);
                }
            }
        });
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping to position 2 first keeps the smooth scroll short. Posting the smooth
                // scroll lets the jump lay out before it starts.
                recyclerView.scrollToPosition(2);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        });
        // DrawerViews looks up its views through the activity, so it must be created after
        // setContentView.
        this.drawerViews = new DrawerViews();
        setSupportActionBar(this.drawerViews.toolbar);
        // The toggle listener syncs the toolbar's navigation icon with the drawer state, and the
        // click listener opens or closes the drawer.
        DrawerToggleListener drawerToggleListener = new DrawerToggleListener(this, this, this.drawerViews.drawerLayout, this.drawerViews.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerViews.toolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
        this.drawerViews.drawerLayout.setDrawerListener(drawerToggleListener);
        // The menu entries are looked up inside the drawer's menu view, not the activity root.
        this.creationLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llcreation);
        this.createVideoLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llcreatevideo);
        this.favoriteLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llfav);
        this.rateLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llsrate);
        this.moreAppLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llmoreapp);
        this.privacyPolicyLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llprivacypolicy);
        this.instagramLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llinstagram);
        this.facebookLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llfacebook);
        this.shareLayout = (LinearLayout) this.drawerViews.menuView.findViewById(R.id.llshare);
        this.facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                // The drawer is closed before the Facebook page opens in the app or the browser.
                Main_activity.openFacebookPage(Main_activity.this, "Sample-Studio-Page-100000000000001");
            }
        });
        this.instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                Main_activity.this.openInstagram();
            }
        });
        this.rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                if (HttpImageFetcher.isOnline(Main_activity.this)) {
                    // The market scheme opens the store app directly. If no app handles it, the
                    // web store page is opened instead.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + Main_activity.this.getPackageName()));
                    intent.addFlags(1208483840);
                    try {
                        Main_activity.this.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Activity activity = Main_activity.this;
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + Main_activity.this.getPackageName())));
                    }
                } else {
                    // Offline, only a toast is shown and nothing is launched.
                    Toast.makeText(Main_activity.this.getApplicationContext(), "No Internet Conection Available", 0).show();
                }
            }
        });
        this.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's animation starts and the favourites screen opens at once, without
                // waiting for the animation to finish.
                Animation loadAnimation = AnimationUtils.loadAnimation(Main_activity.this, R.anim.cycle_7);
                Main_activity.this.favoriteIcon.startAnimation(loadAnimation);
                Main_activity.this.startActivity(new Intent(Main_activity.this, Favourite_act.class));
            }
        });
        this.creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                // The screen starts 150 ms after the drawer close call, giving the drawer time to
                // begin closing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main_activity.this.startActivity(new Intent(Main_activity.this, CreationActivity.class));
                    }
                }, 150);
            }
        });
        this.createVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                SessionManager.openVideoMaker(Main_activity.this, Splash_activity.vi_url);
            }
        });
        this.favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main_activity.this.startActivity(new Intent(Main_activity.this, Favourite_act.class));
                    }
                }, 150);
            }
        });
        ImageView imageView = (ImageView) findViewById(R.id.videocreate);
        this.videoCreateButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager.openVideoMaker(Main_activity.this, Splash_activity.vi_url);
            }
        });
        this.moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Main_activity.this.startActivity(new Intent(Main_activity.this, More_app_act.class));
                    }
                }, 150);
            }
        });
        this.privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Without a browser the request throws, and a long toast explains that one is
                    // needed.
                    Main_activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://sample-studio.example/privacy-policy.html")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Main_activity.this, "No application can handle this request Please install a web browser", 1).show();
                    e.printStackTrace();
                }
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout)).closeDrawer();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The share text ends with the store link, and this package name is appended to
                // it.
                StringBuilder shareText = UiHelper.newBuilder("Download ValnoTec and make Own video, check out now...   ", "https://play.google.com/store/apps/details?id=");
                shareText.append(Main_activity.this.getPackageName());
                intent.putExtra("android.intent.extra.SUBJECT", Main_activity.this.getResources().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", shareText.toString());
                Main_activity.this.startActivity(intent);
            }
        });
        // Loaded only after setupViews has already run in this method.
        this.logoBytes = FileNamer.getLogoBytes();
        // An AppOpenManager is constructed only when none exists and the application instance is
        // set; the new object is not stored here.
        if (AppOpenManager.instance == null) {
            AppImpl appImpl = AppImpl.instance;
            if (appImpl != null) {
                new AppOpenManager(appImpl);
            }
        }
        this.ratingPrefs = getApplicationContext().getSharedPreferences("rating_pref_main", 0);
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0, so any positive minimum version
            // counts as newer than this build.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Prompts only when adsOnoOff is "yes". If a minimum version is set and this build is
        // older, the update dialog shows on half of the launches. Otherwise the launch counter is
        // increased.
        if (!Splash_activity.adsOnoOff.matches("") && Splash_activity.adsOnoOff.equals("yes")) {
            if (!Splash_activity.datanotfound.matches("")) {
                // Integer.parseInt throws NumberFormatException on a non-numeric datanotfound.
                if (versionCode < Integer.parseInt(Splash_activity.datanotfound)) {
                    // When the coin flip gives 0, nothing is shown and the launch counter is not
                    // touched.
                    if (new Random().nextInt(2) == 1) {
                        final Dialog dialog = new Dialog(this, R.style.AppBottomSheetDialogTheme);
                        dialog.requestWindowFeature(1);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.update_dialog);
                        int heightPixels = getResources().getDisplayMetrics().heightPixels;
                        // The dialog takes 75% of the width and the full screen height.
                        dialog.getWindow().setLayout((int) (((double) getResources().getDisplayMetrics().widthPixels) * 0.75d), getResources().getDisplayMetrics().heightPixels);
                        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.no);
                        Button button = (Button) dialog.findViewById(R.id.yes);
                        imageView2.setOnClickListener(new DialogDismissListener(this, dialog));
                        imageView2.setOnTouchListener(new ButtonPressListener(this));
                        button.setOnTouchListener(new ViewPressListener(this));
                        button.setOnClickListener(new PlayStoreRateListener(this, dialog));
                        dialog.show();
                    }
                } else {
                    // The stored count is incremented and committed right away. For example, a
                    // stored 2 becomes 3 and shows the rate dialog; 6 shows it again, and other
                    // values show nothing.
                    this.ratingCount = this.ratingPrefs.getInt("rating_main", 0) + 1;
                    SharedPreferences.Editor edit = this.ratingPrefs.edit();
                    this.ratingEditor = edit;
                    edit.putInt("rating_main", this.ratingCount);
                    this.ratingEditor.commit();
                    int launchCount = this.ratingCount;
                    if (launchCount == 3 || launchCount == 6) {
                        showRateDialog();
                    }
                }
            } else {
                // The same counter step applies when no minimum version is configured.
                this.ratingCount = this.ratingPrefs.getInt("rating_main", 0) + 1;
                SharedPreferences.Editor edit2 = this.ratingPrefs.edit();
                this.ratingEditor = edit2;
                edit2.putInt("rating_main", this.ratingCount);
                this.ratingEditor.commit();
                int launchCount = this.ratingCount;
                if (launchCount == 3 || launchCount == 6) {
                    showRateDialog();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a cleared flag triggers a refresh, and the flag is set back to true so later
        // resumes skip it until it is cleared again.
        if (!adapterDirty) {
            RecyclerView.Adapter adapter = this.templateAdapter;
            if (adapter != null) {
                adapterDirty = true;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Groups the drawer, its menu, its content view and the toolbar. The constructor reads them
     * through the activity, so it needs the layout already set.
     */
    public class DrawerViews {
        public View contentView;
        public DuoDrawerLayout drawerLayout;
        public DuoMenuView menuView;
        public Toolbar toolbar;

        public DrawerViews() {
            this.drawerLayout = (DuoDrawerLayout) Main_activity.this.findViewById(R.id.drawerlayout);
            this.menuView = (DuoMenuView) this.drawerLayout.getMenuView();
            this.contentView = this.drawerLayout.getContentView();
            this.toolbar = (Toolbar) Main_activity.this.findViewById(R.id.toolbaer);
        }
    }

    // Opens the page in the Facebook app when it is installed and enabled, otherwise in the browser.
    public static void openFacebookPage(Main_activity mainActivity, String str) {
        // The web URL is built first, because the browser fallback and the newer app URI both use
        // it.
        String pageUrl = UiHelper.concat("https://www.facebook.com/", str);
        try {
            // A disabled app is thrown to the catch on purpose, so it falls back to the browser
            // just like an app that is not installed.
            if (!mainActivity.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }
            String appUri = mainActivity.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850
                    ? "fb://facewebmodal/f?href=" + pageUrl : "fb://page/" + str;
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUri)));
        } catch (Exception e) {
            // The generic catch also covers an app that is installed but fails to open the URI,
            // which then falls back to the browser.
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(pageUrl)));
        }
    }
}
