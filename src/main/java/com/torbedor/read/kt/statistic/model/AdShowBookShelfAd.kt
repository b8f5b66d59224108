/*
 * The "ad_show_bookshelf_ad" event has page type "bookshelf", and block, block_id and block_type
 * are all "bookshelf_ad".
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 书架广告展示信息
 */
class AdShowBookShelfAd : EventModel() {

    val block_id = "bookshelf_ad"
    val block_type = "bookshelf_ad"

    init {
        setEventName("ad_show_bookshelf_ad")
        setPage_type("bookshelf")
        setEvent_time(TimeUtil.now().toString())
        setBlock("bookshelf_ad")
    }

}
