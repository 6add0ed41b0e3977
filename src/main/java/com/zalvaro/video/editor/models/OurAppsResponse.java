/*
 * Holds an app list parsed by Gson, either from the server or from the cached copy, with fields
 * matched to JSON keys by name. A key absent from the JSON leaves its field at the Java default.
 * So a reply holding only responseCode 2 gives a null list, not an empty one.
 */
package com.zalvaro.video.editor.models;

import java.util.ArrayList;

/**
 * The server's app list: responseCode 0 no result, 1 the apps in arrlstOurApps, 2 an error.
 */
public class OurAppsResponse {

    private int responseCode;
    private ArrayList<OurApps> arrlstOurApps;

    public int getResponseCode() {
        return responseCode;
    }

    public ArrayList<OurApps> getArrlstOurApps() {
        return arrlstOurApps;
    }

    /**
     * One app entry: its title also names its icon file, img_url is where that icon is fetched,
     * and redirect_url opens when its row is tapped.
     */
    public static class OurApps {

        private String title;
        private String img_url;
        private String redirect_url;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getRedirect_url() {
            return redirect_url;
        }
    }
}
