/*
 * Gson fills these fields from the app-list JSON by their SerializedName keys: the top-level data
 * array becomes a list of DATum entries, each holding app_name, app_icon and package_name as
 * strings.
 */
package com.dordavia.Data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * App list response: {"data": [app, ...]}.
 */
public class AppList {

    /**
     * Left null when the response has no data key, so callers of getData must handle null.
     */
    @SerializedName("data")
    public List<DATum> data;

    public List<DATum> getData() {
        return data;
    }

    /**
     * One promoted app: name, icon URL and package (its store page is built from the package).
     */
    public static class DATum {

        @SerializedName("app_name")
        public String appName;

        @SerializedName("app_icon")
        public String appIcon;

        @SerializedName("package_name")
        public String packageName;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
