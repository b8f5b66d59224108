package wf

import ad.AdLogger
import adlistener.AdStatusListener
import callback.AdResultCallback
import com.applovin.mediation.MaxAd
import pf.AdStatus
import ralsavio.RalsaVio

/**
 * A rewarded video task: start() shows the rewarded ad at the task's placement (taskType), and the
 * ad's events for that placement come back to onNotify as AdStatus codes. The listener set by the
 * page hears the results through callback(); release() stops both.
 */
abstract class BaseTask : AdStatusListener {

    private var listener: AdResultCallback? = null

    init {
        // taskType() must not depend on the subclass's fields: it is read during construction.
        RalsaVio.registerAdStatusListener(taskType(), this)
    }

    abstract fun isEnabled(): Boolean

    abstract fun taskType(): String

    abstract fun onNotify(status: Int)

    fun tag(): String = "task:" + taskType()

    fun callback(): AdResultCallback? = listener

    fun setListener(listener: AdResultCallback?) {
        this.listener = listener
    }

    fun start() {
        AdLogger.log(tag(), " start")
        if (!isEnabled()) {
            return
        }
        RalsaVio.initRewardAd()
        val manager = RalsaVio.rewardedAdManager
        if (manager == null) {
            // No rewarded manager yet (ad SDK not ready): the task fails at once.
            onNotify(AdStatus.FAILED)
            return
        }
        manager.showAd(taskType())
    }

    fun release() {
        AdLogger.log(tag(), " release")
        listener = null
        RalsaVio.unregisterAdStatusListener(taskType(), this)
    }

    override fun onStatusChange(adUnitKey: String, placement: String?, event: String, ad: MaxAd?) {
        val status = AdStatus.toCode(event)
        if (status != AdStatus.NONE) {
            onNotify(status)
        }
    }
}
