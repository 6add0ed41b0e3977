package com.google.android.ump;

/**
 * Stand-in for the consent service's ConsentRequestParameters.
 */
public class ConsentRequestParameters {

    public static class Builder {

        /**
         * The flag is ignored here.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
