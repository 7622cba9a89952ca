/*
 * Keeps the favourite templates as one Gson JSON array under a single prefs key. Every read parses
 * the array anew, and every change rewrites all of it. toggle reads the list, finds the template
 * by id with indexOf, adds or removes it, and writes the list back.
 */
package com.valnotec.videostatusmaker.fav;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordavia.ae.model.AETemplateInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Templates marked as favourite, kept as JSON in the app's prefs ("favourite_pref"), newest last.
 * The template preview marks and unmarks; Favourite_act lists them.
 */
public class FavouriteStore {
    public static final String PREFS = "favourite_pref";
    public static final String KEY = "favourites";

    public static List<AETemplateInfo> getAll(Context context) {
        // With nothing stored yet the result is an empty, modifiable list rather than null.
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<AETemplateInfo>>() {
        }.getType());
    }

    public static boolean isFavourite(Context context, AETemplateInfo info) {
        return indexOf(getAll(context), info) >= 0;
    }

    // Marks an unmarked template and unmarks a marked one; returns the new state.
    public static boolean toggle(Context context, AETemplateInfo info) {
        List<AETemplateInfo> all = getAll(context);
        int index = indexOf(all, info);
        if (index >= 0) {
            all.remove(index);
        } else {
            all.add(info);
        }
        prefs(context).edit().putString(KEY, new Gson().toJson(all)).apply();
        // True means the template was just added. A template found at index 0 is removed and false
        // comes back; one not found (-1) is appended and true comes back.
        return index < 0;
    }

    // Templates are the same when their server ids are.
    public static int indexOf(List<AETemplateInfo> all, AETemplateInfo info) {
        for (int i = 0; i < all.size(); i++) {
            String id = all.get(i).getID();
            // Entries without an id never match, and a template whose own id is null matches
            // nothing, so toggle always appends such a template.
            if (id != null && id.equals(info.getID())) {
                return i;
            }
        }
        return -1;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, 0);
    }
}
