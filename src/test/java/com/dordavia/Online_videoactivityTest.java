/*
 * Opening Online_videoactivity fetches remote config from the file named by the "remote.config"
 * system property. Each test checks whether Splash_activity.enc took that file's "encrypted"
 * entry, or kept its earlier value when the file is missing. The property is read when the test
 * instance is created and written back after each test.
 */
package com.dordavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.util.Properties;

/** The online video screen refreshes the remote "encrypted" value, kept as given. */
@RunWith(RobolectricTestRunner.class)
public class Online_videoactivityTest {
    /**
     * Read when the test instance is created, before any test changes the property.
     */
    private final String settings = System.getProperty("remote.config");

    @After
    public void restoreSettings() {
        System.setProperty("remote.config", settings);
    }

    private Online_videoactivity open() {
        Online_videoactivity activity = Robolectric.buildActivity(Online_videoactivity.class).setup().get();
        // Lets posted work run, including the fetch result being applied.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void fetchKeepsTheEncryptedValueAsGiven() throws Exception {
        Properties given = new Properties();
        try (FileInputStream in = new FileInputStream(settings)) {
            given.load(in);
        }
        // A known earlier value, so an untouched static can be told apart from one that was
        // written.
        Splash_activity.enc = "set earlier";
        Online_videoactivity activity = open();
        assertTrue(activity.configFetched);
        assertEquals(given.getProperty("encrypted"), Splash_activity.enc);
    }

    @Test
    public void withoutTheSettingsFileTheFetchFailsAndTheValueStays() {
        // Names a file that does not exist, so the fetch has no source.
        System.setProperty("remote.config", settings + ".missing");
        Splash_activity.enc = "set earlier";
        Online_videoactivity activity = open();
        assertFalse(activity.configFetched);
        assertEquals("set earlier", Splash_activity.enc);
    }
}
