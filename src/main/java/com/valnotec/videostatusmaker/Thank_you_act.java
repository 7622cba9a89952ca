/*
 * Shows the closing screen: it logs an analytics event and sizes a spacer to a fifth of
 * Splash_activity.HEIGHT. When a network is reported connected, it requests a unified native ad,
 * and populateAdView binds that ad's assets into an inflated view placed in the frame. Three
 * buttons close the activities that share this task affinity, close only this screen after setting
 * AdState.adOpened, or open the app's store page. A shuffled grid of entries from
 * Splash_activity.selectedDatalist is shown in a card when that list has items. Back presses are
 * ignored, and onDestroy releases the last native ad held.
 */
package com.valnotec.videostatusmaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.Data.AppList;
import com.dordavia.Splash_activity;

import app.listeners.adapters.AppListAdapter;
import app.ui.handlers.AdLoadListener;
import app.ui.handlers.AdManager;
import app.ui.handlers.AdState;

import java.util.Collections;
import java.util.List;

public class Thank_you_act extends AppCompatActivity {
    /**
     * Holds the most recently loaded native ad so it can be destroyed when replaced or when the
     * activity ends.
     */
    public com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;
    public com.facebook.ads.NativeAdLayout nativeAdLayout;
    public RelativeLayout adLayout;
    public CardView cardView;
    public RecyclerView recyclerView;
    public Space space;
    public FrameLayout frameLayout;  public FirebaseAnalytics analytics;

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        String name = "video_maker_THANKYOU_ACTIVITY";

        analytics.logEvent(name, bundle);
        recyclerView=findViewById(R.id.recycler_view);
        nativeAdLayout=findViewById(R.id.nativeAd);
        cardView=findViewById(R.id.cardview);
        space=findViewById(R.id.space);
        adLayout=findViewById(R.id.ad_lay);

        // The spacer height is the integer division of Splash_activity.HEIGHT by 5; for a HEIGHT
        // of 1920 it becomes 384 pixels.
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        layoutParams.height = Splash_activity.HEIGHT/5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(layoutParams);
        frameLayout=findViewById(R.id.fl_adplaceholder);
        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;
        // If the connectivity lookup throws, networkInfo stays null and the screen behaves as
        // offline, showing a toast instead of loading an ad.
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        boolean conn = false;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            conn = true;
        }
        if (conn){

            // Splash_activity.coll1 supplies the ad unit id used for the request.
            AdLoader.Builder builder = new AdLoader.Builder(this, Splash_activity.coll1);

            builder.forUnifiedNativeAd(
                    unifiedNativeAd -> {
                        // Show the ad.
                        adLayout.setBackgroundResource(R.drawable.ad_round22);
                        // The loader callback can deliver a new ad while one is shown, so the old
                        // one is destroyed before the field is overwritten.
                        if (nativeAd!=null)
                        {
                            nativeAd.destroy();
                        }
                        nativeAd=unifiedNativeAd;
                        if (frameLayout.getVisibility() == View.GONE)
                            frameLayout.setVisibility(View.VISIBLE);
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native, null);
                        populateAdView(unifiedNativeAd, adView);
                        // Clearing the frame first keeps exactly one ad view in it, even after
                        // repeated loads.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    });

            builder.withAdListener(new AdLoadListener(this)).build().loadAd(new AdRequest.Builder().build());}
        else Toast.makeText(this, "No network Connection", Toast.LENGTH_SHORT).show();

        Button exit=findViewById(R.id.exitapp);
        Button yes=findViewById(R.id.yes);
        Button no=findViewById(R.id.no);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, ending the app's visible stack.
                finishAffinity();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared flag is set before this screen alone is finished, which leaves
                // earlier activities in place.
                AdState.adOpened=true;
               finish();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market URI first; if no activity handles it, the same
                // details page is opened over https in whatever handles web links.
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
                }
                catch (ActivityNotFoundException anfe)
                {
                    anfe.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));

                }
            }
        });
        List<AppList.DATum> datumList = Splash_activity.selectedDatalist;

        // A null or empty list hides the card, so the adapter is never built with no data.
        if (!(datumList == null || datumList.isEmpty())) {
            cardView.setVisibility(View.VISIBLE);
            // Shuffles the shared static list in place, so every other reader of
            // Splash_activity.selectedDatalist sees the new order too.
            Collections.shuffle(Splash_activity.selectedDatalist);
            // Entries are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
            recyclerView.setAdapter(new AppListAdapter(this,Splash_activity.selectedDatalist));
        }
        else cardView.setVisibility(View.GONE);
        AdManager.showInterstitial(this);
    }

    @Override
    public void onDestroy() {
        // Releases the last loaded ad; the field stays null when offline or when no ad arrived.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Registers each asset view with the ad view and fills them from the ad. It calls setNativeAd
     * last, so the ad is attached to views that already hold its content.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView =adView.findViewById(R.id.ad_media);

        // The media view gets the same fifth-of-HEIGHT height as the spacer and spans the full
        // width.
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        layoutParams.height = Splash_activity.HEIGHT/5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // A missing icon removes its view from layout with GONE, whereas a missing body or call to
        // action uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }
}
