/*
 * Leave-reader event: BaseReadModels holds the book fields, and this class sets leave_Read_Page,
 * point id 643 and the reader's arrive key.
 */
package com.torbedor.read.kt.statistic.model

//             离开阅读页
class LeaveReadPage(book_id: String, book_name: String, book_type: String, tg: String) : BaseReadModels(book_id, book_name, book_type, tg) {
    var progress = ""

    init {
        setEventName("leave_Read_Page")
        setPointId("643")
        setPage_arrive_key(EnterReadPage.s_page_arrive_key)
    }
}
