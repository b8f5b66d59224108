/*
 * Carries a free-form debug string as an event stamped with its creation time.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class DebugEventMode(val info: String="") : EventModel() {
    init {
        setEventName("debug_info")
        setEvent_time(TimeProvider.now().toString())
    }
}
