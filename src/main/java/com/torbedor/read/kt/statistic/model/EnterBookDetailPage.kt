/*
 * Defines the new book-detail page-view event, filled mainly through the companion factory, which
 * turns every null argument into an empty string. Fields the factory never sets keep their
 * defaults, so category, price, word count and similar fields stay "none". The companion arrival
 * key is shared across instances and changes only when setPageArriveKey runs.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

class EnterBookDetailPage : EventModel() {
    var book_name: String = ""
    var book_id: String = ""
    var cp_name: String = ""
    var author_name: String = ""
    var review_score: String = ""
    var popularity: String = ""
    var comment_num: String = ""
    var rank_type: String = ""
    var category: String = "none"
    var word_num: String = "none"
    var chapter: String = ""
    var price: String = "none"
    var marking_price: String = "none"
    var discount_rate: String = "none"
    var read_num: String = "none"
    var like_num: String = "none"
    var is_deep_link: String = "2"
    var deep_link: String = ""
    var error_msg: String = ""
    var error_code: String = ""

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()

        /**
         * The caller's event time is kept when given; otherwise the current time is used. The
         * required is_deep_link argument replaces the default "2".
         */
        fun getEnterBookDetailPage(
            page_key: String?,
            bookId: String?,
            bookName: String?,
            cpName: String?,
            authorName: String?,
            score: String?, //评分
            populartiy: String?,
            commentNum: String?,
            rankType: String?,
            chapter: String?,
            eventTime: String?,
            is_deep_link: String,
            deep_link: String?
        ): EnterBookDetailPage {
            // apply runs after init, so the event name and page type are already set here.
            val enterBookDetailPage = EnterBookDetailPage().apply {
                setPage_key(page_key ?: "")
                book_id = bookId ?: ""
                book_name = bookName ?: ""
                cp_name = cpName ?: ""
                author_name = authorName ?: ""
                review_score = score ?: ""
                popularity = populartiy ?: ""
                comment_num = commentNum ?: ""
                rank_type = rankType ?: ""
                this.chapter = chapter ?: ""
                setEvent_time(eventTime ?: TimeProvider.now().toString())
                this.is_deep_link = is_deep_link
                this.deep_link = deep_link ?: ""
            }
            return enterBookDetailPage
        }
    }

    /**
     * No event time is set here, so an instance built directly, without the factory, gets none
     * from this class.
     */
    init {
        setEventName("enter_Bookdetail_Page")
        setPage_type("newbookdetail")
        setPage("newbookdetail")
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }


}
