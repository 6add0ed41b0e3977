package z2;

/**
 * Stand-in for the ad service's AdRequest under its shortened name.
 */
public class g_2 {

    /** AdRequest.Builder. */
    public static class a_2 {
        /** build. */
        public g_2 g() {
            return new g_2();
        }
    }
}
