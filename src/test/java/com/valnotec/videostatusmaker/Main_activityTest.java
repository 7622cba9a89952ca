/*
 * Drives Main_activity and the screens it opens under Robolectric against TestServer: feed paging,
 * failed requests, category tabs, search, the rate and exit dialogs, the drawer and the preview
 * flow. setUp points the static Splash_activity URLs at TestServer before each test. Replies come
 * on background threads, so tests call waitFor, which alternates running the main looper with real
 * sleeps until a condition holds. serverPage asks the server directly for a page, giving the
 * expected values to compare with what the screen shows.
 */
package com.valnotec.videostatusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dordavia.Splash_activity;
import com.dordavia.VideoPreviewActivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.online_video.APIClient;
import com.online_video.APIInterface;
import com.online_video.Ae_video_list_model;
import com.online_video.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class Main_activityTest {

    /**
     * The Splash_activity fields are static and shared by every test in the run. Some tests point
     * them at port 1 or set adsOnoOff to "yes", so this reset keeps one test's change from
     * reaching the next.
     */
    @Before
    public void setUp() {
        TestServer.ensureRunning();
        // The splash fetched the remote config and set these from it.
        Splash_activity.firebaseLogged = true;
        Splash_activity.as_videos_url_token = TestServer.BASE + "token/";
        Splash_activity.vi_url = TestServer.BASE + "videomaker/";
        Splash_activity.video_url_cat = TestServer.BASE + "catlist/";
        Splash_activity.maidsearchurl = TestServer.BASE + "videomaker/search/";
        Splash_activity.adsOnoOff = "no";
        Splash_activity.datanotfound = "";
    }

    /**
     * Each of up to 400 rounds runs 50 ms of the main looper, so posted callbacks and adapter
     * updates happen. It then sleeps 20 ms of real time for the network threads, which allows at
     * least 8 seconds before the final check fails with "timed out". A condition that is already
     * true returns without idling.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * Gets a token, then the page with a Bearer header, just as the app does, so tests compare
     * against live server data. Both calls run synchronously on the test thread; a failed call has
     * no body and throws a NullPointerException here.
     */
    static List<Ae_video_list_model> serverPage(int page) throws Exception {
        String token = APIClient.getClient(Splash_activity.as_videos_url_token).create(APIInterface.class)
                .getToken().execute().body().getToken();
        return APIClient.getClient(Splash_activity.vi_url).create(APIInterface.class)
                .getVideoList("Bearer " + token, String.valueOf(page), "0").execute().body().getData();
    }

    /**
     * The 50 ms of main looper let the list's scroll callbacks run, and those callbacks are what
     * start the next page load.
     */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void feedShowsServerFirstPageAndPagesOnScrollToEnd() throws Exception {
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        waitFor(() -> a.templateAdapter.getItemCount() > 0);
        List<Ae_video_list_model> first = serverPage(1);
        assertEquals(first.size(), a.templateAdapter.getItemCount());
        assertEquals(first.get(0).getTitle(), a.templateAdapter.templates.get(0).getTitle());
        assertEquals(View.GONE, a.loadingLayout.getVisibility());

        scrollToEnd(a.recyclerView);
        // Page 1 fills indexes 0 to 9, so index 10 holds the first item of page 2.
        waitFor(() -> a.templateAdapter.getItemCount() > 10);
        assertEquals(serverPage(2).get(0).getId(), a.templateAdapter.templates.get(10).getID());
        scrollToEnd(a.recyclerView);
        waitFor(() -> a.isLastPage);
        // 24 templates in 3 pages; nothing is asked past the last one.
        assertEquals(24, a.templateAdapter.getItemCount());
        // 10 + 10 + 4 = 24, so a scroll past the last page must start no load: isLoading stays
        // false and currentPage stays 3.
        scrollToEnd(a.recyclerView);
        assertFalse(a.isLoading);
        assertEquals(3, a.currentPage);
    }

    @Test
    public void failedPageEndsTheLoadAndTheNextScrollAsksForItAgain() throws Exception {
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        waitFor(() -> a.templateAdapter.getItemCount() > 0);
        String feed = Splash_activity.vi_url;
        // Nothing listens on port 1, so the page request fails.
        Splash_activity.vi_url = "http://127.0.0.1:1/";
        scrollToEnd(a.recyclerView);
        // A failure must end the load too, clearing isLoading and hiding the progress bar;
        // otherwise paging would stay blocked.
        waitFor(() -> !a.isLoading);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        Splash_activity.vi_url = feed;
        // Going back to the top first makes the next scrollToEnd a real move, so the list reports
        // a scroll and asks for page 2 again.
        a.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        scrollToEnd(a.recyclerView);
        waitFor(() -> a.templateAdapter.getItemCount() > 10);
        assertEquals(serverPage(2).get(0).getId(), a.templateAdapter.templates.get(10).getID());
    }

    @Test
    public void failedCategoryRequestIsReported() throws Exception {
        // This is set before the build, since the category request is made while the activity
        // starts.
        Splash_activity.video_url_cat = "http://127.0.0.1:1/";
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.home_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(a.typeBeans.isEmpty());
    }

    @Test
    public void tabOpensCategoryListWithThatCategorysItems() throws Exception {
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        // Tab 1 must both exist from the category reply and be laid out to have a view holder,
        // since it is clicked below.
        waitFor(() -> a.tabAdapter != null && a.tabRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("All", a.typeBeans.get(0).name);
        String category = a.typeBeans.get(1).name;
        // Position 0 is the "All" tab, so position 1 is the first server category.
        a.tabRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, a.tabAdapter.selectedPosition);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(Ae_cat_wise_videolist.class.getName(), started.intent.getComponent().getClassName());

        // Built from the very intent the tab click started, so it gets the category that click put
        // in.
        final Ae_cat_wise_videolist list = Robolectric.buildActivity(Ae_cat_wise_videolist.class, started.intent).setup().get();
        waitFor(() -> list.adapter.getItemCount() > 0);
        for (AETemplateInfo info : list.adapter.templates) {
            assertEquals(category, info.category);
        }
        // Back from the list selects "All" again.
        shadowOf(a).receiveResult(started.intent, -1, null);
        assertEquals(0, a.tabAdapter.selectedPosition);
    }

    @Test
    public void searchWordShowsResultsAndEmptyQueryToasts() throws Exception {
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        a.searchEditText.setText("");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please Enter Keyword!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.searchEditText.setText("rose");
        a.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // The keyword travels in the extra "serachkeyword", spelled as the activities use it.
        assertEquals("rose", intent.getStringExtra("serachkeyword"));
        final Searchvideo_Activity s = Robolectric.buildActivity(Searchvideo_Activity.class, intent).setup().get();
        waitFor(() -> !s.isLoading);
        assertEquals(1, s.adapter.getItemCount());
        assertEquals("Love Rose", s.adapter.templates.get(0).getTitle());

        // The same intent is reused with a keyword that matches nothing, so the not-found view
        // must show.
        intent.putExtra("serachkeyword", "nothing-like-this");
        final Searchvideo_Activity none = Robolectric.buildActivity(Searchvideo_Activity.class, intent).setup().get();
        waitFor(() -> !none.isLoading);
        assertEquals(View.VISIBLE, none.notfound.getVisibility());
    }

    @Test
    public void rateDialogOnThirdLaunch() {
        // setUp sets this back to "no" before the next test.
        Splash_activity.adsOnoOff = "yes";
        Robolectric.buildActivity(Main_activity.class).setup();
        Robolectric.buildActivity(Main_activity.class).setup();
        // The launch count carries across activity instances: two launches give no dialog, and the
        // third shows it.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(Main_activity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tvRate));
        assertTrue(dialog.isShowing());
        // Rate without stars keeps the dialog open.
        dialog.findViewById(R.id.tvRate).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backOfflineShowsExitDialog() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; the shadow has one by default.
        shadowOf(cm).setActiveNetworkInfo(null);
        Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        assertEquals(View.VISIBLE, a.networkCheckLayout.getVisibility());
        // Offline, back opens the exit dialog instead of leaving.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exitapp).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void tryAgainOnceOnlineLoadsTheFeed() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        a.tryAgainButton.performClick();
        assertEquals(View.VISIBLE, a.networkCheckLayout.getVisibility());
        // Restores the default network saved above, so the next retry finds the app online.
        shadowOf(cm).setActiveNetworkInfo(online);
        a.tryAgainButton.performClick();
        assertEquals(View.GONE, a.networkCheckLayout.getVisibility());
        // 10 items is the first feed page.
        waitFor(() -> a.templateAdapter.getItemCount() == 10);
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its content description, the navigation_drawer_open
        // string.
        a.drawerViews.toolbar.findViewsWithText(toggle, a.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        assertTrue(a.drawerViews.drawerLayout.isDrawerOpen());
        // With the drawer open, back only closes it: nothing finishes and nothing starts.
        a.onBackPressed();
        assertFalse(a.drawerViews.drawerLayout.isDrawerOpen());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cardOpensPreviewAndItsExportOpensVideoPreview() throws Exception {
        final Main_activity a = Robolectric.buildActivity(Main_activity.class).setup().get();
        // The first card needs both the feed reply and a layout pass before it has a view holder.
        waitFor(() -> a.recyclerView.findViewHolderForAdapterPosition(0) != null);
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult preview = shadowOf(a).getNextStartedActivityForResult();
        AETemplateInfo info = preview.intent.getParcelableExtra("ae_template_info");
        assertEquals(a.templateAdapter.templates.get(0).getAssetUrl(), info.getAssetUrl());

        Intent data = new Intent().putExtra("edit_result", "/sdcard/DCIM/out.mp4");
        // -1 is Activity.RESULT_OK; the "edit_result" path must be passed on unchanged as
        // "action_path".
        shadowOf(a).receiveResult(preview.intent, -1, data);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/out.mp4", next.getStringExtra("action_path"));
    }
}
