/*
 * Holds the editor's UI choices. A Builder collects flags, layout values, strings and the sets of
 * enabled menus and clip tools, and the constructor copies them into final fields. Both sets start
 * empty, so no menu or tool is enabled until enableMenu or enableTool adds it.
 */
package com.dordavia.manager;

import com.dordavia.model.CloudAuthorizationInfo;

import java.util.EnumSet;

/**
 * The editor's UI settings, built once at start (Splash_activity.applyConfiguration) and kept in
 * the session. Field names are those of its Builder.
 */
public class UIConfiguration {

    /** Music and effect menus of the editor. */
    public enum EditorMenu {
        /**
         * EnumSet iterates in declaration order, so this order is the order in which enabled menus
         * are walked.
         */
        SOUNDTRACK, DUBBING, SOUND, MUSIC_MANY, FILTER, TITLING, SPECIAL_EFFECTS, EFFECTS, CLIP_EDITING
    }

    /** Clip editing tools. */
    public enum ClipEditingTool {
        /**
         * Same rule as the menus: the declaration order is the iteration order of the tools set.
         */
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT,
        REVERSE, TRANSITION
    }

    public static class Builder {
        /**
         * Every flag starts false and every int 0 until set.
         */
        public boolean hideWizard, hideAlbumVideo, hideAlbumImage, hideAlbumCamera, hideCamera;
        public boolean useCustomAlbum;
        public int albumSupportFormat;
        public boolean muteLocked;
        public boolean mute;
        public boolean autoRepeat;
        public int voiceLayoutType, filterLayoutType, orientation, k, albumMediaType;
        public boolean enableLocalMusic;
        public boolean enableMv;
        public boolean enableCloudMusic;
        public boolean enableNewMv;
        public String E, z, q, B, A, C, D, y, t, u, mvUrl, musicUrl, cloudMusicUrl, v, cloudMusicDataUrl,
                F, G;
        public CloudAuthorizationInfo cloudAuthorization;
        /**
         * Empty at first; a built configuration gets its own copy of these sets.
         */
        public final EnumSet<EditorMenu> menus = EnumSet.noneOf(EditorMenu.class);
        public final EnumSet<ClipEditingTool> tools = EnumSet.noneOf(ClipEditingTool.class);

        /** Shows or hides an editor menu. */
        public Builder enableMenu(EditorMenu menu, boolean enabled) {
            // Idempotent: adding a menu already present or removing one that is absent leaves the
            // set unchanged.
            if (enabled) {
                menus.add(menu);
            } else {
                menus.remove(menu);
            }
            return this;
        }

        /** Shows or hides a clip editing tool. */
        public Builder enableTool(ClipEditingTool tool, boolean enabled) {
            // Follows the same add or remove rule as enableMenu, on the tools set.
            if (enabled) {
                tools.add(tool);
            } else {
                tools.remove(tool);
            }
            return this;
        }
    }

    /**
     * The fields are final, but menus and tools are ordinary EnumSets, so their contents can still
     * change through these references.
     */
    public final boolean hideWizard, hideAlbumVideo, hideAlbumImage, hideAlbumCamera, hideCamera,
            useCustomAlbum, muteLocked, mute, autoRepeat, enableLocalMusic, enableMv, enableCloudMusic,
            enableNewMv;
    public final int albumSupportFormat, voiceLayoutType, filterLayoutType, orientation, k, albumMediaType;
    public final String E, z, q, B, A, C, D, y, t, u, mvUrl, musicUrl, cloudMusicUrl, v, cloudMusicDataUrl,
            F, G;
    public final CloudAuthorizationInfo cloudAuthorization;
    public final EnumSet<EditorMenu> menus;
    public final EnumSet<ClipEditingTool> tools;

    public UIConfiguration(Builder builder, Object unused) {
        hideWizard = builder.hideWizard; hideAlbumVideo = builder.hideAlbumVideo;
        hideAlbumImage = builder.hideAlbumImage; hideAlbumCamera = builder.hideAlbumCamera;
        hideCamera = builder.hideCamera; useCustomAlbum = builder.useCustomAlbum;
        muteLocked = builder.muteLocked; mute = builder.mute; autoRepeat = builder.autoRepeat;
        enableLocalMusic = builder.enableLocalMusic; enableMv = builder.enableMv;
        enableCloudMusic = builder.enableCloudMusic; enableNewMv = builder.enableNewMv;
        albumSupportFormat = builder.albumSupportFormat; voiceLayoutType = builder.voiceLayoutType;
        filterLayoutType = builder.filterLayoutType; orientation = builder.orientation; k = builder.k;
        albumMediaType = builder.albumMediaType;
        E = builder.E; z = builder.z; q = builder.q; B = builder.B; A = builder.A; C = builder.C;
        D = builder.D; y = builder.y; t = builder.t; u = builder.u; mvUrl = builder.mvUrl;
        musicUrl = builder.musicUrl; cloudMusicUrl = builder.cloudMusicUrl; v = builder.v;
        cloudMusicDataUrl = builder.cloudMusicDataUrl; F = builder.F; G = builder.G;
        cloudAuthorization = builder.cloudAuthorization;
        // The copies keep later Builder changes out of this object. copyOf given an EnumSet also
        // works on an empty set, where copyOf of a plain empty collection would throw.
        menus = EnumSet.copyOf(builder.menus);
        tools = EnumSet.copyOf(builder.tools);
    }

}
