package adconfig

/**
 * Build switches of the ad placements: whether the rewarded video is loaded ahead of its first
 * use, and whether the rewarded and interstitial ads are loaded right after the splash (app-open)
 * ad. Both on unless a build turns them off.
 */
object AdPlacementConfig {
    @JvmStatic
    var rewardPreloadEnabled = true

    @JvmStatic
    var afterSplashPreloadEnabled = true

    @JvmStatic
    fun isRewardPreloadEnabled() = rewardPreloadEnabled

    @JvmStatic
    fun isAfterSplashPreloadEnabled() = afterSplashPreloadEnabled
}
