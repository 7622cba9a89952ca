// Stand-in for the VECore video engine (not served by any registry): how media fits its rect.
package com.vecore.models;

public enum AspectRatioFitMode {
    KEEP_ASPECTRATIO,
    KEEP_ASPECTRATIO_EXPANDING
}
