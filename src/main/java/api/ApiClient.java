/*
 * Builds a new Retrofit client on each call, reading the base URL from the "apiBaseUrl" system
 * property so tests can point it at a local server; Gson turns JSON replies into model objects.
 */
package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the client for the app-list server at the "apiBaseUrl" setting.
 */
public class ApiClient {

    public static Retrofit getClient() {
        // Retrofit rejects a base URL that does not end in "/", so any value given for the
        // property needs the trailing slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("apiBaseUrl", "https://updates.example/android/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
