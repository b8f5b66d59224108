// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): its RewardItem.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
