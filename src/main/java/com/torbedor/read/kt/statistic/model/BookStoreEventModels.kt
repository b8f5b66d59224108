/*
 * Attaches exposure-tracking data to book-store views through ExposureTracker: each extension
 * function sets an event name on the view, then passes a flat list of alternating key and value
 * strings. GetFreqPosition reports one ranking item inside a rank list. traceExposeGetFreqBlock
 * reports a whole block, built from page, block and source-page parameter objects.
 * StyleTypeToEventType maps section style strings to the short block_type labels that both
 * functions log.
 */
package com.torbedor.read.kt.statistic.model

import android.view.View
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import statistic.ExposureTracker

/**
 * Zero-based page and item positions are logged as one-based strings: page_number 2 and position 0
 * become "3" and "1". Missing ranking or page data falls back to "none".
 */
fun View.GetFreqPosition(
    pageEvent: PageEventParam?,
    bean: BookStoreListModel<BookStoreItemRank>,
    rankingBean: BookStoreItemRank?,
    position: Int
) {
    ExposureTracker.setEvent(this, "get_freq_position")
    ExposureTracker.setParams(
        this,
        "page_type", "freq",
        "page", pageEvent?.page ?: "none",
        "page_key", pageEvent?.page_key ?: "none",
        "page_number", ((pageEvent?.page_number ?: 0) + 1).toString(),
        "block_id", bean.mRankID ?: "none",
        "block_number", position.plus(1).toString(),
        "block_type", StyleTypeToEventType(bean.mRankType),
        "block", "${StyleTypeToEventType(bean.mRankType)}-${(rankingBean?.rankingTypeName ?: "none")}",
        "position", rankingBean?.rankingTypeName ?: "none",
        "position_id", rankingBean?.rankingRuleId?.toString() ?: "none",
        "position_type", "ranking",
        "content", "",
        "pointId", "965",
        "from_page", "",
        "from_page_type", "",
        "from_page_key", "",
        "page_arrive_key", "freq",
        "log_version", "1.0.1"
    )
}

/**
 * A null or unlisted style yields "none"; for example "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
 * gives "moreLine".
 */
fun StyleTypeToEventType(styleType: String?): String {
    return when (styleType) {
        "SECTION_STYLE_SINGLE_ROW_VERTICAL" -> {
            "oneLine"
        }
        "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> {
            "oneBook"
        }
        "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> {
            "moreLine"
        }
        "AD_STYLE_SMALL_IMG" -> {
            "ad"
        }
        "newUserSection" -> {
            "newUserSection"
        }
        "newUserSectionV2" -> {
            "flipBook"
        }
        "signIn" -> {
            "signIn"
        }
        "readTask" -> {
            "readTask"
        }
        "aggregate" -> {
            "aggregate"
        }
        "tag" -> {
            "tag"
        }
        "ranking" -> {
            "ranking"
        }
        "base_category" -> {
            "base_category"
        }
        else -> {
            "none"
        }
    }
}

/**
 * Unlike GetFreqPosition, missing page or block text falls back to an empty string, while the
 * three position values become "none" whether they are omitted or passed as null.
 */
fun View.traceExposeGetFreqBlock(
    pageEvent: PageEventParam?,
    blockEvent: BlockEventParam?,
    frompage: FromPageParam?,
    position: String? = "none",
    positionId: String? = "none",
    positionType: String? = "none"
) {
    ExposureTracker.setEvent(this, "get_freq_block")
    // A null block or page object counts as index 0, so it is logged as "1".
    val blockNumber = blockEvent?.block_number ?: 0
    val pageNumber = pageEvent?.page_number ?: 0
    ExposureTracker.setParams(
        this,
        "page_type", pageEvent?.page_type ?: "",
        "page", pageEvent?.page ?: "",
        "page_key", pageEvent?.page_key ?: "",
        "page_number", pageNumber.plus(1).toString(),
        "block_id", blockEvent?.block_id ?: "",
        "block_type", blockEvent?.block_type ?: "",
        "block", blockEvent?.block ?: "",
        "block_number", blockNumber.plus(1).toString(),
        "from_page", frompage?.fromPage ?: "",
        "from_page_type", frompage?.fromPageType ?: "",
        "from_page_key", frompage?.fromPageKey ?: "",
        "pointId", "966",
        "position", position ?: "none",
        "position_id", positionId ?: "none",
        "position_type", positionType ?: "none",
        "page_arrive_key", "freq",
        "log_version", "1.0.1",
    )
}
