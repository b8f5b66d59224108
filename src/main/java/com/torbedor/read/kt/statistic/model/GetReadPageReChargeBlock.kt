/*
 * Builds the reader's recharge block event and fills its content from whichever promotion is
 * available. An active payment prize from PaymentPrizeManager takes priority. If there is none,
 * the first local item in group 16 is used. If neither is available, contentText, contentID and
 * content all stay null.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import quamevo.SysaLinLocalData
import popup.PaymentPrizeManager
import timing.TimeProvider

class GetReadPageReChargeBlock(book_id: String, book_name: String, book_type: String, tg: String) : BaseReadModels(book_id, book_name, book_type, tg) {
    var contentText: String? = null
    var contentID: String? = null
    var content: String? = null
    var is_auto_buy = false

    init {
        eventName = "get_Readpage_Recharge_Block"
        pointId = "646"
        block = "章首"
        event_time = TimeProvider.currentTime().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
        val prizeInfo = PaymentPrizeManager.getInstance().getActivityPrizeInfo()
        // The prize branch runs only when prize info exists and has a receivePrize, so the smart
        // cast below is valid.
        if (prizeInfo?.receivePrize != null) {
            val prize = prizeInfo.receivePrize
            // The countdown number is multiplied by 1000 before it is formatted, so 90 is passed
            // as 90000.
            contentText = APP.getAppContext().resources.getString(R.string.retain_person_text) + " " + prize.personRechargeText + " (" + Util.getCountdownTimeText((prize.countDownNum * 1000).toLong()) + ")"
            contentID = prize.activityId.toString()
            // Prize content is typed "activity", while the local item fallback below is typed
            // "popup".
            content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "activity"))
        } else {
            val eItems = SysaLinLocalData.getLocalItems(16)
            if (eItems != null) {
                // An empty list or a null title on the first item leaves all three content fields
                // null.
                if (eItems.isNotEmpty() && eItems[0].title != null) {
                    // The item list is fetched again for the title and subtitle, which are joined
                    // with a space.
                    contentText = SysaLinLocalData.getLocalItems(16)?.get(0)!!.title + " " + SysaLinLocalData.getLocalItems(16)?.get(0)!!.sub_title
                    contentID = eItems[0].id.toString()
                    content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "popup"))
                }
            }
        }
    }
}
