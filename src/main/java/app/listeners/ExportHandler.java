/*
 * Builds and starts a VirtualVideo export. createVideoConfig derives size, bit rate and frame rate
 * from the shared ExportConfiguration. export lets the caller's ExportCallback fill a new
 * VirtualVideo, adds a text or image watermark and an optional trailer, picks a fresh output path
 * and starts the export with ExportProgressListener receiving its events. The activity, output
 * path, interstitial ad and result mode are static, so they are shared by every handler and by the
 * ad callbacks. After a success the result path is returned to the activity either at once or when
 * the interstitial closes, and resultMode tells onAdClosed which path to return.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;

import app.listeners.utils.FileNamer;
import app.listeners.watermark.CustomWatermark;
import app.ui.handlers.AdState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vecore.VirtualVideo;
import com.vecore.base.lib.utils.FileUtils;
import com.vecore.listener.ExportListener;
import com.vecore.models.Trailer;
import com.vecore.models.VideoConfig;
import com.vecore.models.Watermark;
import com.dordavia.Splash_activity;
import com.dordavia.manager.ExportConfiguration;

/**
 * 视频导出处理器
 * 负责视频导出的核心逻辑、广告处理和回调管理
 */
public class ExportHandler {
    
    // 导出回调接口
    public interface ExportCallback {
        /**
         * Called by export on the fresh VirtualVideo before any watermark or trailer is set, so
         * implementations add the content to export here.
         */
        void configure(VirtualVideo virtualVideo);
    }
    public interface ExportCancelCallback extends ExportCallback {
        /**
         * Called only on a user cancel, and only when the callback also implements this interface;
         * handleExportFailure checks this with instanceof.
         */
        void onExportCanceled();
    }

    public String TAG = "ExportHandler";

    /**
     * Static, so each new ExportHandler replaces it for all instances and for the static ad and
     * string helpers; dialogs, toasts and results all go through it.
     */
    public static Activity mActivity;
    public VirtualVideo virtualVideo;
    public ExportConfiguration exportConfig;
    public boolean applyWatermark = true;
    /**
     * Copied from the VideoConfig in export; a value above 1 makes the image watermark try
     * landscapeRect first.
     */
    public float aspectRatio = 1f;
    /**
     * Set only when a text watermark image is written; ExportProgressListener deletes that file
     * and nulls this field when the export ends.
     */
    public String tempWatermarkPath = null;
    /**
     * Created once per handler and reused for every export, so its dialog and cancel state carry
     * over from one export to the next.
     */
    public ExportListener exportListener = new ExportProgressListener(this);
    public ExportCallback callback;
    /**
     * Set by startExport and read by ExportProgressListener to choose the success toast; values
     * outside 1 to 6 show none.
     */
    public int exportType = 0;

    // 广告相关
    public static String outputPath;
    /**
     * 0 makes onAdClosed return lastResultPath through the ad's context; 1, set by
     * showInterstitialOrFinish, records outputPath and returns it through mActivity.
     */
    public static int resultMode;
    public static InterstitialAd interstitialAd;
    /**
     * Only ever set to true in this class, so a failed ad load is retried once and later failures
     * are not retried while it stays true.
     */
    public static boolean retryLoadFailed;
    /**
     * Written by ExportProgressListener on success before the ad is shown, so onAdClosed can
     * return it in mode 0.
     */
    public static String lastResultPath = "";

    /**
     * Building a handler for another activity redirects all later dialogs and results of every
     * handler to that activity.
     */
    public ExportHandler(Activity mActivity, ExportCallback callback) {
        ExportHandler.mActivity = mActivity;
        this.callback = callback;
    }

    // 视频导出配置创建
    public static VideoConfig createVideoConfig(float aspectRatio) {
        // The singleton configuration is read on each call, so its current values apply to the
        // next export.
        ExportConfiguration exportConfig = ExportConfigProvider.getInstance().exportConfiguration;
        VideoConfig videoConfig = new VideoConfig();

        videoConfig.setAspectRatio(exportConfig.getMaxSide(), aspectRatio);
        // exportConfig.bitRate is scaled by one million and truncated to int; 2.5 gives 2,500,000.
        videoConfig.setVideoEncodingBitRate((int) (exportConfig.bitRate * 1000.0 * 1000.0));
        videoConfig.setVideoFrameRate(exportConfig.frameRate);
        return videoConfig;
    }

    // 带有背景颜色的导出
    public void exportWithBackground(float aspectRatio, boolean useWatermark, int backgroundColor) {
        VideoConfig videoConfig = createVideoConfig(aspectRatio);
        videoConfig.setBackgroundColor(backgroundColor);
        export(useWatermark, videoConfig);
    }

    // 设置导出类型并以黑色背景导出
    public void startExport(int exportType, float aspectRatio, boolean useWatermark) {
        this.exportType = exportType;
        // -16777216 is the ARGB int 0xFF000000, opaque black.
        exportWithBackground(aspectRatio, useWatermark, -16777216);
    }

    // 添加水印和片尾并开始导出
    public void export(boolean useWatermark, VideoConfig videoConfig) {
        this.applyWatermark = useWatermark;
        this.aspectRatio = videoConfig.getAspectRatio();
        // The callback fills the VirtualVideo before the watermark and trailer are added, so those
        // are applied over the caller's content.
        this.virtualVideo = new VirtualVideo();
        this.callback.configure(this.virtualVideo);
        this.exportConfig = ExportConfigProvider.getInstance().exportConfiguration;
        VirtualVideo videoEditor = this.virtualVideo;
        if (this.applyWatermark) {
            // The text watermark is drawn into a new png under saveFolder; its path is kept so the
            // listener can delete the file after the export.
            if (this.exportConfig.textWatermark) {
                this.tempWatermarkPath = FileNamer.createFilePath(this.exportConfig.saveFolder, "png");
                CustomWatermark textWatermark = new CustomWatermark(mActivity, this.tempWatermarkPath);
                textWatermark.text = this.exportConfig.watermarkText;
                textWatermark.textSize = this.exportConfig.textSize;
                textWatermark.textColor = this.exportConfig.textColor;
                textWatermark.setShowRect(this.exportConfig.watermarkRect);
                textWatermark.textShadowColor = this.exportConfig.textShadowColor;
                videoEditor.setWatermark(textWatermark);
            } else if (FileUtils.isExist(mActivity, this.exportConfig.watermarkPath)) {
                Watermark videoMirrorWatermark = new Watermark(this.exportConfig.watermarkPath);
                // A missing rect is filled with (1,1,1,1) and written back into the shared
                // configuration, so later exports see it too.
                if (this.exportConfig.watermarkRect == null) {
                    ExportConfiguration exportConfiguration = this.exportConfig;
                    RectF rectf = new RectF();
                    rectf.set(1f, 1f, 1f, 1f);
                    exportConfiguration.watermarkRect = rectf;
                }
                if (this.exportConfig.watermarkRect != null) {
                    videoMirrorWatermark.setShowRect(this.exportConfig.watermarkRect);
                    videoMirrorWatermark.setUseLayoutRect(false);
                }
                // Output wider than tall (ratio above 1) prefers landscapeRect, then portraitRect;
                // other ratios prefer portraitRect, then landscapeRect, and either override turns
                // layout rect mode on. For example, a ratio of 16/9 with only portraitRect set
                // uses portraitRect.
                if (this.aspectRatio > 1.0f) {
                    if (this.exportConfig.landscapeRect != null) {
                        videoMirrorWatermark.setShowRect(this.exportConfig.landscapeRect);
                        videoMirrorWatermark.setUseLayoutRect(true);
                    } else if (this.exportConfig.portraitRect != null) {
                        videoMirrorWatermark.setShowRect(this.exportConfig.portraitRect);
                        videoMirrorWatermark.setUseLayoutRect(true);
                    }
                } else {
                    if (this.exportConfig.portraitRect != null) {
                        videoMirrorWatermark.setShowRect(this.exportConfig.portraitRect);
                        videoMirrorWatermark.setUseLayoutRect(true);
                    } else if (this.exportConfig.landscapeRect != null) {
                        videoMirrorWatermark.setShowRect(this.exportConfig.landscapeRect);
                        videoMirrorWatermark.setUseLayoutRect(true);
                    }
                }
                videoMirrorWatermark.setShowMode(this.exportConfig.watermarkShowMode);
                videoEditor.setWatermark(videoMirrorWatermark);
            }
        }
        // The trailer is added whenever its file exists, whatever useWatermark is.
        if (FileUtils.isExist(this.exportConfig.trailerPath)) {
            ExportConfiguration exportConfiguration2 = this.exportConfig;
            videoEditor.setTrailer(new Trailer(exportConfiguration2.trailerPath, exportConfiguration2.trailerDuration, exportConfiguration2.trailerFade));
        }
        // The listener and ad callbacks read this static path later rather than a copy kept per
        // export.
        outputPath = FileNamer.createVideoPath(this.exportConfig.saveFolder);
        this.virtualVideo.export(mActivity, outputPath, videoConfig, this.exportListener);
    }

    // 加载插页广告
    public static void loadInterstitial(final Activity context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(Splash_activity.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            // Retries once: the flag is set before the recursive load, so the next failure stops.
            public void onAdFailedToLoad(int i) {
                if (!ExportHandler.retryLoadFailed) {
                    ExportHandler.retryLoadFailed = true;
                    ExportHandler.loadInterstitial(context);
                }
            }

            public void onAdClosed() {
                AdState.adOpened = false;
                // Mode 0 comes from ExportProgressListener after a success, which has already
                // recorded the path, so only lastResultPath is returned through the ad's context.
                if (ExportHandler.resultMode == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("edit_result", ExportHandler.lastResultPath);
                    context.setResult(-1, intent);
                    context.finish();
                    return;
                }
                // Mode 1 comes from showInterstitialOrFinish; here the output is recorded and
                // returned through mActivity.
                String outputPath = ExportHandler.outputPath;
                ExportedVideoManager.getInstance().add(context, outputPath);
                Intent intent = new Intent();
                intent.putExtra("edit_result", outputPath);
                ExportHandler.mActivity.setResult(-1, intent);
                ExportHandler.mActivity.finish();
            }

            public void onAdOpened() {
                AdState.adOpened = true;
            }

            public void onAdLoaded() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClicked() {
            }
        });
    }

    // 显示广告，未加载时直接返回结果
    public static void showInterstitialOrFinish(Activity context) {
        // Without a loaded ad the same result as onAdClosed in mode 1 is produced at once.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            String outputPath = ExportHandler.outputPath;
            ExportedVideoManager.getInstance().add(context, outputPath);
            Intent intent = new Intent();
            intent.putExtra("edit_result", outputPath);
            mActivity.setResult(-1, intent);
            mActivity.finish();
            return;
        }
        // resultMode is set before show so that onAdClosed takes the mode 1 branch.
        resultMode = 1;
        interstitialAd.show();
    }

    // 获取字符串资源
    public static String getStringRes(ExportHandler exportHandler, int resId) {
        // The string is resolved through the static mActivity.
        return mActivity.getString(resId);
    }
}
