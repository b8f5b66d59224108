package ads;

/**
 * One source of ads (launcher, interstitial and rewarded). CommonAdManager keeps a list of them
 * and answers for all of them through the same calls.
 */
public abstract class AdAdapter {

    public abstract void initialize();

    public abstract void release();

    public abstract boolean isLauncherAdShowing();

    public abstract boolean isLauncherAdLoaded();

    public abstract void preloadLauncherAd();

    public abstract boolean showLauncherAd();

    public abstract boolean isInterstitialAdLoaded();

    public abstract void loadInterstitialAd();

    public abstract boolean showInterstitialAd();

    public abstract boolean isRewardedAdLoaded();

    public abstract void loadRewardedAd(String rewardAction);

    public abstract boolean showRewardedAd(String rewardAction);
}
