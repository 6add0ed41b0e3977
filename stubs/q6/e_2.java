package q6;

import com.google.gson.Gson;

/**
 * Stand-in for Gson under its shortened name; hands on to com.google.gson.Gson.
 */
public class e_2 {

    private final Gson gson = new Gson();

    /** fromJson. */
    public <T> T h(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
