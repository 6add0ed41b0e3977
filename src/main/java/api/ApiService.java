package api;

import c9.g0_2;

import com.zalvaro.video.editor.models.VersionData;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The update and app-list server.
 */
public interface ApiService {

    /** version.json, relative to the home screen's versionUrl. */
    @GET("version.json")
    t9.b_2<VersionData> getVersionData();

    /** A file relative to ApiClient's base URL, as text. */
    @GET
    t9.b_2<g0_2> getOurApps(@Url String file);
}
