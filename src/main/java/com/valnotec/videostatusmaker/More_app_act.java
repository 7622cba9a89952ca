/*
 * Shows the app list held in Splash_activity.selectedDatalist as a three-column grid, or a
 * not-found message when that list is null or empty. The list is read once in onCreate, so changes
 * made to it after the screen opens are not shown.
 */
package com.valnotec.videostatusmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavia.Splash_activity;

import app.listeners.adapters.AppListAdapter;

/**
 * More apps: the app list the splash fetched, as a grid like the exit screen's.
 */
public class More_app_act extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // The toolbar's back arrow behaves like the system back key.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaer);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        TextView notfound = findViewById(R.id.notcreated);
        // On a null or empty list the grid gets no layout manager or adapter and stays blank.
        if (Splash_activity.selectedDatalist == null || Splash_activity.selectedDatalist.isEmpty()) {
            notfound.setVisibility(View.VISIBLE);
            return;
        }
        notfound.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new AppListAdapter(this, Splash_activity.selectedDatalist));
    }
}
