/*
 * Builds the page-show event for entering the reader, passing the four book values to
 * BaseReadModels and adding string fields that callers fill after construction.
 */
package com.torbedor.read.kt.statistic.model

class EnterReadPage(book_id:String,book_name:String,book_type:String,tg:String): BaseReadModels(book_id,book_name,book_type,tg) {
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    var is_first: String = ""

    var progress: String = ""

    /**
     * Defaults to "2" while every other added field starts empty.
     */
    var is_deep_link: String = "2"

    var deep_link: String = ""

    var error_msg: String = ""

    var error_code: String = ""


    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_Read_Page")
        setPointId("642")
    }


}
