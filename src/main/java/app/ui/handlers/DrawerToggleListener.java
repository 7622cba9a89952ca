/*
 * Drawer toggle whose open and closed callbacks only pass on to DuoDrawerToggle. It takes two
 * activity arguments: the plain activity, layout, toolbar and the two string resources go to the
 * base constructor, while mainActivity is only stored in a field that the callbacks do not read.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valnotec.videostatusmaker.Main_activity;

import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout;
import nl.psdcompany.duonavigationdrawer.widgets.DuoDrawerToggle;

public class DrawerToggleListener extends DuoDrawerToggle {
    public final Main_activity mainActivity;
    
    public DrawerToggleListener(Main_activity mainActivity, Activity activity, 
                                DuoDrawerLayout layout, Toolbar toolbar, int openRes, int closeRes) {
        // openRes and closeRes go to the base toggle unchanged.
        super(activity, layout, toolbar, openRes, closeRes);
        this.mainActivity = mainActivity;
    }
    
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
    
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
