/*
 * Event for the read-page bulk-purchase popup. The book details go to BaseReadModels, and init
 * fixes the name, point id 644, block "none", the timestamp and EnterReadPage's shared arrive key.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *  Description: 阅读页批量购买弹窗事件
 */
class PopUpReadPageBulkChargeWindow(book_id:String , book_name:String , book_type:String, tg:String) : BaseReadModels(book_id, book_name, book_type, tg){

    init {
        eventName = "popup_Readpage_BulkCharge_Window"
        pointId = "644"
        block = "none"

        event_time = TimeUtil.currentTimestamp().toString() //事件发生时间，时间格式Timestamp
        page_arrive_key = EnterReadPage.s_page_arrive_key //页面到达唯一key
    }

}
