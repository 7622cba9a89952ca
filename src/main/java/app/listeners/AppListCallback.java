/*
 * Retrofit callback for the app list request. A usable body replaces the contents of the shared
 * Splash_activity.selectedDatalist; a failure is only logged.
 */
package app.listeners;

import android.util.Log;

import com.dordavia.Data.AppList;
import com.dordavia.Splash_activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills Splash_activity.selectedDatalist with the app list from the server (more apps, exit
 * screen).
 */
public class AppListCallback implements Callback<AppList> {
    public final Splash_activity activity;

    public AppListCallback(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppList> call, Response<AppList> response) {
        AppList body = response.body();
        // A null body, such as from an HTTP error response, or null data leaves the previous list
        // as it is rather than clearing it.
        if (body != null && body.getData() != null) {
            Splash_activity.selectedDatalist.clear();
            Splash_activity.selectedDatalist.addAll(body.getData());
        }
    }

    @Override
    public void onFailure(Call<AppList> call, Throwable t) {
        Log.e("AppListCallback", "app list: " + t);
    }
}
