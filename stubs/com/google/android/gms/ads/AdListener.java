// Stand-in for AdMob (com.google.android.gms.ads, not served here): see AdView.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
