package com.valnotec.videostatusmaker;

import android.app.Application;

public class AppImpl extends Application {
    public static AppImpl instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
