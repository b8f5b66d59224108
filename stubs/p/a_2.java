// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): its RewardItem, under the obfuscated name that the app's code uses.
package p;

public interface a_2 {
}
