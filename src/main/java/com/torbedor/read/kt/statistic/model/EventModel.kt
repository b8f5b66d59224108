/*
 * Base class for the statistics events. It holds the common fields every event carries, each
 * starting as "none", and subclasses overwrite them in their init blocks after this constructor
 * has run. Three open hooks let a subclass mark itself as a page-show or pop-up window event and
 * refresh its page arrive key; by default none of them applies.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.tools.Util
import li.StatisticsTracker

/**
 * @Description 所有埋点事件继承自
 **/
open class EventModel @JvmOverloads constructor(lastEventModel: EventModel? = StatisticsTracker.getLastPageShowEvent()) {

    /**
     * Only the backing field is marked transient, so serializers that honor that modifier leave
     * the event name out of the stored fields.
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
     * Chosen once per instance: 0 in the dev flavour, 1 otherwise.
     */
    var is_release = if (Util.isDevFlavour()) 0 else 1

    /*
     * Java-style setters for the subclasses' init blocks. Their JVM names differ from the
     * property setters, which Java callers keep using.
     */
    @JvmName("setEventNameValue") fun setEventName(value: String) { eventName = value }
    @JvmName("setPointIdValue") fun setPointId(value: String) { pointId = value }
    @JvmName("setPageValue") fun setPage(value: String) { page = value }
    @JvmName("setBlockValue") fun setBlock(value: String) { block = value }
    @JvmName("setPositionValue") fun setPosition(value: String) { position = value }
    @JvmName("setPage_keyValue") fun setPage_key(value: String) { page_key = value }
    @JvmName("setPage_numberValue") fun setPage_number(value: String) { page_number = value }
    @JvmName("setTabValue") fun setTab(value: String) { tab = value }
    @JvmName("setPage_typeValue") fun setPage_type(value: String) { page_type = value }
    @JvmName("setPage_arrive_keyValue") fun setPage_arrive_key(value: String) { page_arrive_key = value }
    @JvmName("setFrom_page_keyValue") fun setFrom_page_key(value: String) { from_page_key = value }
    @JvmName("setFrom_pageValue") fun setFrom_page(value: String) { from_page = value }
    @JvmName("setFrom_page_typeValue") fun setFrom_page_type(value: String) { from_page_type = value }
    @JvmName("setEvent_timeValue") fun setEvent_time(value: String) { event_time = value }

    open fun isPageShowEvent(): Boolean {
        return false
    }

    open fun isPopWindowEvent(): Boolean {
        return false
    }

    /**
     * Does nothing by default; a subclass that keeps a shared arrive key overrides it to renew
     * that key.
     */
    open fun setPageArriveKey() {
    }
}
