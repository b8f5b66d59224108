/*
 * Maps a book's detail record onto the flat string fields of the book-detail page-view event.
 * Fields with no source are written as "none". The two price fields are first set to "none" and
 * then replaced from the book's price pair at the end of init. The companion key is shared by
 * every instance and is refreshed only through setPageArriveKey.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.model.BookDetail

class EnterBookDetailEventModel(book: BookDetail) : EventModel() {
    var book_name: String
    var marking_price: String
    var book_type: String
    var book_id: String
    var review_score: String
    var like_num: String
    var read_num: String
    var popularity: String
    var is_listen: String
    var author_name: String
    var update: String
    var word_num: String
    var price: String
    var category: String
    var cp_name: String
    var discount_rate: String
    var chapter: String

    companion object {
        var s_page_arrive_key: String = System.currentTimeMillis().toString()
    }

    init {
        author_name = book.getAuthorString()
        book_type = if (book.is_complete) "完结" else "连载"
        like_num = "none"
        chapter = book.chapter_count.toString()
        word_num = book.word_count.toString()
        cp_name = book.publisher
        update = book.getStatus()
        book_id = book.id.toString()
        marking_price = "none"
        book_name = book.name
        discount_rate = book.getPriceDiscountRate().toString()
        is_listen = "none"
        read_num = "none"
        price = "none"
        review_score = book.score.toString()
        popularity = book.popular_count.toString()
        // A null tag list gives "none"; otherwise the tags are joined with commas.
        category = book.tags?.joinToString(",") ?: "none"
        setEventName("enter_Bookdetail_Page")
        setPointId("640")
        setPage("书籍详情页")
        setPage_type("bookdetail")
        setPage_key(book.id.toString())
        // Needs at least two entries; each price falls back to the other slot when its own is
        // blank, e.g. ["", "30"] gives 30 for both.
        val priceInfo: Array<String> = book.getPriceInfo()
        marking_price = if (priceInfo[0].isBlank()) priceInfo[1] else priceInfo[0]
        price = if (priceInfo[1].isBlank()) priceInfo[0] else priceInfo[1]
    }

    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }
}
