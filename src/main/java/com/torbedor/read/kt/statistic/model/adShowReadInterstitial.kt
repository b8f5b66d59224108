/*
 * Records an interstitial ad shown in the reader, keyed by book id with the chapter name and id in
 * content.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

/// 插屏广告展示
class adShowReadInterstitial : EventModel {
    val block_id: String = "Interstitials"
    val block_type: String = "Interstitials"
    var content: String = "none"

    /**
     * Fields are set in this secondary constructor rather than in init, with the same layout as
     * the interstitial ad-click event.
     */
    constructor(bookId: String, chapterName: String, chapterId:String) : super() {
        eventName = "ad_show_read_Interstitials"
        page_type = "read"
        page_key = bookId
        event_time = ServerClock.now().toString()
        block = "Interstitials"
        content = ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
    }
}
