package com.dordavia.manager;

import com.dordavia.model.CloudAuthorizationInfo;

import java.util.EnumSet;

/**
 * The editor's UI settings, built once at start (Splash_activity.applyConfiguration) and kept in
 * the session. Field names are those of its builder b_2.
 */
public class UIConfiguration {

    /** Music and effect menus of the editor. */
    public enum d_2 {
        SOUNDTRACK, DUBBING, SOUND, MUSIC_MANY, FILTER, TITLING, SPECIAL_EFFECTS, EFFECTS, CLIP_EDITING
    }

    /** Clip editing tools. */
    public enum c_2 {
        IMAGE_DURATION_CONTROL, EDIT, TRIM, VIDEO_SPEED_CONTROL, SPLIT, COPY, PROPORTION, SORT, TEXT,
        REVERSE, TRANSITION
    }

    public static class b_2 {
        // Hidden parts: wizard, album video, album image, album camera, camera.
        public boolean h0, i0, j0, I, f0;
        public boolean U;
        public int c;
        public boolean k0;
        public boolean e;
        public boolean j;
        public int d, f, a, k, b;
        public boolean l;
        public boolean h;
        public boolean H;
        public boolean p;
        public String E, z, q, B, A, C, D, y, t, u, n, r, s, v, w, F, G;
        public CloudAuthorizationInfo x;
        public final EnumSet<d_2> menus = EnumSet.noneOf(d_2.class);
        public final EnumSet<c_2> tools = EnumSet.noneOf(c_2.class);

        /** Shows or hides an editor menu. */
        public b_2 b(d_2 menu, boolean enabled) {
            if (enabled) {
                menus.add(menu);
            } else {
                menus.remove(menu);
            }
            return this;
        }

        /** Shows or hides a clip editing tool. */
        public b_2 a(c_2 tool, boolean enabled) {
            if (enabled) {
                tools.add(tool);
            } else {
                tools.remove(tool);
            }
            return this;
        }
    }

    public final boolean h0, i0, j0, I, f0, U, k0, e, j, l, h, H, p;
    public final int c, d, f, a, k, b;
    public final String E, z, q, B, A, C, D, y, t, u, n, r, s, v, w, F, G;
    public final CloudAuthorizationInfo x;
    public final EnumSet<d_2> menus;
    public final EnumSet<c_2> tools;

    public UIConfiguration(b_2 builder, Object unused) {
        h0 = builder.h0; i0 = builder.i0; j0 = builder.j0; I = builder.I; f0 = builder.f0;
        U = builder.U; k0 = builder.k0; e = builder.e; j = builder.j; l = builder.l;
        h = builder.h; H = builder.H; p = builder.p;
        c = builder.c; d = builder.d; f = builder.f; a = builder.a; k = builder.k; b = builder.b;
        E = builder.E; z = builder.z; q = builder.q; B = builder.B; A = builder.A; C = builder.C;
        D = builder.D; y = builder.y; t = builder.t; u = builder.u; n = builder.n; r = builder.r;
        s = builder.s; v = builder.v; w = builder.w; F = builder.F; G = builder.G;
        x = builder.x;
        menus = EnumSet.copyOf(builder.menus);
        tools = EnumSet.copyOf(builder.tools);
    }

}
