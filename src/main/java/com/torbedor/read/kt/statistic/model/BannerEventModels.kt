/*
 * Builds and sends banner tracking events. The companion overloads work out the page, page type,
 * block and event name, either from the caller or from a page position. All of them end in the
 * full trackBannerEvent, which creates a model, fills its JSON content from a
 * SysaLinLocalDataItem, adds the matching enter-page arrive key and a timestamp, and hands the
 * model to StatisticsTracker. The constructor only sets fixed fields, and block_type is always
 * "ad".
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem

import kotlin.jvm.JvmStatic

import li.StatisticsTracker

import timeutil.TimeUtil

/**
 * banner事件. 广告和banner记录 参数一致. content字段不同
 * param [event] 事件 "" "bookshelf_content" "recharge_content", "sign_content"
 * param [content] 内容指标，根据不同事件有所区别，单个字段结构直接用jsonObject放在EventField后面，多个字段用ContentParam构造
 * param block_id 广告位id 根据不同type确定
 * param block_type 广告位类型 "banner" "ad"
 */
class BannerEventModels(event:String,page: String,pageType:String,block: String,blockId:String) : EventModel() {
    companion object{
        /**
         * Prefixes that are joined with a page suffix to form event names, e.g. "click_" plus
         * "bookshelf_content".
         */
        const val EVENT_PRE_TYPE_CLICK = "click_"
        const val EVENT_PRE_TYPE_GET = "get_"

        @JvmStatic
        fun trackBannerEvent(event: String, item: BannerLayout.BannerItem?, pagePos: Int,
                             page: String, pageType: String, block: String, blockId: String,
                             contentType: String = "banner", dataId: String? = null) {
            // A null item sends no event; items that are not SysaLinLocalDataItem are
            // also dropped without a trace.
            item ?: return
            if (item is SysaLinLocalDataItem) {
                BannerEventModels(event, page, pageType, block, blockId).apply {
                    // Content holds the image URL, the page position, the data id and the content
                    // type. The data id is the item's id as text unless dataId is given.
                    content = ContentParam.toJsonStr(ContentParam(item.img_url,
                        pagePos,
                        (dataId ?: item.id.toString()),
                        contentType))
                    // The arrive key comes from the enter-page model for this page type. Any other
                    // page type gets an empty string.
                    setPage_arrive_key(when (pageType) {
                        "bookshelf" -> EnterBookShelfEventModel.s_page_arrive_key
                        "recharge" -> EnterRechargeEventModel.s_page_arrive_key
                        "sign" -> EnterSignEventModel.s_page_arrive_key
                        else -> ""
                    })
                    // The time is stamped just before the event is handed to the tracker.
                    setEvent_time(TimeUtil.currentTime().toString())
                    StatisticsTracker.track(this)
                }
            }
        }

        /**
         * Fixes the bookshelf page, the "bookshelf" page type and the top banner. The event name
         * is passed in whole, not as a prefix.
         */
        @JvmStatic
        fun trackBookShelfBannerEvent(event: String, item: BannerLayout.BannerItem?, pagePos: Int) {
            trackBannerEvent(event,
                item,
                pagePos,
                "书架",
                "bookshelf",
                "Top Banner",
                "top_banner")
        }

        /**
         * Chooses the page from pagePos: 6 is the sign page, 7 the recharge page, and any other
         * value the bookshelf. For example, eventPre "click_" with pagePos 7 gives
         * "click_recharge_content" with block id "top_banner".
         */
        @JvmStatic
        fun trackBannerEvent(eventPre: String, item: SysaLinLocalDataItem, pagePos: Int, contentType: String, contentId: String? = null) {
            val page: String
            val pageType: String
            val block: String
            val blockId: String
            val event: String
            when (pagePos) {
                6 -> {
                    // 签到页
                    page = "签到页"
                    pageType = "sign"
                    block = "Mid Banner"
                    blockId = "mid_banner"
                    event = "${eventPre}sign_content"
                }
                7 -> {
                    // 充值页
                    page = "充值页"
                    pageType = "recharge"
                    block = "Top Banner"
                    blockId = "top_banner"
                    event = "${eventPre}recharge_content"
                }
                else -> {
                    // 书架
                    page = "书架"
                    pageType = "bookshelf"
                    block = "Top Banner"
                    blockId = "top_banner"
                    event = "${eventPre}bookshelf_content"
                }
            }
            // The item's dataIndex, not pagePos, becomes the position stored in the content.
            trackBannerEvent(event,
                item,
                item.dataIndex,
                page,
                pageType,
                block,
                blockId,
                contentType,
                contentId)
        }

        @JvmStatic
        fun attachBookShelfBannerPageCallback(bannerLayout: BannerLayout) {
            // Each page selection sends a "get_bookshelf_content" event with the selected item and
            // its position.
            bannerLayout.setOnPageSelectedCallback { item, position ->
                trackBookShelfBannerEvent(EVENT_PRE_TYPE_GET + "bookshelf_content", item, position)
            }
        }
    }

    /**
     * Stays "none" unless trackBannerEvent replaces it with the JSON content.
     */
    var content = "none"
    var block_id = "none"
    var block_type = "none"

    init {
        setEventName(event)
        setPage(page)
        setPage_type(pageType)
        // The page number is always "1" for banner events.
        setPage_number("1")
        setBlock(block)
        this.block_id = blockId
        this.block_type = "ad"
    }

}
