// Stand-in for AdMob (com.google.android.gms.ads.rewarded, not served here): see RewardedAd.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
