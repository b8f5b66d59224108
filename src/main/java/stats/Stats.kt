package stats

import com.torbedor.iReader.tools.LOG
import statistic.TechEventLog

/**
 * Named statistic events of the subscription page: log() writes the event to the app log, report()
 * sends it to the tech event log under the pay category.
 */
enum class Stats(val eventName: String) {
    SUCCESS_EVENT("subscription_success");

    fun log() {
        LOG.I("Stats", eventName)
    }

    fun report() {
        TechEventLog.info(TechEventLog.Category.PAY.value, eventName, null)
    }
}
