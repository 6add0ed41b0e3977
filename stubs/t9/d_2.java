package t9;

/**
 * Stand-in for Retrofit's Callback under its shortened name.
 */
public interface d_2<T> {

    /** onResponse. */
    void a(b_2<T> call, t_2<T> response);

    /** onFailure. */
    void b(b_2<T> call, Throwable t);
}
