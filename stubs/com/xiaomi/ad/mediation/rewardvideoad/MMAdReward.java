// Stand-in for the Xiaomi ad SDK's reward, which can't be had here.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
