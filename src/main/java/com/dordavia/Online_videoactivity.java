package com.dordavia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Tasks;

import app.listeners.OnlineVideoLoadCallback;
import e.g.d.t.c_2;
import e.g.d.t.d_2;
import e.g.d.t.i_2;

/**
 * Online video screen: fetches the remote config with no minimum interval; OnlineVideoLoadCallback
 * then activates it, sets configFetched and keeps the "encrypted" value as given.
 */
public class Online_videoactivity extends AppCompatActivity {
    public d_2 remoteConfig;
    public boolean configFetched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = d_2.c();
        i_2.b_2 settingsBuilder = new i_2.b_2();
        settingsBuilder.b(0L);
        Tasks.call(remoteConfig.b, new c_2(remoteConfig, settingsBuilder.a()));
        remoteConfig.b().addOnCompleteListener(this, new OnlineVideoLoadCallback(this));
    }
}
