/*
 * Gson fills vCode and cCount from JSON keys of the same names; a missing key leaves its field at
 * 0.
 */
package com.zalvaro.video.editor.models;

/**
 * The server's version.json: the newest versionCode and the card clicks between interstitials.
 */
public class VersionData {

    private int vCode;
    private int cCount;

    public int getvCode() {
        return vCode;
    }

    public int getcCount() {
        return cCount;
    }
}
