/*
 * Fetches the category list and turns it into the main activity's tabs. On an HTTP 200 token reply
 * it builds a Bearer header, stores a new API service in activity.apiService and queues the
 * category call. On success that call appends to activity.categories, fills activity.typeBeans
 * with an "All" entry plus one entry per distinct category name, and calls setupTabs. Failures of
 * either call go to onLoadFailed; any other status code is silently ignored.
 */
package app.ui.handlers;

import android.util.Log;

import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.Example;
import com.online_video.catlistmodel;
import com.online_video.tokenclass;
import com.dordavia.Splash_activity;
import com.dordavia.model.bean.TypeBean;
import com.valnotec.videostatusmaker.Main_activity;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;

import app.listeners.utils.MediaUtils;

/**
 * Two-step load: a token response supplies a Bearer header for the category request to
 * Splash_activity.video_url_cat, whose result builds the tabs.
 */
public class CategoryLoader implements retrofit2.Callback<tokenclass> {
    public final Main_activity activity;

    public CategoryLoader(Main_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<tokenclass> call, Throwable t) {
        // No tabs can be set up; the user is told that the network failed.
        onLoadFailed(t);
    }

    /**
     * Shared by both callbacks, so a token failure and a category failure look the same to the
     * user.
     */
    public void onLoadFailed(Throwable t) {
        Log.e("CategoryLoader", "onFailure: " + t);
        MediaUtils.showToast(activity, R.string.home_no_internet);
    }

    @Override
    public void onResponse(retrofit2.Call<tokenclass> call, retrofit2.Response<tokenclass> response) {
        if (response.code() == 200) {
            tokenclass token = response.body();
            // For example, a token "abc" gives the header value "Bearer abc".
            String bearerToken = new StringBuilder().append("Bearer ").append(token.getToken()).toString();
            // A new client is created for every successful token reply, replacing the service
            // already held by the activity.
            activity.apiService = APIClient.getClient(Splash_activity.video_url_cat).create(APIInterface.class);
            activity.apiService.getCategories(bearerToken).enqueue(new retrofit2.Callback<Example>() {
                @Override
                public void onFailure(retrofit2.Call<Example> call, Throwable t) {
                    onLoadFailed(t);
                }

                @Override
                public void onResponse(retrofit2.Call<Example> call, retrofit2.Response<Example> response) {
                    if (response.code() == 200) {
                        // Categories are appended rather than replacing the list, so a repeated
                        // load adds to whatever the list already holds.
                        for (catlistmodel cat : response.body().getData()) {
                            activity.categories.add(cat);
                        }
                        ArrayList<String> titles = new ArrayList<>();
                        // An "All" entry with id "0" and no thumbnail is added before the category
                        // entries.
                        TypeBean typeBean = new TypeBean();
                        typeBean.name = "All";
                        typeBean.id = "0";
                        typeBean.imagethuimb = null;
                        activity.typeBeans.add(typeBean);

                        // Walks the whole activity.categories list; titles keeps one name each, so
                        // only the first category with a given name makes a tab. For names [Love,
                        // Sad, Love] the entries are All, Love, Sad.
                        for (int i = 0; i < activity.categories.size(); i++) {
                            if (!titles.contains(activity.categories.get(i).getCategory())) {
                                titles.add(activity.categories.get(i).getCategory());
                                TypeBean bean = new TypeBean();
                                bean.name = activity.categories.get(i).getCategory();
                                bean.id = activity.categories.get(i).getIndexNumber();
                                bean.imagethuimb = activity.categories.get(i).imagethuimb();
                                activity.typeBeans.add(bean);
                            }
                        }
                        activity.setupTabs(activity.typeBeans);
                    }
                }
            });
        }
    }
}
