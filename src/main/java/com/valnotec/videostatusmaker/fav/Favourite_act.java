/*
 * Lists the stored favourites in a two-column staggered grid built on the category list layout,
 * with the not-found text replaced by a no-favourites message. The adapter starts empty in
 * onCreate and is filled from FavouriteStore in onResume. An edit result coming back from a child
 * screen is passed on to SessionManager.
 */
package com.valnotec.videostatusmaker.fav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dordavia.ae.model.AETemplateInfo;
import com.valnotec.videostatusmaker.R;

import java.util.List;

import app.listeners.SessionManager;
import app.ui.handlers.TemplateAdapter;

/**
 * Templates the user marked as favourite on the template preview, as cards that open it again.
 */
public class Favourite_act extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TemplateAdapter adapter;
    public TextView notfound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_cat_wise_videolist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbaer);
        toolbar.setTitle(R.string.favourite_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        notfound = findViewById(R.id.notcreated);
        notfound.setText(R.string.no_favourite);
        recyclerView = findViewById(R.id.recylerview_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // Created without templates; onResume, which always follows onCreate, supplies them.
        adapter = new TemplateAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    // Reloaded on every return, since the preview may have unmarked one.
    @Override
    public void onResume() {
        super.onResume();
        List<AETemplateInfo> favourites = FavouriteStore.getAll(this);
        adapter.setTemplates(favourites);
        // The empty message follows the list, so unmarking the last favourite shows the message on
        // return.
        notfound.setVisibility(favourites.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying an edit_result path is handled; cancelled results or
        // results without that extra are ignored.
        if (resultCode == RESULT_OK && data != null && data.hasExtra("edit_result")) {
            SessionManager.handleEditResult(this, data.getStringExtra("edit_result"));
        }
    }
}
