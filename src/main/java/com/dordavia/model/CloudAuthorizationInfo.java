/*
 * Read-only holder of the cloud music credits. All five strings are final and the constructor
 * stores each argument as given, nulls included.
 */
package com.dordavia.model;

/**
 * Credits and sign of the cloud music source: artist, site, site URL, app sign, licence image URL.
 */
public class CloudAuthorizationInfo {
    public final String artist;
    public final String site;
    public final String siteUrl;
    public final String sign;
    public final String licenceUrl;

    public CloudAuthorizationInfo(String artist, String site, String siteUrl, String sign, String licenceUrl) {
        this.artist = artist;
        this.site = site;
        this.siteUrl = siteUrl;
        this.sign = sign;
        this.licenceUrl = licenceUrl;
    }
}
