/*
 * Open base for reader events. The init block fixes the page and the "reading" page type and uses
 * the book id as page key. setFromParam sets all three from-page fields together.
 */
package com.torbedor.read.kt.statistic.model

open class BaseReadModels(
    val book_id: String,
    val book_name: String,
    val book_type: String,
    val tg: String
):EventModel() {
    var chapter: String? = ""
    var cid: String? = ""

    init {
        setPage("阅读器")
        setPage_type("reading")
        setPage_key(book_id)
    }

    fun setFromParam(
        fromPage: String,
        fromPageType: String,
        fromPageKey: String
    ){
        setFrom_page(fromPage)
        setFrom_page_type(fromPageType)
        setFrom_page_key(fromPageKey)
    }

}
