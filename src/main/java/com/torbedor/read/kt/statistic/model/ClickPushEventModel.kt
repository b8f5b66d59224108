/*
 * Reuses GetPushEventModel, whose init runs first, then overrides the event name and time.
 */
package com.torbedor.read.kt.statistic.model

import time.TimeSource

class ClickPushEventModel : GetPushEventModel() {
    init {
        eventName = "click_push"
        event_time = TimeSource.INSTANCE.now().toString()
    }
}
