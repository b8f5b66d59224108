/*
 * Builds the analytics event for a recharge click on the reading page and, in the constructor,
 * picks a content description for it. If PaymentPrizeManager reports a receive prize, the text
 * joins a localized label, the prize text and a countdown. Otherwise it falls back to the first
 * local item of type 16 from QuameVoManager. Either way the text, id and a source tag are
 * serialized through ContentParam into content. When neither source applies, contentText,
 * contentID and content stay null.
 */
package com.torbedor.read.kt.statistic.model

import quamevo.QuameVoManager

import clock.EventClock

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem

import popup.PaymentPrizeManager

/**
 *@FileName ClickReadPageReChargeBlock.kt
 *
 */
class ClickReadPageReChargeBlock : BaseReadModels {

    var is_auto_buy = false
    var icoins_price: String? = ""
    var icoins_balance: String? = ""
    var ivouchers_balance: String? = ""
    var pay_amount: String? = "" //支付金额


    var button: String? = "purchase"

    var recharge_sub_id: String? = ""
    var icoins_recharge: String? = ""
    var ivouchers_recharge: String? = ""
    var payment_method: String? = "none"

    var new_user_ivouchers: String? = "none"

    var top_up_card_ivouchers: String? = "none"
    var contentText: String? = null
    var contentID: String? = null
    var content: String? = null

    constructor(
        book_id: String,
        book_name: String,
        book_type: String,
        tg: String
    ) : super(book_id, book_name, book_type, tg) {
        eventName = "click_Readpage_Recharge_Content"
        pointId = "649"
        block = "章首"
        event_time = EventClock.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

        // activityList may be null, and the safe call sends that case to the else branch.
        val activityList = PaymentPrizeManager.getInstance().getPrizeInfo()

        if (activityList?.receivePrize != null) {
            // countDownNum is multiplied by 1000 before Util.getCountdownTimeText formats it, e.g.
            // 90 becomes 90000. The result is wrapped in parentheses after the prize text.
            contentText = APP.getAppContext().getResources()
                .getString(R.string.retain_person_text) + " " + activityList.receivePrize!!.personRechargeText + " (${
                Util.getCountdownTimeText(
                    activityList.receivePrize!!.countDownNum * 1000
                )
            })"
            contentID = activityList.receivePrize!!.activityId.toString()
            content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "activity"))
        } else
        // no activity prize: report the first local popup item of type 16
        {
            var list: List<SysaLinLocalDataItem>? =
                QuameVoManager.readItems(16)
            // Only the first item's title guards this branch. A null or empty list, or a null
            // title, leaves all three content fields null.
            if (list != null && list.isNotEmpty() && list[0].title != null) {
                // The text is the first item's title and sub_title joined by one space.
                contentText = StringBuilder()
                    .append(QuameVoManager.readItems(16)!![0].title).append(" ")
                    .append(QuameVoManager.readItems(16)!![0].sub_title).toString()
                contentID = list[0].id.toString()
                content = ContentParam.toJsonStr(ContentParam(contentText, 0, contentID, "popup"))
            }
        }


    }

}
