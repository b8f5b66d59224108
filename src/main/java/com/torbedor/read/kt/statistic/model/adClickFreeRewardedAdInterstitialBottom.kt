/*
 * Records a free rewarded-ad click on the interstitial card in the reader. It shares its event
 * name with the read_unlock and read_bottom variants, so only the block fields tell them apart.
 */
package com.torbedor.read.kt.statistic.model

import http.ServerClock

///key	ad_click_free_rewarded_ad
/// 中文：插屏页点击免广告卡片按钮
class adClickFreeRewardedAdInterstitialBottom(
        bookId: String,
        chapterName: String,
        chapterId: String
) : EventModel(){
        val block_id: String = "Interstitials"
        val block_type: String = "Interstitials"
        var content: String = "none"
        init {
                eventName = "ad_click_free_rewarded_ad"
                page_type = "read"
                page_key = bookId
                event_time = ServerClock.now().toString()
                block = "Interstitials"
                // Chapter name and id go into the content JSON with number 0, while the book id
                // goes into page_key.
                content = ContentParam.toJsonStr(ContentParam(chapterName, 0, chapterId, "none"))
        }
}
