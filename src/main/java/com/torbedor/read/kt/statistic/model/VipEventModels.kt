/*
 * Builds exposure-tracking payloads for the VIP page. Each function passes an event name to
 * ExposureTracker.setEvent for the given view, then a flat list of alternating key and value
 * strings to ExposureTracker.setParams. Page and block indexes arrive zero-based and are sent
 * one-based. Every payload carries the shared EnterVipEventModel.s_page_arrive_key, so VIP events
 * from one page visit share the same key.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View

import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel

import statistic.ExposureTracker

/**
 * Reports a general VIP block exposure with pointId "966". Missing page, block or from-page data
 * becomes empty strings. The position fields become "none" both when omitted and when passed as
 * null.
 */
fun traceExposeGetVipBlock(view: View, pageEvent: PageEventParam?, blockEvent: BlockEventParam?, frompage: FromPageParam?, position: String? = "none", positionId: String? = "none", positionType: String? = "none") {
    ExposureTracker.setEvent(view, "get_vip_content")
    // A null block or page falls back to 0, so after the +1 below a missing block_number or
    // page_number is sent as "1".
    var blockNumber = blockEvent?.block_number ?: 0
    var pageNumber = pageEvent?.page_number ?: 0
    ExposureTracker.setParams(view,
        "page_type", "vip", "page", "VIP", "page_key", pageEvent?.page_key ?: "", "page_number", "${pageNumber + 1}",
        "block_id", blockEvent?.block_id ?: "", "block_type", blockEvent?.block_type ?: "",
        "block", blockEvent?.block ?: "", "block_number", "${blockNumber + 1}",
        "from_page", frompage?.fromPage ?: "", "from_page_type", frompage?.fromPageType ?: "", "from_page_key", frompage?.fromPageKey
            ?: ""
        , "pointId", "966",
        "position", position ?: "none", "position_id", positionId ?: "none", "position_type", positionType ?: "none",
        "page_arrive_key", EnterVipEventModel.s_page_arrive_key, "log_version", "1.0.1"
    )
}
/**
 * Ranking-block exposure under "get_vip_content" with pointId "965". block_number is the caller's
 * zero-based position plus one, so position 2 sends "3". block joins the mapped rank type and the
 * ranking name with a hyphen, and ends in "-none" when rankingBean is null.
 */
fun GetVipRankingPosition(view: View, pageEvent: PageEventParam?, bean: BookStoreListModel<BookStoreItemRank>,rankingBean:BookStoreItemRank?,position:Int) {
    ExposureTracker.setEvent(view, "get_vip_content")
    ExposureTracker.setParams(view,
        "page_type", "vip", "page", "VIP", "page_key", pageEvent?.page_key ?: "none", "page_number", "${(pageEvent?.page_number ?: 0) + 1}",
        "block_id", bean.mRankID ?: "none", "block_number", "${position + 1}",
            "block_type", StyleTypeToEventType(bean.mRankType)?: "none",
        "block", StyleTypeToEventType(bean.mRankType)+"-"+(rankingBean?.rankingTypeName?:"none"),
            "position", rankingBean?.rankingTypeName ?: "none", "position_id",  rankingBean?.rankingRuleId?.toString() ?: "none", "position_type", "ranking", "content", ""
            , "pointId", "965",
            "from_page", "", "from_page_type", "", "from_page_key", ""
            ,"page_arrive_key", EnterVipEventModel.s_page_arrive_key, "log_version","1.0.1"
    )
}
/**
 * Sends the same payload as GetVipRankingPosition, including pointId "965", but under the event
 * name "get_vip_position".
 */
fun GetVipPosition(view: View, pageEvent: PageEventParam?, bean: BookStoreListModel<BookStoreItemRank>,rankingBean:BookStoreItemRank?,position:Int) {
    ExposureTracker.setEvent(view, "get_vip_position")
    ExposureTracker.setParams(view,
            "page_type", "vip", "page", "VIP", "page_key", pageEvent?.page_key ?: "none", "page_number", "${(pageEvent?.page_number ?: 0) + 1}",
            "block_id", bean.mRankID ?: "none", "block_number", "${position + 1}",
            "block_type", StyleTypeToEventType(bean.mRankType)?: "none",
            "block", StyleTypeToEventType(bean.mRankType)+"-"+(rankingBean?.rankingTypeName?:"none"),
            "position", rankingBean?.rankingTypeName ?: "none", "position_id",  rankingBean?.rankingRuleId?.toString() ?: "none", "position_type", "ranking", "content", ""
            ,"pointId","965",
            "from_page", "", "from_page_type", "", "from_page_key", ""
            ,"page_arrive_key", EnterVipEventModel.s_page_arrive_key, "log_version","1.0.1"
    )
}
