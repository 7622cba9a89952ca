/*
 * Checks that Favourite_act lists the templates FavouriteStore has marked, and that a template
 * unmarked while away is gone after the activity pauses and resumes.
 */
package com.valnotec.videostatusmaker.fav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dordavia.ae.model.AETemplateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Favourite_actTest {

    /**
     * A 0.5625 aspect matches 720 by 1280 (720 / 1280 = 0.5625); the width is read back below to
     * show it is stored with the favourite.
     */
    static AETemplateInfo template(String id, String title) {
        AETemplateInfo info = new AETemplateInfo();
        info.setID(id);
        info.setTitle(title);
        info.setCoverAspect(0.5625f, 720, 1280);
        return info;
    }

    @Test
    public void listsMarkedTemplatesAndDropsUnmarkedOnReturn() {
        ActivityController<Favourite_act> controller = Robolectric.buildActivity(Favourite_act.class).setup();
        Favourite_act fav = controller.get();
        assertEquals(0, fav.adapter.getItemCount());
        assertEquals(View.VISIBLE, fav.notfound.getVisibility());

        // The preview's control marks two templates, then unmarks the first (matched by id).
        assertTrue(FavouriteStore.toggle(fav, template("3", "Love Heart")));
        assertTrue(FavouriteStore.toggle(fav, template("9", "Sad Rain")));
        // Pausing and resuming stands for coming back from the preview, and the list is checked
        // after it.
        controller.pause().resume();
        assertEquals(2, fav.adapter.getItemCount());
        assertEquals("Love Heart", fav.adapter.templates.get(0).getTitle());
        assertEquals(720, fav.adapter.templates.get(0).width);

        // toggle returns false when it removes a template; the null title shows that removal goes
        // by id alone.
        assertFalse(FavouriteStore.toggle(fav, template("3", null)));
        controller.pause().resume();
        assertEquals(1, fav.adapter.getItemCount());
        assertEquals("Sad Rain", fav.adapter.templates.get(0).getTitle());
        assertEquals(View.GONE, fav.notfound.getVisibility());
    }
}
