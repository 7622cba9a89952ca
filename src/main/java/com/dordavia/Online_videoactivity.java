/*
 * Sets up the remote config so fetches are never throttled and starts one fetch as the screen is
 * created, with OnlineVideoLoadCallback handling the result.
 */
package com.dordavia;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.listeners.OnlineVideoLoadCallback;

/**
 * Online video screen: fetches the remote config with no minimum interval; OnlineVideoLoadCallback
 * then activates it, sets configFetched and keeps the "encrypted" value as given.
 */
public class Online_videoactivity extends AppCompatActivity {
    public FirebaseRemoteConfig remoteConfig;
    public boolean configFetched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A zero interval makes every fetch go to the server instead of reusing values fetched
        // earlier.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        remoteConfig.setConfigSettingsAsync(settingsBuilder.build());
        // Passing the activity ties the listener to its lifecycle, so it is removed if the
        // activity stops before the fetch completes.
        remoteConfig.fetch().addOnCompleteListener(this, new OnlineVideoLoadCallback(this));
    }
}
