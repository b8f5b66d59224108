/*
 * Open base for push events, with defaults of "none" that callers or subclasses can overwrite.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

open class GetPushEventModel : EventModel() {
    var type = "none"
    var push_id = "none"
    var push_name = "none"
    var content = "none"

    init {
        eventName = "get_push"
        event_time = TimeProvider.currentTime().toString()
    }
}
