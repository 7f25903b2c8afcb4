// Stand-in for AdMob (com.google.android.gms.ads, not served here): see rewarded.RewardedAd.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
