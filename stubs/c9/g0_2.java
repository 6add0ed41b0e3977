package c9;

/**
 * Stand-in for OkHttp's ResponseBody under its shortened name: the body, read as text.
 */
public class g0_2 {

    private final String text;

    public g0_2(String text) {
        this.text = text;
    }

    /** string. */
    public String v() {
        return text;
    }
}
