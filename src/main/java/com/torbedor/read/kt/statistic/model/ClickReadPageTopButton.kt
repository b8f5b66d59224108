/*
 * Describes a tap on a button in the reading page's top bar as an analytics event. The constructor
 * sets the fixed event name and page type and keys the event by book id. The companion factory
 * then fills the book, chapter and button details, with the BUTTON_TYPE constants as the known
 * button values.
 */
package com.torbedor.read.kt.statistic.model

import clock.EventClock

/**
 *@FileName ClickReadPageTopButton.kt
 *@Description 阅读页 - 点击顶部功能区按钮
 *
 */
open class ClickReadPageTopButton : EventModel {

    /**
     * Both a null and an omitted bookid give page_key "0".
     */
    constructor(bookid: String? = "0") : super() {
        eventName = "click_readpage_top_button"
        page_type = "reading"
        page_key = bookid ?: "0"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }


    var book_type: String? = ""
    var book_name: String? = ""
    var chapter: String? = ""
    var cid: String? = ""
    var tg: String? = ""
    var button: String? = ""

    companion object {

        const val BUTTON_TYPE_ADD_SHELF = "addShelf"
        const val BUTTON_TYPE_ADD_MORE = "more"
        const val BUTTON_TYPE_BULK_CHARGE = "bulkCharge"

        fun getClickReadPageTopButton(
            bookId: String?,
            bookType: String,
            booName: String,
            chapterParm: String?,
            cidParam: String,
            tgParam: String?,
            buttonParam: String
        ): ClickReadPageTopButton {
            val model = ClickReadPageTopButton(bookId)
            model.book_type = bookType
            model.book_name = booName
            model.chapter = chapterParm ?: ""
            model.cid = cidParam
            model.tg = tgParam
            model.button = buttonParam
            // These two lines run again after the constructor set them, so the factory result
            // carries a fresh time and the current arrive key.
            model.event_time = EventClock.now().toString()
            model.page_arrive_key = EnterReadPage.s_page_arrive_key
            return model
        }
    }

}
