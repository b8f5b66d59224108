/*
 * Logs the popup shown after an invite is bound. The three-argument constructor picks one key from
 * the auto and cash flags and copies it into page_key, window_name and window_type. The
 * four-argument constructor delegates to it and then, on a cold launch, overwrites those three
 * with the recharge key.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

class ShowInviteSuccessWindowEvent : EventModel {
    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    var isAuto:Boolean = false
    var isCashType:Boolean = false
    private var isColdLaunch:Boolean = false

    /**
     * On a cold launch, window_config_id keeps actId; only the three name fields change.
     */
    constructor(actId:String,auto:Boolean = false,cash: Boolean,coldLaunch:Boolean):this(actId, auto, cash){
        isColdLaunch = coldLaunch
        // the delegated constructor computed the key before isColdLaunch was known
        if(isColdLaunch){
            page_key = "cash_pull_new_recharge"
            window_name = "cash_pull_new_recharge"
            window_type = "cash_pull_new_recharge"
        }
    }

    /**
     * With no primary constructor, this block runs right after super() in the three-argument
     * constructor, which the other one calls. So eventName and page_type are already set before
     * any constructor body runs.
     */
    init {
        eventName = "popup_window"
        page_type = "popup_window"
    }

    constructor(actId:String,auto:Boolean = false,cash: Boolean):super(){
        isAuto = auto
        isCashType = cash
        window_name = ""
        window_type = ""
        window_config_id = ""
        // For example, auto true and cash true give "bind_cash_invite_code_auto", auto false and
        // cash true give "bind_cash_invite_code", and both false give "bind_invite_code".
        var key = if(isColdLaunch){
            "cash_pull_new_recharge"
        }else if(isAuto){
            if(isCashType) "bind_cash_invite_code_auto" else "bind_invite_code_auto"
        }else if(isCashType){
            "bind_cash_invite_code"
        }else{
            "bind_invite_code"
        }
        page_key = key
        window_name = key
        window_type = key
        window_config_id = actId
        event_time = TimeUtil.currentTime().toString()
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
