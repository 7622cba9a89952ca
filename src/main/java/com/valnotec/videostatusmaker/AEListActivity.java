/*
 * Home screen of the app: a navigation drawer around a two-column template grid with a collapsible
 * search bar, plus a notice panel with a try-again button when there is no connection. onCreate
 * binds the views, always builds a Volley queue and sends the template request through
 * setupNetworkQueue, and calls setupViews only when HttpImageFetcher reports the device online;
 * the try-again button repeats both steps. The static needsRefresh flag lets onResume redraw the
 * grid once after it has been cleared. Drawer entries close the drawer, then open the creations,
 * favourites or more-apps screens, the store page, or a share sheet.
 */
package com.valnotec.videostatusmaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vecore.base.cache.HttpImageFetcher;
import com.vecore.base.lib.utils.InputUtls;
import com.dordavia.BaseActivity;
import com.dordavia.Online_videoactivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.manager.UIConfiguration;
import com.dordavia.ui.CircleProgressBar;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.fav.Favourite_act;
import com.yalantis.jellytoolbar.listener.JellyListener;
import com.yalantis.jellytoolbar.widget.JellyToolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import app.listeners.SessionManager;
import app.listeners.adapters.TemplateGridAdapter;
import app.ui.handlers.NavigationClickListener;
import app.ui.handlers.SearchTextWatcher;
import app.ui.handlers.TemplateAdapter;
import app.ui.handlers.TemplateErrorListener;
import app.ui.handlers.TemplateRequest;
import app.ui.handlers.TemplateResponseListener;

import java.io.File;
import java.util.ArrayList;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class AEListActivity extends BaseActivity {
    /**
     * Static, so every instance shares it; a false value marks the grid for one redraw at the next
     * onResume, which sets it back to true.
     */
    public static boolean needsRefresh = true;
    /**
     * Handed to the TemplateGridAdapter built in setupNetworkQueue, so that adapter and this field
     * refer to the same list object.
     */
    public ArrayList<AETemplateInfo> templates = new ArrayList<>();
    public RecyclerView templateList;
    public TemplateAdapter listAdapter;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public UIConfiguration uiConfiguration;


    public LinearLayout network_check;
    public Button try_again;
    public TextView notCreatedtex, creationtext;
    public CircleProgressBar progressBar;
    public RecyclerView recyclerView;
    public GridLayoutManager baseLayoutManager;
    public TabLayout tabLayout;
    public RecyclerView tablayoutrecylerview;

    public ViewPager viewPager;
    public TemplateGridAdapter templateAdapter;
    public AppCompatEditText searchEditText;
    public ImageView rightButton;
    public JellyToolbar jellyToolbar;
    /**
     * The first tap on the search bar's cancel icon clears any typed text, and a tap on an empty
     * field collapses the bar; the keyboard is hidden either way.
     */
    public JellyListener jellyListener = new JellyListener() {
        @Override
        public void onCancelIconClicked() {
            if (TextUtils.isEmpty(searchEditText.getText())) {
                jellyToolbar.collapse();
            } else {
                searchEditText.getText().clear();
            }

            InputUtls.hideKeyboard(searchEditText);
        }
    };
    public DrawerViews drawerViews;
    /**
     * Looks its views up through the activity's findViewById, so it can only be built after
     * setContentView; onCreate builds it once the list views are bound.
     */
    public class DrawerViews {

        public DuoDrawerLayout drawerLayout;

        public DuoMenuView menuView;

        public Toolbar toolbar;


        public DrawerViews() {
            drawerLayout = (DuoDrawerLayout) findViewById(R.id.drawerlayout);
            menuView = (DuoMenuView) drawerLayout.getMenuView();
            toolbar = (Toolbar) findViewById(R.id.toolbaer);
        }
    }

    public LinearLayout moreAppsMenuItem;
    public LinearLayout creationMenuItem;
    public LinearLayout rateMenuItem;
    public LinearLayout shareMenuItem;
    public LinearLayout favMenuItem;

    public AEListActivity() {
        // Unused list allocations
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Each call makes a new TemplateAdapter and a two-column vertical staggered grid and installs
     * them on recyclerView, so a second call from the try-again button replaces the earlier
     * adapter.
     */
    public void setupRecyclerView() {
        listAdapter = new TemplateAdapter(this);
        staggeredLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredLayoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(staggeredLayoutManager);
        recyclerView.setAdapter(listAdapter);
    }

    // List and search field; run when online at start and by the try-again button.
    public void setupViews() {
        setupRecyclerView();
        rightButton = findViewById(R.id.btnRight);
        // The right button the home screen uses to open this list opens the online video screen here.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setContentDescription(getString(R.string.online_videos));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AEListActivity.this, Online_videoactivity.class));
            }
        });
        jellyToolbar = findViewById(R.id.toolbar);

        jellyToolbar.setJellyListener(jellyListener);
        // Inflated without a parent because the jelly toolbar takes it as its content view in the
        // next steps, with SearchTextWatcher given this activity.
        searchEditText = (AppCompatEditText) LayoutInflater.from(AEListActivity.this).inflate(R.layout.edit_text, null);
        searchEditText.setBackgroundResource(R.color.transparent);

        jellyToolbar.setContentView(searchEditText);

        searchEditText.addTextChangedListener(new SearchTextWatcher(AEListActivity.this));
    }

    /**
     * Builds a new Volley RequestQueue on each call, backed by a disk cache in a volley folder
     * under the app's cache directory and an HttpURLConnection stack, and sends one template
     * request on it. It also replaces templateAdapter with a new TemplateGridAdapter over
     * templates. The response and error listeners each hold this activity.
     */
    public void setupNetworkQueue() {

        Context context = getApplicationContext();
        BasicNetwork network = new BasicNetwork(new HurlStack());
        File cacheDir = new File(context.getCacheDir(), "volley");
        DiskBasedCache diskBasedCache = new DiskBasedCache(cacheDir);
        RequestQueue requestQueue = new RequestQueue(diskBasedCache, network);

        // Stop any running dispatchers, then start fresh ones
        requestQueue.start();

        templateAdapter = new TemplateGridAdapter(this,templates);

        String url = "http://203.0.113.10:1486/videomakertemp";
        // The remote setting "template_url", when given, points the request at another server
        String remoteUrl = FirebaseRemoteConfig.getInstance().getString("template_url");
        if (!TextUtils.isEmpty(remoteUrl)) {
            url = remoteUrl;
        }
        // The second argument 0 is Volley's code for the GET method.
        Request<String> request = new TemplateRequest(this,0,url, new TemplateResponseListener(this),new TemplateErrorListener(this));

        // Add the request to the queue
        requestQueue.add(request);
    }


    /**
     * Back closes the drawer when it is open. Otherwise an online device goes to the thank-you
     * screen without finishing this one, and an offline device finishes this activity.
     */
    @Override
    public void onBackPressed() {
        DuoDrawerLayout drawerlayout = findViewById(R.id.drawerlayout);
        if (drawerlayout.isDrawerOpen()) {
            drawerlayout.closeDrawer();
        } else {
            if (HttpImageFetcher.isOnline(this)) {

                Intent intent = new Intent(AEListActivity.this, Thank_you_act.class);
                startActivity(intent);
            } else {
                finish();
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so the name is in place for anything BaseActivity's
        // onCreate reads.
        activityName = "AEListActivity";

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_list_layout1);

        findViewById(R.id.titlebar_layout).setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView tvTitle = findViewById(R.id.tvTitle);

        tabLayout = findViewById(R.id.tabLayout);

        tablayoutrecylerview = findViewById(R.id.recylerview_tab);

        viewPager = findViewById(R.id.viewPager);

        uiConfiguration = SessionManager.getSession().uiConfiguration;
        network_check = findViewById(R.id.network_check);
        try_again = findViewById(R.id.try_again);
        notCreatedtex = findViewById(R.id.notcreated);
        creationtext = findViewById(R.id.creation);
        recyclerView = findViewById(R.id.recylerview);
        progressBar = findViewById(R.id.progressbar2);

        // The request goes out whether or not the device is online; only the list and search views
        // wait on the online check. When offline, network_check stays shown until the try-again
        // button finds a connection.
        setupNetworkQueue();
        if (HttpImageFetcher.isOnline(this)) {
            network_check.setVisibility(View.GONE);
            setupViews();
        } else {

            network_check.setVisibility(View.VISIBLE);
        }
        creationtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AEListActivity.this, CreationActivity.class));
            }
        });
        // With a connection, it runs setupViews and then setupNetworkQueue, the reverse of
        // onCreate's order, so each tap makes a new grid adapter, search field listener and
        // request queue.
        try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (HttpImageFetcher.isOnline(AEListActivity.this)) {
                    network_check.setVisibility(View.GONE);
                    setupViews();
                    setupNetworkQueue();
                } else {
                    network_check.setVisibility(View.VISIBLE);

                }
            }
        });
        // Must follow setContentView, because DrawerViews looks up the drawer and toolbar itself;
        // the toolbar then becomes the action bar.
        drawerViews = new DrawerViews();
        setSupportActionBar(drawerViews.toolbar);
// Set behavior of Navigation drawer

        DuoDrawerToggle actionBarDrawerToggle = new DuoDrawerToggle(this,
                drawerViews.drawerLayout, drawerViews.toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is wired as the drawer listener, while toolbar navigation clicks go to
        // NavigationClickListener with this activity.
        drawerViews.toolbar.setNavigationOnClickListener(new NavigationClickListener(AEListActivity.this));
        drawerViews.drawerLayout.setDrawerListener(actionBarDrawerToggle);

        creationMenuItem = (LinearLayout) drawerViews.menuView.findViewById(R.id.llcreation);
        favMenuItem = (LinearLayout) drawerViews.menuView.findViewById(R.id.llfav);
        rateMenuItem = (LinearLayout) drawerViews.menuView.findViewById(R.id.llsrate);
        moreAppsMenuItem = (LinearLayout) drawerViews.menuView.findViewById(R.id.llmoreapp);
        shareMenuItem = (LinearLayout) drawerViews.menuView.findViewById(R.id.llshare);
        // Offline, a toast is shown and nothing opens. Online, it opens the market: link for this
        // package, and if no app handles that, the same package page on the web store.
        rateMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
                if (HttpImageFetcher.isOnline(AEListActivity.this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(getPackageName()).toString()));
                    // These flags keep the store page out of this task's history and open it as
                    // its own document.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        creationMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
                // The screen starts 150 ms after closeDrawer is called, through a Handler on the
                // main thread, so the close begins before the new screen appears; favourites and
                // more apps below do the same.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AEListActivity.this, CreationActivity.class));
                    }
                }, 150);
            }
        });
        favMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AEListActivity.this, Favourite_act.class));
                    }
                }, 150);
            }
        });
        moreAppsMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(AEListActivity.this, More_app_act.class));
                    }
                }, 150);
            }
        });
        // Shares plain text made of a fixed line, the app name, padding spaces and the store link
        // built from the package name; it closes the drawer without the 150 ms wait.
        shareMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DuoDrawerLayout) findViewById(R.id.drawerlayout)).closeDrawer();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String data1 = new StringBuilder("Awesome Video status Maker, check out now.........").append(getResources().getString(R.string.app_name)).append("       ").toString();
                String packageName = getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, data1 + "https://play.google.com/store/apps/details?id=" + packageName);
                startActivity(sendIntent);
            }
        });
    }


    /**
     * Static reader for the activityName value that onCreate assigns.
     */
    public static String getActivityName(AEListActivity inst) {
        return inst.activityName;
    }


    /**
     * Only redraws when a refresh was requested and setupRecyclerView has made the adapter; the
     * flag returns to true first, so the redraw happens once per request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((!needsRefresh) && (listAdapter != null)) {
            needsRefresh = true;

            listAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A returned result counts only with RESULT_OK, a non-null intent and an edit_result extra;
     * the string is handed to SessionManager.handleEditResult with this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("edit_result")) {
            SessionManager.handleEditResult(this, data.getStringExtra("edit_result"));
        }
    }
}
