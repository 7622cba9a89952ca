/*
 * Robolectric tests for the template list against the local content server. Each test starts the
 * server and fetches and activates remote config, as the app does at start. The first test reads
 * the server's template JSON directly to learn the expected count and how many titles contain
 * "birthday". It then opens the list from the home screen and checks the loaded rows, search
 * filtering and the right button. The second test opens the list offline, restores connectivity,
 * presses try again, and checks filtering and the three menu launches. waitFor pumps the main
 * looper so callbacks posted by background loads can run.
 */
package com.valnotec.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.dordavia.Online_videoactivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.fav.Favourite_act;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** Template list: the server's templates, filtered by the search text. */
@RunWith(RobolectricTestRunner.class)
public class AEListActivityTest {

    /**
     * Polls up to 300 times, 50 ms apart (about 15 s). Each round idles the main looper so posted
     * network results are delivered. The final assert fails the test if the condition never held.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsTheServersTemplatesAndFiltersThemByTitle() throws Exception {
        TestServer.ensureRunning();
        // As at start: the remote settings are fetched and activated.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertTrue(config.fetch().isSuccessful());
        config.activate();
        JSONArray served;
        try (InputStream in = new URL(TestServer.BASE + "videomakertemp").openStream()) {
            // The "\\A" delimiter reads the whole body as one token. The body is a JSON object
            // whose "data" array holds the templates.
            served = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
        }
        int birthdays = 0;
        for (int i = 0; i < served.length(); i++) {
            // Counts titles that contain "birthday" in any case. This is the count the "BIRTHDAY"
            // search must yield.
            if (served.getJSONObject(i).getString("title").toLowerCase().contains("birthday")) {
                birthdays++;
            }
        }
        // Some, but not all, titles must match, so the filter check proves the list actually
        // narrows.
        assertTrue(birthdays > 0 && birthdays < served.length());

        // The home screen's right button opens the list.
        new Main_activityTest().setUp();
        Main_activity home = Robolectric.buildActivity(Main_activity.class).setup().get();
        home.rightButton.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(AEListActivity.class.getName(), open.getComponent().getClassName());
        AEListActivity activity = Robolectric.buildActivity(AEListActivity.class, open).setup().visible().get();
        // Waits until every served template is held by the activity.
        waitFor(() -> activity.templates.size() == served.length());
        assertEquals(activity.templateAdapter, activity.recyclerView.getAdapter());
        assertEquals(served.length(), activity.templateAdapter.getItemCount());
        assertEquals(served.getJSONObject(0).getString("title"), activity.templateAdapter.templates.get(0).getTitle());
        assertEquals(View.GONE, activity.notCreatedtex.getVisibility());

        // The count is read with no looper idling, so filtering happens synchronously in the
        // text-change handling.
        activity.searchEditText.setText("BIRTHDAY");
        assertEquals(birthdays, activity.templateAdapter.getItemCount());
        // Empty search text restores the full list.
        activity.searchEditText.setText("");
        assertEquals(served.length(), activity.templateAdapter.getItemCount());

        // Its right button opens the online video screen.
        activity.rightButton.performClick();
        assertEquals(Online_videoactivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedOfflineTryAgainOnlineShowsTheTemplatesAndOpensTheCreations() throws Exception {
        TestServer.ensureRunning();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertTrue(config.fetch().isSuccessful());
        config.activate();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection. The saved info is restored later.
        shadowOf(cm).setActiveNetworkInfo(null);
        AEListActivity activity = Robolectric.buildActivity(AEListActivity.class).setup().visible().get();
        // The offline notice is shown.
        assertEquals(View.VISIBLE, activity.network_check.getVisibility());
        // The stand-in server still answers the request sent at start.
        waitFor(() -> !activity.templates.isEmpty());
        // Connectivity is restored before try again, so the retry takes the online path.
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.try_again.performClick();
        // The templates were already present, so this waits specifically for the retry to attach
        // the template adapter to the list.
        waitFor(() -> activity.recyclerView.getAdapter() == activity.templateAdapter);
        int all = activity.templateAdapter.getItemCount();
        activity.searchEditText.setText("BIRTHDAY");
        // The count is read through the list's current adapter, which may differ from
        // templateAdapter after filtering.
        int shown = activity.recyclerView.getAdapter().getItemCount();
        assertTrue(shown > 0 && shown < all);

        activity.creationtext.performClick();
        activity.creationMenuItem.performClick();
        activity.favMenuItem.performClick();
        // The 150 ms idle lets any delayed launches from the three clicks run before the queue is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Latest first.
        assertEquals(Favourite_act.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The creation text and the creation menu item both start CreationActivity, seen after the
        // later favourites launch.
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
