/*
 * Opens the category video list with the keyword from the intent, and shows that keyword as the
 * toolbar title.
 */
package com.valnotec.videostatusmaker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

/**
 * Search results for the word in extra "serachkeyword": the category list, paged from the server's
 * search URL instead of a category (TokenCallback asks for the search page).
 */
public class Searchvideo_Activity extends Ae_cat_wise_videolist {
    public String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set while the parent's setup runs.
        keyword = getIntent().getStringExtra("serachkeyword");
        super.onCreate(savedInstanceState);
        ((Toolbar) findViewById(R.id.toolbaer)).setTitle(keyword);
    }
}
