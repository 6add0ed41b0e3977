package t9;

import retrofit2.Response;

/**
 * Stand-in for Retrofit's Response under its shortened name; hands on to retrofit2.Response.
 */
public class t_2<T> {

    private final Response<T> response;

    t_2(Response<T> response) {
        this.response = response;
    }

    /** body: null for an HTTP error. */
    public T a() {
        return response.body();
    }
}
