package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.tools.Util
import li.StatisticsTracker

/**
 * @Description 所有埋点事件继承自
 **/
open class EventModel @JvmOverloads constructor(lastEventModel: EventModel? = StatisticsTracker.lastEventModel()) {

    /**
     * Marked transient so the event name stays out of the serialized field set.
     */
    @Transient
    var eventName = "none"
    var pointId = "none"
    var page = "none"
    var block = "none"
    var position = "none"
    var page_key = "none"
    var page_number = "none"
    var tab = "none"
    var page_type = "none"
    var page_arrive_key = "none"

    var from_page_key = "none"
    var from_page = "none"
    var from_page_type = "none"
    var event_time = "none";

    var log_version = "1.0.1"
    /**
     * Dev builds report 0 and release builds 1, fixed at construction.
     */
    var is_release = if (Util.isDevFlavour()) 0 else 1

    open fun isPageShowEvent(): Boolean {
        return false
    }

    open fun isPopWindowEvent(): Boolean {
        return false
    }

    /**
     * No-op by default; subclasses that own a page's arrival key override it.
     */
    open fun setPageArriveKey() {
    }
}
