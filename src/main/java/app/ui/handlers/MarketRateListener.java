package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnotec.videostatusmaker.Main_activity;

public class MarketRateListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Main_activity activity;
    
    public MarketRateListener(Main_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", 
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.VIEW", 
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
