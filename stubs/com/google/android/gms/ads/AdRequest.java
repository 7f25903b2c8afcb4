// Stand-in for AdMob (com.google.android.gms.ads, not served here): see AdView.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
