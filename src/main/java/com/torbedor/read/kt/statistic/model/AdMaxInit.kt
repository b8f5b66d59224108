/*
 * Event "ad_max_init" with page type "max" and the current time; no block or position fields are
 * set.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class AdMaxInit : EventModel() {
    init {
        eventName = "ad_max_init"
        page_type = "max"
        event_time = TimeSource.now().toString()
    }
}
