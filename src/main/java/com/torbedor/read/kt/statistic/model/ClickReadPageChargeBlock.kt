package com.torbedor.read.kt.statistic.model

import time.TimeSource

/**
 * Book fields go to BaseReadModels; the balance and pay fields start empty and are set by the
 * caller after construction.
 */
class ClickReadPageChargeBlock(book_id:String,book_name:String,book_type:String,tg:String) : BaseReadModels(book_id, book_name, book_type, tg) {
    var is_auto_buy:Boolean = false//充电券模块:是否开启自动购买
    var icoins_price:String? = "" //充电卷模块价格单位iCion, size: String
    var coupon_name:String? = ""//充电券名字, size: String
    var icoins_balance:String? = ""//充电前得iCion, size: String
    var ivouchers_balance:String? = ""//充电前得点券, size: String
    var icoins_pay_amount:String? = ""//充电的iCion, size: String
    var ivouchers_pay_amount:String? = ""//充电的点券, size: String
    var button:String? = ""//按钮内容, size: String


    init {
        eventName = "click_Readpage_Charge_Content"
        // The point id is a fixed value passed along with the event as it stands.
        pointId = "648"
        block = "章首"
        event_time = TimeSource.INSTANCE.now().toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key

    }
}
