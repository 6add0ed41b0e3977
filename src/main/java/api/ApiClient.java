package api;

/**
 * Builds the client for the app-list server at the "apiBaseUrl" setting.
 */
public class ApiClient {

    public static t9.u_2 getClient() {
        return new t9.u_2.b_2()
                .c(System.getProperty("apiBaseUrl", "https://updates.example/android/"))
                .a(u9.a_2.f())
                .d();
    }
}
