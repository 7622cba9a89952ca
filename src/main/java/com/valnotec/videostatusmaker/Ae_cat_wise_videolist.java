/*
 * Shows one category's video templates in a two-column staggered grid, loading further pages as
 * the user nears the end of the list. loadVideos marks the load, raises pageNumber and asks for a
 * token; TokenCallback then requests the page and VideoListCallback writes totalPages,
 * recordsPerPage, the items, isLastPage and isLoading back into this activity's public fields. The
 * scroll listener reads those fields to decide when to call loadVideos again, so at most one load
 * runs while isLoading is true.
 */
package com.valnotec.videostatusmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.Ae_video_list_model;
import com.online_video.tokenclass;
import com.dordavia.Splash_activity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ui.CircleProgressBar;

import app.listeners.SessionManager;
import app.ui.handlers.AdManager;
import app.ui.handlers.TemplateAdapter;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;

public class Ae_cat_wise_videolist extends AppCompatActivity {
    public TemplateAdapter adapter;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    /**
     * Raw items of every page loaded so far; the callbacks append each page and rebuild templates
     * from the whole list.
     */
    public ArrayList<Ae_video_list_model> videoItems = new ArrayList<>();
    public FirebaseAnalytics mFirebaseAnalytics;
    public LinearLayout animationView;
    public CircleProgressBar progressBar;
    public APIInterface apiService;

    public String CATNAME;
    /**
     * Category id from the launching intent's index extra, sent as the category of each list
     * request.
     */
    public String index;
    public TextView notfound;
    public int totalPages;
    public int recordsPerPage;
    /**
     * Last page requested; loadVideos raises it before the request and a failed load lowers it
     * back, so 0 means nothing has been requested yet.
     */
    public int pageNumber = 0;
    public boolean isLoading;
    public boolean isLastPage;
    public ArrayList<AETemplateInfo> templates;
    public FloatingActionButton scrollTop;
    public boolean initialLoadStarted = false;

    @Override
    public void onBackPressed() {
        // -1 is RESULT_OK, so the caller gets a success result on every back press.
        setResult(-1);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ae_cat_wise_videolist);

        recyclerView = findViewById(R.id.recylerview_list);
        notfound = findViewById(R.id.notcreated);

        animationView = findViewById(R.id.lottieAnimation);
        scrollTop = findViewById(R.id.floatingActionButton);
        apiService = APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaer);

        progressBar = findViewById(R.id.progressbar2);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ae_cat_wise_videolist.this.onBackPressed();

            }
        });

        Intent intent = getIntent();
        CATNAME = intent.getStringExtra("catname");
        index = intent.getStringExtra("index");

        toolbar.setTitle(CATNAME);

        templates = new ArrayList<>();
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);

        adapter = new TemplateAdapter(Ae_cat_wise_videolist.this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        scrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to position 2 first so the animated scroll in the posted runnable covers
                // only a short distance to the top.
                recyclerView.scrollToPosition(2);
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                });
            }
        });
        // nextInt(2) gives 0 or 1, so about half the openings of this screen show an interstitial.
        if (new Random().nextInt(2) == 1) {
            AdManager.showInterstitial(this);
        }
        isLastPage = false;
        isLoading = false;
        pageNumber = 0;

        if (!initialLoadStarted) {
            initialLoadStarted = true;
            loadVideos(true);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int[] firstVisibleItems = null;
                firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                int firstVisibleItem = firstVisibleItems[0];
                // First fully visible position in the first column, or -1 when none is fully
                // visible, in which case the button keeps its state; past position 10 the button
                // shows.
                int lastItem = layoutManager.findFirstCompletelyVisibleItemPositions(null)[0];

                if (lastItem != -1) {
                    scrollTop.setVisibility(lastItem > 10 ? View.VISIBLE : View.GONE);
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setAlpha(1.0f);
                    } else {
                        scrollTop.setAlpha(0.0f);
                    }
                }

                boolean canLoadMoreItems = false;
                if (!isLoading && !isLastPage) {
                    canLoadMoreItems = true;
                }

                // Paging needs all of: no load in flight, not the last page, the visible range
                // reaching the end, and at least recordsPerPage items. For example, with 20 items,
                // first visible 14 and 6 on screen, 14 + 6 = 20 reaches the end.
                boolean isLastVisibleItem = (visibleItemCount + firstVisibleItem) >= totalItemCount;
                boolean isFirstItemPosition = firstVisibleItem >= 0;
                boolean totalIsMoreThanCount = totalItemCount >= recordsPerPage;

                boolean shouldPaginate = isFirstItemPosition && isLastVisibleItem && totalIsMoreThanCount && canLoadMoreItems;
                if (shouldPaginate && totalPages >= pageNumber) {
                    loadVideos(false); // false because it's not the first page
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {

            }
        });

        // Logs the category name, then a plain screen event with an empty bundle.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("CATNAME_", CATNAME);
        mFirebaseAnalytics.logEvent("CAT_NAME_", bundle);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle2 = new Bundle();
        mFirebaseAnalytics.logEvent("video_maker_CATEGORY_ACTIVITY", bundle2);
    }

    /**
     * The page number goes up before the token call is enqueued, since TokenCallback reads
     * pageNumber when it builds the list request; for the first load it goes from 0 to 1.
     */
    public void loadVideos(boolean isFirstLoad) {
        // Show the correct progress indicator based on whether it's the first load or a subsequent page.
        if (!isFirstLoad) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.VISIBLE);
        }

        isLoading = true;

        // Get a fresh token and then make the API call.
        final TokenCallback tokenCallback = new TokenCallback(this, isFirstLoad);
        apiService = APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class);
        Call<tokenclass> tokenCall = apiService.getToken();

        pageNumber++;

        tokenCall.enqueue(tokenCallback);
    }

    /**
     * Same rule as the home screen: only RESULT_OK with an edit_result extra reaches
     * SessionManager.handleEditResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("edit_result")) {
            SessionManager.handleEditResult(this, data.getStringExtra("edit_result"));
        }
    }
}
