package u9;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for Retrofit's Gson converter factory under its shortened name.
 */
public final class a_2 {

    /** GsonConverterFactory.create. */
    public static Converter.Factory f() {
        return GsonConverterFactory.create();
    }
}
