/*
 * Reports sign-page task blocks and banners. The constructor turns a task id, name and zero-based
 * position into block fields. The two companion functions tag Views through ExposureTracker, one
 * for the middle banner and one for a task block, and both send "sign" as page_arrive_key.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import statistic.ExposureTracker

class SignTaskEventModel(taskId: Int, name: String, pos: Int) : EventModel() {

    var block_id: String? = null
    var block_type: String? = null
    var block_number: String? = null

    init {
        eventName = "get_sign_block"
        page_type = "sign"
        page_key = "sign"
        page_number = "1"
        // The numeric task id becomes the block id as a decimal string, for example 12 gives "12".
        block_id = taskId.toString()
        block_type = "task"
        block = name
        page = "签到页"
        // Positions start at 0 but block numbers start at 1, so pos 0 gives "1" and pos 3 gives
        // "4".
        block_number = (pos + 1).toString()
    }


    companion object {

        /**
         * Tags the banner view with the event name "get_sign_content". url and bannerId go into
         * content with the number 0 and the type "banner". A null fromPageParam gives empty
         * from_page fields.
         */
        fun traceExposeSignBannerEventMode(view: View, url: String?, bannerId: String?, fromPageParam: FromPageParam? = null) {
            ExposureTracker.setEvent(view, "get_sign_content")
            ExposureTracker.setParams(
                view,
                "page_type", "sign",
                "page_key", "none",
                "page", "签到页",
                "page_number", "1",
                "block_id", "mid_banner",
                "block", "Mid Banner",
                "block_type", "ad",
                "block_number", "1",
                "position", "none",
                "page_arrive_key", "sign",
                "content", ContentParam.toJsonStr(ContentParam(url, 0, bannerId, "banner")),

                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1"
            )
        }

        /**
         * Tags a task block view under "get_sign_block". It applies the same plus-one shift as the
         * constructor, so number 2 gives block_number "3".
         */
        fun traceExposeSignBlockEventMode(view: View, taskId: String, name: String, number: Int, fromPageParam: FromPageParam? = null) {
            ExposureTracker.setEvent(view, "get_sign_block")
            // Keys and values alternate after the view. This call sends no content, unlike the
            // banner function.
            ExposureTracker.setParams(
                view,
                "page_type", "sign",
                "page_key", "none",
                "page", "签到页",
                "page_number", "1",
                "block_id", taskId.toString(),
                "block_type", "task",
                "block_number", (number + 1).toString(),
                "page_arrive_key", "sign",
                "position", "none",
                "block", name,

                "from_page", fromPageParam?.fromPage ?: "",
                "from_page_type", fromPageParam?.fromPageType ?: "",
                "from_page_key", fromPageParam?.fromPageKey ?: "",
                "is_page_show_event", "0",
                "log_version", "1.0.1"
            )
        }
    }
}
