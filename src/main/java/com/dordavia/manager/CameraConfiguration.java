/*
 * Holds camera settings in final fields. Callers set the Builder's public fields and part
 * durations, then pass the Builder to the constructor, which copies every value across. Later
 * changes to the Builder's map do not reach a built configuration.
 */
package com.dordavia.manager;

import com.dordavia.model.CloudAuthorizationInfo;

import java.util.EnumMap;

import app.listeners.config.ConfigPart;

/**
 * Camera settings of the session, built in Main_activity from ConfigData. Field names are those of
 * its Builder.
 */
public class CameraConfiguration {

    public static class Builder {
        public boolean D, E, f, g, a, n, e_3, k, l, r, s, t, h, o, w, m, y;
        public int c, b, d, u, v, x;
        public byte[] p;
        public String F, G, H;
        public CloudAuthorizationInfo I;
        public final EnumMap<ConfigPart, Float> durations = new EnumMap<>(ConfigPart.class);

        /** Sets the duration, in seconds, of a part (header or end). */
        public Builder a(ConfigPart part, float seconds) {
            // A second call for the same part replaces the earlier seconds.
            durations.put(part, seconds);
            return this;
        }
    }

    public final boolean D, E, f, g, a, n, e_3, k, l, r, s, t, h, o, w, m, y;
    public final int c, b, d, u, v, x;
    public final byte[] p;
    public final String F, G, H;
    public final CloudAuthorizationInfo I;
    public final EnumMap<ConfigPart, Float> durations;

    public CameraConfiguration(Builder builder) {
        D = builder.D; E = builder.E; f = builder.f; g = builder.g; a = builder.a; n = builder.n;
        e_3 = builder.e_3; k = builder.k; l = builder.l; r = builder.r; s = builder.s; t = builder.t;
        h = builder.h; o = builder.o; w = builder.w; m = builder.m; y = builder.y;
        c = builder.c; b = builder.b; d = builder.d; u = builder.u; v = builder.v; x = builder.x;
        p = builder.p; F = builder.F; G = builder.G; H = builder.H; I = builder.I;
        // The map is copied into a new EnumMap, but p is the Builder's same array, so writes to
        // that array after construction show here too.
        durations = new EnumMap<>(builder.durations);
    }
}
