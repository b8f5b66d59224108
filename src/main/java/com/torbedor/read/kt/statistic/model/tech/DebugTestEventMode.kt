/*
 * Tech event with an optional info text, named "debug_info" and stamped with the clock time when
 * built.
 */
package com.torbedor.read.kt.statistic.model.tech

import timeutil.TimeUtil.Clock

/**
 * debug下调试，一些信息打印
 */
class DebugTestEventMode(val info: String = "") : TeckEventModel() {
    init {
        /**
         * 事件名
         */
        eventName = "debug_info"
        /**
         *事件发生时间
         */
        event_time = Clock.now().toString()
    }
}
