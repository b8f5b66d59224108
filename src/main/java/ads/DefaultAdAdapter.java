package ads;

/**
 * The adapter CommonAdManager starts with. Ad networks are not part of this build, so no ad ever
 * loads: every load request ends without an ad and every show answers false.
 */
public class DefaultAdAdapter extends AdAdapter {

    @Override
    public void initialize() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isLauncherAdShowing() {
        return false;
    }

    @Override
    public boolean isLauncherAdLoaded() {
        return false;
    }

    @Override
    public void preloadLauncherAd() {
    }

    @Override
    public boolean showLauncherAd() {
        return false;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        return false;
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public boolean showInterstitialAd() {
        return false;
    }

    @Override
    public boolean isRewardedAdLoaded() {
        return false;
    }

    @Override
    public void loadRewardedAd(String rewardAction) {
    }

    @Override
    public boolean showRewardedAd(String rewardAction) {
        return false;
    }
}
