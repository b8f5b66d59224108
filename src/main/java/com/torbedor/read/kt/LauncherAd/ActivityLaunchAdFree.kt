/*
 * Shows an app-open ad inside this activity's native container and closes the activity once the ad
 * flow reaches an end result. On its first start, it gives the AppOpenAdManager singleton the
 * container and this activity, then calls loadAndShow. The callback resets the splash helper's
 * last background time and logs the result type. For any result other than 0 or 1, it posts a
 * finish with a fade transition through mHandler.
 */
package com.torbedor.read.kt.LauncherAd

import android.os.Bundle
import android.view.ViewGroup
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import callback.AdResultCallback
import splash.SplashAdHelper
import openad.AppOpenAdManager

class ActivityLaunchAdFree : FragmentActivityBase() {

    /**
     * Set on the first onStart, so the ad is requested only once for each activity instance, even
     * when onStart runs again.
     */
    private var adRequested = false
    override fun isEnableLaunchAd() = false

    override fun finish() {
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate so the base class sees it during its own setup; the status
        // bar is then set up through SystemBarUtil instead.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.activity_launch_ad_free)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!adRequested) {
            adRequested = true
            // Request open ad
            AppOpenAdManager.getInstance().setAdContainer((findViewById<ViewGroup>(R.id.native_ad_root)))
            AppOpenAdManager.getInstance().attachActivity(this)
            AppOpenAdManager.getInstance().loadAndShow(false, object :
                AdResultCallback {
                override fun onResult(resultType: Int, name: String?, description: String?) {
                    SplashAdHelper.resetLastBackgroundTime()
                    when (resultType) {
                        0 -> LOG.debug("appOpenAd: resultType=$resultType, default")
                        1 -> LOG.debug("appOpenAd: resultType=$resultType, show")
                        2 -> LOG.debug("appOpenAd: resultType=$resultType, showEnd")
                        3 -> LOG.debug("appOpenAd: resultType=$resultType, fail")
                        4 -> LOG.debug("appOpenAd: resultType=$resultType, notShow")
                        7 -> LOG.debug("appOpenAd: resultType=$resultType, displayed")
                    }

                    // Every result except "default" and "show" closes the activity
                    if (resultType != 0 && resultType != 1)
                    // Closing happens on mHandler after the callback returns, and nothing is
                    // closed if mHandler is null. The check skips finishing an activity that is
                    // already finishing or destroyed.
                    mHandler?.post {
                        if (!isFinishing && !isDestroyed) {
                            finish()
                            Util.overridePendingTransition(
                                this@ActivityLaunchAdFree,
                                R.anim.push_alpha_in,
                                R.anim.push_alpha_out
                            )
                        }
                    }
                }
            })
        }
    }
}
