package com.valnotec.videostatusmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dordavia.Splash_activity;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.ui.CircleProgressBar;
import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.Ae_video_data_model;
import com.online_video.Ae_video_list_model;
import com.online_video.tokenclass;

import java.util.ArrayList;

import app.ui.handlers.TemplateAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search results for the word in extra "serachkeyword", paged from the server's search URL the way
 * the category list pages its category.
 */
public class Searchvideo_Activity extends AppCompatActivity {
    public TemplateAdapter adapter;
    public RecyclerView recyclerView;
    public StaggeredGridLayoutManager layoutManager;
    public LinearLayout animationView;
    public CircleProgressBar progressBar;
    public TextView notfound;
    public String keyword;
    public ArrayList<AETemplateInfo> templates = new ArrayList<>();
    public int pageNumber = 0;
    public int totalPages;
    public int recordsPerPage;
    public boolean isLoading;
    public boolean isLastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_cat_wise_videolist);
        keyword = getIntent().getStringExtra("serachkeyword");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaer);
        toolbar.setTitle(keyword);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recylerview_list);
        notfound = findViewById(R.id.notcreated);
        animationView = findViewById(R.id.lottieAnimation);
        progressBar = findViewById(R.id.progressbar2);
        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        adapter = new TemplateAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];
                if (!isLoading && !isLastPage && firstVisibleItem >= 0
                        && visibleItemCount + firstVisibleItem >= totalItemCount
                        && totalItemCount >= recordsPerPage) {
                    loadVideos(false);
                }
            }
        });
        loadVideos(true);
    }

    // Token first, then the next page of results for the keyword.
    public void loadVideos(final boolean isFirstLoad) {
        (isFirstLoad ? animationView : progressBar).setVisibility(View.VISIBLE);
        isLoading = true;
        pageNumber++;
        APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class).astokenkey()
                .enqueue(new Callback<tokenclass>() {
                    @Override
                    public void onResponse(Call<tokenclass> call, Response<tokenclass> response) {
                        if (response.code() == 200) {
                            APIClient.getClient(Splash_activity.maidsearchurl).create(APIInterface.class)
                                    .search("Bearer " + response.body().getToken(), String.valueOf(pageNumber), keyword)
                                    .enqueue(new PageCallback(isFirstLoad));
                        }
                    }

                    @Override
                    public void onFailure(Call<tokenclass> call, Throwable t) {
                    }
                });
    }

    public class PageCallback implements Callback<Ae_video_data_model> {
        public final boolean isFirstLoad;

        public PageCallback(boolean isFirstLoad) {
            this.isFirstLoad = isFirstLoad;
        }

        @Override
        public void onResponse(Call<Ae_video_data_model> call, Response<Ae_video_data_model> response) {
            if (response.code() != 200) {
                return;
            }
            Ae_video_data_model page = response.body();
            totalPages = page.getTotalPages();
            recordsPerPage = page.getRecordsPage();
            for (Ae_video_list_model item : page.getData()) {
                AETemplateInfo info = new AETemplateInfo();
                info.setAssetUrl(item.getAsset2() == null ? item.getAsset() : item.getAsset2());
                info.setID(item.getId());
                info.setCategory(item.getCategory());
                info.setThumbnail(item.getThumb());
                info.setTitle(item.getTitle());
                info.setUpdateTime(item.getUpdateTime());
                info.setmaximage(item.getMaxImage());
                info.setVideoBy(item.getVideoBy());
                info.setCoverAspect(Float.parseFloat(item.getWidth()) / Float.parseFloat(item.getHeight()),
                        Integer.parseInt(item.getWidth()), Integer.parseInt(item.getHeight()));
                info.setVideoUrl(item.getVideo());
                info.setMediaCount(Integer.parseInt(item.getPictureNeed()), Integer.parseInt(item.getTextNeed()),
                        Integer.parseInt(item.getVideoNeed()));
                templates.add(info);
            }
            if (isFirstLoad) {
                adapter.setTemplates(templates);
            } else {
                adapter.updateTemplates(templates);
            }
            animationView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            notfound.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
            isLastPage = pageNumber >= totalPages;
            isLoading = false;
        }

        @Override
        public void onFailure(Call<Ae_video_data_model> call, Throwable t) {
        }
    }
}
