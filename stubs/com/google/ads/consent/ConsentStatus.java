// Stand-in for the consent SDK (com.google.ads.consent, not served here): see ConsentInformation.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
