/*
 * Describes the app-launch event with its launch-source fields, and picks a report delay from
 * start_type.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 启动app
 */
class StartAppEventModel : EventModel() {

    init {
        eventName = "start_App"
        pointId = "650"
    }

    companion object {
        const val DELAY_REPORT_TIME = 15_000_000L
        const val DELAY_REPORT_WARN_TIME = 8_000_000L

    }

    var start_type : String = "cold"
    var is_reddot : String = "none"
    var start_source : String = "none"
    var is_first: String = "none"
    var launch_key: String? = "none"
    var launch_title: String? = "none"

    /**
     * Two events match when eventName, launch_key and start_type are equal; start_source,
     * is_first, is_reddot and launch_title are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return other != null
                && (other is StartAppEventModel)
                && other.eventName == eventName
                && other.launch_key == launch_key
                && other.start_type == start_type

    }

    /**
     * Only "cold" yields DELAY_REPORT_TIME; any other start_type yields DELAY_REPORT_WARN_TIME.
     */
    fun getDelayTime() : Long{
        return when(start_type ){
            "cold" -> DELAY_REPORT_TIME
            else -> DELAY_REPORT_WARN_TIME
        }
    }


}
