package com.valnotec.videostatusmaker.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.RectF;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigDataTest {

    private static ConfigData roundTrip(ConfigData in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ConfigData out = ConfigData.CREATOR.createFromParcel(parcel);
        assertEquals("every byte read back", parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return out;
    }

    @Test
    public void parcelKeepsEveryFieldInOrder() {
        ConfigData in = new ConfigData();
        in.label = "status";
        in.width = 720;
        in.height = 1280;
        in.cropRect = new RectF(1, 2, 3, 4);
        in.saturation = 7;
        in.contrast = 1.5f;
        in.showAds = false;
        in.configUrl = "http://127.0.0.1/app";
        ConfigData out = roundTrip(in);
        assertEquals("status", out.label);
        assertEquals(720, out.width);
        assertEquals(1280, out.height);
        assertEquals(new RectF(1, 2, 3, 4), out.cropRect);
        assertEquals(7, out.saturation);
        assertEquals(1.5f, out.contrast, 0f);
        assertFalse(out.showAds);
        assertEquals("http://127.0.0.1/app", out.configUrl);
    }

    @Test
    public void nullLabelAndCropStayNull() {
        ConfigData in = new ConfigData();
        in.cropRect = null;
        ConfigData out = roundTrip(in);
        assertNull(out.label);
        assertNull(out.cropRect);
    }
}
