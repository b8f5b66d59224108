/*
 * Attaches ranking-page exposure data to a View through ExposureTracker. setEvent names the event
 * on the view, then setParams adds flat key-value pairs. page_arrive_key is fixed to "ranking". A
 * null page_key or a missing fromPageParam becomes empty strings. page_number is 1-based, so
 * pageNum 0 is sent as "1".
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import timeutil.TimeUtil
import statistic.ExposureTracker

// 进入排行榜页
fun traceExposeEnterRankingPage(
    view: View,
    pageParam: String,
    page_key : String?,
    pageNum: Int,
    blockParam: String,
    blockId: String,
    blockType: String,
    fromPageParam: FromPageParam? = null
) {
    // The event name is set on the view before its parameters.
    ExposureTracker.setEvent(view, "enter_ranking_page")
    // "is_page_show_event" set to "1" flags this as the page-show exposure; get_ranking_block does
    // not send this flag or event_time.
    ExposureTracker.setParams(
        view,
        "page_type", "ranking",
        "page_key", page_key ?: "",
        "page", pageParam,
        "page_number", (pageNum + 1).toString(), //页面楼层
        "block", blockParam,
        "block_id", blockId,
        "block_type", blockType,
        "position", "none",
        "page_arrive_key", "ranking",
        "log_version", "1.0.1", //日志版本
        "event_time", TimeUtil.currentTimestamp().toString(),
        "from_page", fromPageParam?.fromPage ?: "",
        "from_page_type", fromPageParam?.fromPageType ?: "",
        "from_page_key", fromPageParam?.fromPageKey ?: "",
        "is_page_show_event", "1"
    )
}

// 获取排行榜页内容
fun traceGetRankingBlock(
    view: View,
    pageParam: String,
    page_key: String?,
    pageNum: Int,
    block_id :String,
    blockParam: String,
    blockId: String,
    blockType: String,
    fromPageParam: FromPageParam? = null
) {
    ExposureTracker.setEvent(view, "get_ranking_block")
    ExposureTracker.setParams(
        view,
        "page_type", "ranking",
        "page", pageParam,
        "page_key", page_key ?: "",
        "page_number", (pageNum + 1).toString(), //页面楼层
        "block", blockParam,
        "block_id", blockId,
        "block_type", blockType,
        "position","none",
        "page_arrive_key", "ranking",
        "from_page", fromPageParam?.fromPage ?: "",
        "from_page_type", fromPageParam?.fromPageType ?: "",
        "from_page_key", fromPageParam?.fromPageKey ?: "",
        "log_version", "1.0.1"
    )
}
