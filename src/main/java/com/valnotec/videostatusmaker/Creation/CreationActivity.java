/*
 * Lists the app's saved videos. On creation it scans a creations folder under the public DCIM
 * directory and keeps .mp4 files larger than 1024 bytes. It orders their paths in descending
 * string order and hands them to a two-column staggered grid. The path list is a static field, and
 * the adapter is given that same list, so it is cleared and refilled on each onCreate; a text view
 * replaces the grid when nothing qualifies. When a network is reported connected it also loads a
 * native banner ad, it always asks AdManager for an interstitial, and onDestroy releases the
 * banner.
 */
package com.valnotec.videostatusmaker.Creation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.Splash_activity;
import com.valnotec.videostatusmaker.AppImpl;
import com.valnotec.videostatusmaker.R;

import app.creation.ads.NativeBannerAdListener;
import app.creation.ads.VideoListAdapter;
import app.ui.handlers.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class CreationActivity extends Activity {
    /**
     * Static, so its contents outlive the activity; onCreate clears it before rescanning, and
     * VideoListAdapter is given this same list object.
     */
    public static ArrayList<String> videoPaths=new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView notCreatedText;  public FirebaseAnalytics analytics;

    public NativeAdLayout nativeAdLayout;
    public NativeBannerAd nativeBannerAd;
    public RelativeLayout addLayout;
    public FrameLayout adFrame;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creation_fragment);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        String name = "video_maker_CREATION_ACT";

        analytics.logEvent(name, bundle);
        recyclerView=(RecyclerView)findViewById(R.id.rv_videolist);
        notCreatedText=(TextView)findViewById(R.id.notcreated);
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dordavia_progress_dialog);

        ((TextView)dialog.findViewById(R.id.tvMessage)).setText("Data Loading...");


        dialog.show();
        videoPaths.clear();

        File directory= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),AppImpl.creationsFolder);
        // listFiles returns null when the folder is missing or is not a directory, and the else
        // branch then logs instead of looping.
        File[] files=directory.listFiles();
        if (files!=null)
        for(int l=files.length-1;l>=0;l--)
        {
            // Files are visited from the last array entry down, but the sort below sets the final
            // order anyway.
            String path = files[l].toString();
            File file=new File(path);
            file.length();
            file.length();

            // Keeps .mp4 files larger than 1024 bytes.
            if(file.length()>1024 && file.toString().endsWith(".mp4"))
                videoPaths.add(path);
            System.out.println(path);
        } else System.out.println("Empty Folder");

        // Sorting then reversing gives descending string order of full paths, e.g. .../v_2.mp4
        // comes before .../v_10.mp4 because '2' sorts after '1'.
        Collections.sort(videoPaths);
        Collections.reverse(videoPaths);
        // With no qualifying videos the empty-state text is shown and the grid hidden; otherwise
        // the reverse.
        if(videoPaths.size()==0)
        {
            notCreatedText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            notCreatedText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        Toolbar toolbar=findViewById(R.id.toolbaer);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        VideoListAdapter listAdapter=new VideoListAdapter(this,videoPaths);
        StaggeredGridLayoutManager layoutManager= new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        dialog.dismiss();
        addLayout=findViewById(R.id.add_lay);
        adFrame=findViewById(R.id.frame);
        boolean conn = false;
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo=null;
        // Any failure getting connectivity leaves networkInfo null, which is treated as offline,
        // so no ad is requested.
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (networkInfo!=null && networkInfo.isConnectedOrConnecting()) {
            conn = true;
        }
        // The ad container is made visible only here; when offline it keeps whatever visibility
        // the layout gives it.
        if(conn){
            addLayout.setVisibility(View.VISIBLE);
            nativeAdLayout=findViewById(R.id.nativeAd);
            nativeBannerAd = new NativeBannerAd(this, Splash_activity.adsnative2);
            NativeBannerAdListener Listener = new NativeBannerAdListener(this, nativeBannerAd);
            nativeBannerAd.setAdListener(Listener);
            nativeBannerAd.loadAd();}

        AdManager.showInterstitial(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // nativeBannerAd stays null when the activity was offline in onCreate, hence the check.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }
}
