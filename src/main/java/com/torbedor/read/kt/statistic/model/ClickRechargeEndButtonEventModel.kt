/*
 * Records a tap on the top-up button at the bottom of the recharge page, passing tag, actionId and
 * taskId into the content JSON.
 */
package com.torbedor.read.kt.statistic.model

import timing.TimeProvider

@Suppress("LocalVariableName")
class ClickRechargeEndButtonEventModel(tag: String, actionId: String, taskId: String) : EventModel() {
    var button: String = "TOP UP"
    var pay_amount: String = ""
    var recharge_sub_id: String = ""
    var icoins: String = ""
    var ivouchers: String = ""
    var recharge_type: String = ""
    var content: String? = null

    init {
        setEventName("click_Recharge_End_Button")
        setPointId("638")
        setPage("充值页")
        setBlock("底部")
        setPage_type("recharge")
        // init runs after the property initializers, so button ends up "top up", not "TOP UP".
        button = "top up"
        setEvent_time(TimeProvider.currentTime().toString())
        setPage_arrive_key(EnterRechargeEventModel.s_page_arrive_key)

        content = ContentParam.toJsonStr(ContentParam(tag, 0, actionId, taskId))
    }
}
