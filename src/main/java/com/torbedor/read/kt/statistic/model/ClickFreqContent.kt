/*
 * Describes a click on content in the freq page. Init fills defaults: "none" for block and
 * positions, a fixed point id and the current time. The companion factory copies the optional
 * page, block and from-page params onto a fresh instance, serializes the content param and stamps
 * the book-mall entry's page_arrive_key. A null param leaves its fields at the init defaults. The
 * factory also sets the shared onClick flag, which nothing in this file clears.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 书城点击埋点
 */
open class ClickFreqContent : EventModel() {
    var block_id: String = ""
    var block_type: String = ""
    var content: String? = ""
    var block_number: String = ""
    var position_type: String? = null
    var position_id: String? = null

    init {
        eventName = "click_freq_content"
        page_type = "freq"
        pointId = "965"
        block = "none"
        position = "none"
        position_type = "none"
        position_id = "none"
        event_time = TimeUtil.currentTime().toString()
    }

    companion object {
//         按钮ID
        const val CONTENT_ID = "content_id"

        //         按钮类型
        const val CONTENT_TYPE = "content_type"

        //        按钮名
        const val CONTENT_NAME = "content"

        //        按钮顺序
        const val CONTENT_NUMBER = "content_number"

        /**
         * Shared by every instance and caller through the companion, so any earlier factory call
         * leaves it true.
         */
        var onClick: Boolean = false
        fun getClickFreqContent(
            pageEvent: PageEventParam?,
            blockEvent: BlockEventParam?,
            fromPage: FromPageParam?,
            content: ContentParam?
        ): ClickFreqContent {
            onClick = true
            val blockContent = ClickFreqContent()

            pageEvent?.let {
                // page_type is copied as is, while the other string fields fall back to an empty
                // string when the param's value is null.
                blockContent.page_type = (it.page_type)
                blockContent.page_key = it.page_key ?: ""
                blockContent.page = it.page ?: ""
                // Adds one before converting, so a page_number of 0 is reported as "1".
                blockContent.page_number = (it.page_number + 1).toString()
            }
            blockEvent?.let {
                blockContent.block_id = (it.block_id ?: "")
                // Same shift as the page number: a block_number of 2 is reported as "3".
                blockContent.block_number = (it.block_number + 1).toString()
                blockContent.block_type = (it.block_type ?: "")
                blockContent.block = it.block ?: ""
            }
            fromPage?.let {
                blockContent.from_page = it.fromPage ?: ""
                blockContent.from_page_key = it.fromPageKey ?: ""
                blockContent.from_page_type = it.fromPageType ?: ""
            }
            // Runs even when content is null, so the stored JSON depends on how toJsonStr handles
            // null.
            blockContent.content = ContentParam.toJsonStr(content)
            blockContent.page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
            return blockContent
        }

    }
}
