/*
 * Keeps all of ClickFreqContent's fields, changing only the event name.
 */
package com.torbedor.read.kt.statistic.model

class GetFreqPosition:ClickFreqContent() {
    init {
        eventName = "get_freq_position"
    }
}
