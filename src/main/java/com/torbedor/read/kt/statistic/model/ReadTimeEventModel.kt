/*
 * Holds the reading-duration report for a book. Construction fills the shared fields through
 * beanInit. The caller sets cid, stay_time, begin_time and error_msg afterwards, and each defaults
 * to "none".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeHelper

open class ReadTimeEventModel(
    var book_id: String? = "none",
    var book_name: String? = "none"
) : EventModel() {

    private fun beanInit() {
        eventName = "read_Time"
        pointId = "774"
        page = "阅读器"
        page_type = "reading"
        // An explicitly passed null book_id gives "none" here, so page_key is never null.
        page_key = book_id ?: "none"
        event_time = TimeHelper.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }


    var cid: String? = "none"
    var stay_time: String? = "none"
    var begin_time: String? = "none"
    var error_msg: String? = "none"

    init {
        beanInit()
    }


}
