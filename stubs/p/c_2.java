// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): its RewardedVideoAdListener, under the obfuscated names that the app's code implements.
package p;

public interface c_2 {
    /** onRewardedVideoAdLoaded. */
    void a();

    /** onRewardedVideoAdOpened. */
    void b();

    /** onRewardedVideoStarted. */
    void c();

    /** onRewardedVideoAdClosed. */
    void d();

    /** onRewardedVideoAdLeftApplication. */
    void e();

    /** onRewardedVideoCompleted. */
    void f();

    /** onRewarded. */
    void a(a_2 reward);

    /** onRewardedVideoAdFailedToLoad. */
    void a(int errorCode);
}
