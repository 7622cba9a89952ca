/*
 * Shows two grids, device videos and device photos found through MediaStore, in a ViewPager, with
 * both MediaAdapters sharing one selectedMedia list so picks from either tab add up. An observer
 * on both adapters keeps the counter text current, and the select button passes a copy of the
 * picks on through handleSelectClick. A native banner ad loads into the ad frame, and
 * loadFallbackAd can fill the placeholder with an AdLoader ad instead.
 */
package com.dordavia;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valnotec.videostatusmaker.R;

import java.util.ArrayList;

import app.common.utils.helpers.UiHelper;
import app.listeners.ScrollToFirstListener;
import app.listeners.SelectMediaAdListener;
import app.listeners.SelectMediaFallbackAdListener;
import app.listeners.SelectMediaButtonListener;
import app.listeners.SelectMediaCallback;
import app.listeners.SelectMediaTouchListener;
import app.listeners.adapter.MediaAdapter;

/**
 * Media picker: a video tab and a photo tab over the device's MediaStore. The picks go to the
 * editor (extra "open_editor") or back to the caller as "media_list".
 */
public class SelectMedia_Activity_edit extends BaseActivity {
    /** How many more items may be picked, and how many the caller already holds. */
    public static int remainingCount = 20;
    /**
     * Static, so both values outlive one picker and can be set by code outside this class;
     * updateCount adds existingCount to both the picks and the limit.
     */
    public static int existingCount = 0;

    public ViewPager pager;
    public TextView videoTab, photoTab, countText;
    public FrameLayout adView, adPlaceholder;
    public View adLoadingView;
    /**
     * Shared by both adapters, so one list holds video and photo picks together.
     */
    public final ArrayList<String> selectedMedia = new ArrayList<>();
    public MediaAdapter videoAdapter, photoAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_media);
        pager = findViewById(R.id.pager);
        videoTab = findViewById(R.id.tvVideoTab);
        photoTab = findViewById(R.id.tvPhotoTab);
        countText = findViewById(R.id.tvSelectCount);
        adView = findViewById(R.id.nativeAdFrame);
        adPlaceholder = findViewById(R.id.adPlaceholder);
        adLoadingView = findViewById(R.id.adLoadingView);

        // One callback object serves both adapters.
        SelectMediaCallback callback = new SelectMediaCallback(this);
        // Both queries run on the main thread while the screen is created.
        videoAdapter = new MediaAdapter(queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI), selectedMedia, callback);
        photoAdapter = new MediaAdapter(queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), selectedMedia, callback);
        // Any change of the picks updates the count; a tab's grid is redrawn when it is selected.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateCount();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateCount();
            }
        };
        // The same observer is on both adapters, so a change on either tab refreshes the one
        // counter.
        videoAdapter.registerAdapterDataObserver(observer);
        photoAdapter.registerAdapterDataObserver(observer);
        // Both grids are built once here and reused by the pager, which adds and removes them
        // rather than making new views.
        final RecyclerView[] pages = {grid(videoAdapter), grid(photoAdapter)};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the view itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets instantiateItem add the same RecyclerView again later,
                // since a view can have only one parent.
                container.removeView((View) object);
            }
        });
        // On a page change the grid now shown is redrawn, so picks made on the other tab appear as
        // picked here, and the tab colours follow.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? videoAdapter : photoAdapter).notifyDataSetChanged();
                selectTab(position);
            }
        });
        videoTab.setOnClickListener(new ScrollToFirstListener(this));
        photoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the photo tab when it is already current does nothing; otherwise the
                // colours change at once, before the scroll finishes.
                if (pager.getCurrentItem() != 1) {
                    selectTab(1);
                    pager.setCurrentItem(1, true);
                }
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View selectButton = findViewById(R.id.btnSelect);
        selectButton.setOnClickListener(new SelectMediaButtonListener(this));
        selectButton.setOnTouchListener(new SelectMediaTouchListener(this));
        // Starts on the video tab, with the counter filled in before any pick.
        selectTab(0);
        updateCount();

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, Splash_activity.adsnative2);
        nativeBannerAd.setAdListener(new SelectMediaAdListener(this, adView, adPlaceholder));
        nativeBannerAd.loadAd();
    }

    public RecyclerView grid(MediaAdapter adapter) {
        RecyclerView recyclerView = new RecyclerView(this);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** File paths of the media under uri, newest first; none when the store can't be read. */
    public ArrayList<String> queryMedia(Uri uri) {
        ArrayList<String> paths = new ArrayList<>();
        // Reads only the DATA column, the file path, newest first by DATE_ADDED.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped.
                if (path != null) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }

    /** Marks tab index (0 video, 1 photo) as the current one. */
    public void selectTab(int index) {
        // The current tab takes linear_seekbar_color and the other edit_text_gray; any index other
        // than 0 or 1 greys both.
        int on = getResources().getColor(R.color.linear_seekbar_color);
        int off = getResources().getColor(R.color.edit_text_gray);
        videoTab.setTextColor(index == 0 ? on : off);
        photoTab.setTextColor(index == 1 ? on : off);
    }

    public void updateCount() {
        // E.g. existingCount 3, remainingCount 17 and 2 picks pass 5 and 20 to select_media_count.
        countText.setText(getString(R.string.select_media_count, existingCount + selectedMedia.size(), existingCount + remainingCount));
    }

    public static void handleSelectClick(SelectMedia_Activity_edit activity) {
        // With nothing picked, a select_medias toast shows and the picker stays open.
        if (activity.selectedMedia.isEmpty()) {
            Toast.makeText(activity, R.string.select_medias, Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy is sent, so later changes to selectedMedia can't reach the extras.
        ArrayList<String> picks = new ArrayList<>(activity.selectedMedia);
        if (activity.getIntent().getBooleanExtra("open_editor", false)) {
            // The editor answers the screen that opened the picker.
            Intent intent = new Intent(activity, VideoMaker_Activity.class);
            intent.putStringArrayListExtra("media_list", picks);
            // FORWARD_RESULT hands the picker's reply target to the editor; it only applies to
            // startActivity, which is the call used here.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra("media_list", picks);
            activity.setResult(RESULT_OK, data);
        }
        activity.finish();
    }

    /** Google native ad in the slot when the Facebook one fails. */
    public static void loadFallbackAd(final SelectMedia_Activity_edit activity) {
        // Splash_activity.coll1 is passed as the ad unit.
        AdLoader.Builder builder = new AdLoader.Builder(activity, Splash_activity.coll1);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated with no parent and attached to the placeholder only after its headline
                // and ad are set.
                UnifiedNativeAdView nativeView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.googlenative_small, null);
                nativeView.setHeadlineView(nativeView.findViewById(R.id.appinstall_headline1));
                ((TextView) nativeView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                // setNativeAd comes after the headline view is assigned, so that view is
                // registered with the ad.
                nativeView.setNativeAd(unifiedNativeAd);
                activity.adPlaceholder.addView(nativeView);
            }
        });
        // The listener class gets the activity, and UiHelper.loadAd starts the request.
        UiHelper.loadAd(builder.withAdListener(new SelectMediaFallbackAdListener(activity)).build());
    }
}
