package api;

import com.zalvaro.video.editor.models.VersionData;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The update and app-list server.
 */
public interface ApiService {

    /** version.json, relative to the home screen's versionUrl. */
    @GET("version.json")
    Call<VersionData> getVersionData();

    /** A file relative to ApiClient's base URL, as text. */
    @GET
    Call<ResponseBody> getOurApps(@Url String file);
}
