package com.online_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordavia.Data.AppList;

import java.io.FileInputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Response;

/** The app's Retrofit clients against the content-server stand-in, at the remote-config URLs. */
public class APIClientTest {
    private static Properties config;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.ensureRunning();
        config = new Properties();
        try (FileInputStream in = new FileInputStream(
                System.getProperty("remote.config", "stubs/remote_config.properties"))) {
            config.load(in);
        }
    }

    private static APIInterface api(String key) {
        return APIClient.getClient(config.getProperty(key)).create(APIInterface.class);
    }

    private static String bearer() throws Exception {
        return "Bearer " + api("video_url_token").astokenkey().execute().body().getToken();
    }

    @Test
    public void pagesSplitTheWholeList() throws Exception {
        String token = bearer();
        Ae_video_data_model first = api("video_url").doget_listvideo(token, "1", "0").execute().body();
        int per = first.getRecordsPage();
        assertEquals(per, first.getData().size());
        Set<String> ids = new HashSet<>();
        int total = 0;
        for (int page = 1; page <= first.getTotalPages(); page++) {
            List<Ae_video_list_model> items =
                    api("video_url").doget_listvideo(token, String.valueOf(page), "0").execute().body().getData();
            assertTrue(items.size() <= per && !items.isEmpty());
            for (Ae_video_list_model item : items) {
                ids.add(item.getId());
            }
            total += items.size();
        }
        assertEquals(total, ids.size());
        assertTrue(total > per * (first.getTotalPages() - 1));
        assertTrue(api("video_url").doget_listvideo(token, String.valueOf(first.getTotalPages() + 1), "0")
                .execute().body().getData().isEmpty());
    }

    @Test
    public void categoryIndexFiltersTheList() throws Exception {
        String token = bearer();
        List<catlistmodel> categories = api("video_url_cat").catgorytotal(token).execute().body().getData();
        catlistmodel sad = categories.get(1);
        Ae_video_data_model page = api("video_url").doget_listvideo(token, "1", sad.getIndexNumber()).execute().body();
        assertFalse(page.getData().isEmpty());
        assertEquals(1, page.getTotalPages());
        for (Ae_video_list_model item : page.getData()) {
            assertEquals(sad.getCategory(), item.getCategory());
            // fields the list callbacks parse as numbers
            Integer.parseInt(item.getWidth());
            Integer.parseInt(item.getPictureNeed());
        }
    }

    @Test
    public void searchMatchesTheKeyword() throws Exception {
        Ae_video_data_model found = api("video_urlvideo_search").search(bearer(), "1", "MEMORIES").execute().body();
        assertEquals(2, found.getData().size());
        for (Ae_video_list_model item : found.getData()) {
            assertTrue(item.getTitle().toLowerCase().contains("memories"));
        }
        assertTrue(api("video_urlvideo_search").search(bearer(), "1", "no such words").execute().body()
                .getData().isEmpty());
    }

    @Test
    public void wrongOrMissingTokenIsRefused() throws Exception {
        Response<Ae_video_data_model> list = api("video_url").doget_listvideo("Bearer wrong", "1", "0").execute();
        assertEquals(401, list.code());
        assertNull(list.body());
        assertEquals(401, api("video_url_cat").catgorytotal(null).execute().code());
    }

    @Test
    public void appListHasTheApps() throws Exception {
        AppList apps = com.dordavia.Data.APIClient.getClient()
                .create(com.dordavia.Data.APIInterface.class).doGetAppList("demo").execute().body();
        assertFalse(apps.getData().isEmpty());
        for (AppList.DATum app : apps.getData()) {
            assertTrue(app.getPackageName().contains("."));
            assertTrue(app.getAppIcon().startsWith(com.dordavia.Data.APIClient.BASE_URL + "media/"));
        }
    }
}
