package t5;

/**
 * Stand-in for the consent service's ConsentRequestParameters under its shortened name.
 */
public class d_2 {

    /** ConsentRequestParameters.Builder. */
    public static class a_2 {

        /** setTagForUnderAgeOfConsent. */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        /** build. */
        public d_2 a() {
            return new d_2();
        }
    }
}
