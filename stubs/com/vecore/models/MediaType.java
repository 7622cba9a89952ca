// Stand-in for the VECore video engine (not served by any registry): kind of a media object.
package com.vecore.models;

public enum MediaType {
    MEDIA_VIDEO_TYPE,
    MEDIA_IMAGE_TYPE
}
