package yf

import ralsavio.RalsaVio

/**
 * Keeps the rewarded video ready for the ad tasks: after a task failed, a new ad is loaded so the
 * next try has one.
 */
object AdScheduler {
    fun onTaskFailed() {
        RalsaVio.rewardedAdManager?.loadAd()
    }
}
