/*
 * Reading-page bulk recharge block event. Its page label and page key come from the constructor
 * arguments, and it is stamped with the current time.
 */
package com.torbedor.read.kt.statistic.model

import android.text.TextUtils
import timing.TimeProvider

class getReadpageBulkRechargeBlock(bookName: String?, bookId: String ,pageName:String,actId : String): EventModel() {

    val block_id : String = "bulk_readpage_recharge"

    val block_type :String = "bulk_readpage_recharge"

    init {
        eventName = "get_readpage_bulk_recharge_block"
        block = "章首"
        // An empty pageName falls back to the book name, or to empty text when that is null.
        if(!TextUtils.isEmpty(pageName)){
            page = pageName
        }else{
            page = bookName ?: ""
        }

        page_type = "reading"

        // With actId "a1" and bookId "b2", the key becomes "a1_b2"; an empty actId leaves only the
        // book id.
        if(!TextUtils.isEmpty(actId)){
            page_key = actId+"_"+bookId
        }else{
            page_key = bookId
        }

        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = if ("newbookdetail" == page_type) {
            EnterBookDetailPage.s_page_arrive_key
        } else {
            EnterReadPage.s_page_arrive_key
        }
    }
}
