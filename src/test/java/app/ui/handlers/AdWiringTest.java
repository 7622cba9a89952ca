/*
 * Checks the ad wiring of several screens. Three native ad listeners are each handed two
 * hand-built ads, and their frames are inspected. The interstitial paths are run where the ad load
 * fails, checking that back navigation and export still finish the screen. Screens are built with
 * Robolectric, and background work is awaited by polling the main looper.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.AEPreviewActivity;
import com.dordavia.ClipOrder_Activity;
import com.dordavia.Splash_activity;
import com.dordavia.VideoPreviewActivity;
import com.dordavia.ae.model.AETemplateInfo;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.online_video.TestServer;
import com.valnotec.videostatusmaker.Creation.CreationActivity;
import com.valnotec.videostatusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.creation.ads.UnifiedNativeAdLoadedListener;
import app.listeners.AdHelper;
import app.listeners.ClipOrderGoogleNativeAdListener;
import app.listeners.ExportHandler;
import app.listeners.PreviewGoogleNativeAdListener;

/** Ads as the screens wire them, on the ad service stand-in that never fills. */
@RunWith(RobolectricTestRunner.class)
public class AdWiringTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times with 10 ms sleeps, idling the main looper on each pass; the final
        // assert fails on timeout.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static NativeAd.Image image(Drawable drawable) {
        // Wraps a drawable in the NativeAd.Image shape that the listeners read.
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }

    /**
     * Builds an ad with the given headline, fixed body and call-to-action texts, and one red
     * image. It gets a blue icon only when withIcon is set, and destroy does nothing.
     */
    static UnifiedNativeAd ad(String headline, boolean withIcon) {
        NativeAd.Image image = image(new ColorDrawable(Color.RED));
        NativeAd.Image icon = withIcon ? image(new ColorDrawable(Color.BLUE)) : null;
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public String getBody() {
                return "Body";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }

            @Override
            public NativeAd.Image getIcon() {
                return icon;
            }

            @Override
            public List<NativeAd.Image> getImages() {
                return Collections.singletonList(image);
            }

            @Override
            public void destroy() {
            }
        };
    }

    /** Hands the listener two ads in turn: the frame ends up holding only the second, filled in. */
    static void assertFills(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener, FrameLayout frame, View background) {
        listener.onUnifiedNativeAdLoaded(ad("First", true));
        // The second ad has no icon, so an icon still shown would have come from the first.
        listener.onUnifiedNativeAdLoaded(ad("Second", false));
        // One child means the second ad's view replaced the first instead of being added beside
        // it.
        assertEquals(1, frame.getChildCount());
        UnifiedNativeAdView view = (UnifiedNativeAdView) frame.getChildAt(0);
        assertEquals("Second", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Install", ((Button) view.getCallToActionView()).getText().toString());
        // With no icon, the icon view is hidden but keeps its space.
        assertEquals(View.INVISIBLE, view.getIconView().getVisibility());
        assertTrue(((ImageView) view.getImageView()).getDrawable() instanceof ColorDrawable);
        // The listener also sets the given background view's background from
        // R.drawable.ad_round22.
        assertEquals(R.drawable.ad_round22, shadowOf(background.getBackground()).getCreatedFromResId());
    }

    static File video() throws Exception {
        // A 4096-byte file of zeros in the public DCIM folder, which is created first if needed.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File video = new File(dir, "ad_test.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        return video;
    }

    static VideoPreviewActivity preview() throws Exception {
        Intent intent = new Intent().putExtra("action_path", video().getPath());
        // The component names the app's package explicitly along with the preview class.
        intent.setClassName("com.valnotec.videostatusmaker", VideoPreviewActivity.class.getName());
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void googleFallbacksFillTheirFramesWhenHandedAnAd() throws Exception {
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Each listener gets the screen as both of its first two arguments plus the screen's ad
        // frame; the background checked is the screen's own ad layout.
        assertFills(new UnifiedNativeAdLoadedListener(creation, creation, creation.adFrame), creation.adFrame, creation.addLayout);

        VideoPreviewActivity preview = preview();
        assertFills(new PreviewGoogleNativeAdListener(preview, preview, preview.frame), preview.frame, preview.add_lay);

        ClipOrder_Activity clipOrder = Robolectric.buildActivity(ClipOrder_Activity.class).setup().get();
        assertFills(new ClipOrderGoogleNativeAdListener(clipOrder, clipOrder, clipOrder.frameLayout), clipOrder.frameLayout, clipOrder.addLayout);
    }

    @Test
    public void failedInterstitialLeavesBackNavigationWorking() throws Exception {
        VideoPreviewActivity preview = preview();
        AdManager.loadInterstitial(preview);
        // Idling delivers the failed load.
        idle();
        assertTrue(AdManager.adLoadFailed);
        assertFalse(AdManager.interstitialAd.isLoaded());

        // Asking to show a failed ad shows nothing and starts the next load.
        Object failed = AdManager.interstitialAd;
        AdManager.showInterstitial(preview);
        // showInterstitial replaced the failed ad object, which is how the new load shows up here.
        assertNotSame(failed, AdManager.interstitialAd);

        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        // The back press finishes the screen and leaves it recorded as AdHelper's last activity.
        assertSame(preview, AdHelper.lastActivity);
    }

    @Test
    public void failedInterstitialLeavesExportWorking() throws Exception {
        TestServer.ensureRunning();
        // The splash applies the export configuration, as at the app's start.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo pkg = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        pkg.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        Robolectric.buildActivity(Splash_activity.class).setup();
        AETemplateInfo info = new AETemplateInfo();
        info.setID("1");
        // The template's asset archive is served by the local test server.
        info.setAssetUrl(TestServer.BASE + "media/template_love.zip");
        // 0.5625 is 720 divided by 1280, a portrait 9:16 cover.
        info.setCoverAspect(0.5625f, 720, 1280);
        info.setMediaCount(3, 1, 0);
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("ae_template_info", info);
        intent.setClassName("com.valnotec.videostatusmaker", AEPreviewActivity.class.getName());
        AEPreviewActivity activity = Robolectric.buildActivity(AEPreviewActivity.class, intent).setup().get();
        // Waits until the three media slots are listed and the export handler's ad load has
        // failed.
        waitFor(() -> activity.mediaAdapter.getItemCount() == 3 && ExportHandler.retryLoadFailed);
        idle();
        // This way the export below runs with no loaded interstitial.
        assertFalse(ExportHandler.interstitialAd.isLoaded());

        activity.findViewById(R.id.aeExport).performClick();
        // Export finishes the screen; its result must be OK and must name a non-empty output file.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("edit_result")).length() > 0);
    }
}
