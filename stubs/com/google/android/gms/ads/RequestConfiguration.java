/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network, and every ad
 * loads at once as a blank ad so that the app's own ad logic runs. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private final int childDirected;
    private final int underAgeOfConsent;

    private RequestConfiguration(int childDirected, int underAgeOfConsent) {
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public static class Builder {
        private int childDirected = -1;
        private int underAgeOfConsent = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            childDirected = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAgeOfConsent = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(childDirected, underAgeOfConsent);
        }
    }
}
