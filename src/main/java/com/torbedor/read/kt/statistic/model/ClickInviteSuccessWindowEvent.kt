/*
 * Records a click on the invite success popup. One value is chosen from the cold-launch, auto and
 * cash flags and is written to page_key, window_name and window_type. The primary constructor runs
 * init while isColdLaunch is still false, so init only picks among the four bind variants. The
 * secondary constructor then stores isColdLaunch and, when it is true, overwrites those three
 * fields with the cold-launch value. Callers that need the cold-launch key must use the
 * five-argument constructor.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 * 点击邀请成功弹窗
 */
class ClickInviteSuccessWindowEvent(
    actId: String,
    isAuto: Boolean = false,
    contentStr: String,
    isCashType: Boolean
) : EventModel() {
    var isAuto = false

    var window_name: String = ""
    var window_type: String = ""
    var window_config_id: String = ""
    var content: String?

    var isCashType: Boolean

    private var isColdLaunch = false

    init {
        this.isAuto = isAuto
        this.isCashType = isCashType
        eventName = "click_window"
        page_type = "popup_window"
        //弹窗页面id
        //普通用户手动埋点：bind_invite_code
        //普通用户自动埋点：bind_invite_code_auto
        //现金模式用户手动埋点：bind_cash_invite_code
        //现金模式用户自动埋点：bind_cash_invite_code_auto
        //用户冷启动报名：cash_pull_new_recharge
        val pageKey = when {
            isColdLaunch -> {
                "cash_pull_new_recharge"
            }
            // For example, isAuto true with isCashType false gives "bind_invite_code_auto", and
            // both flags false fall to the else branch, giving "bind_invite_code".
            this.isAuto -> {
                if (this.isCashType) {
                    "bind_cash_invite_code_auto"
                } else {
                    "bind_invite_code_auto"
                }
            }
            else -> {
                if (this.isCashType) "bind_cash_invite_code" else "bind_invite_code"
            }
        }
        page_key = pageKey
        window_name = pageKey
        window_type = pageKey
        // actId goes into window_config_id unchanged for every variant.
        window_config_id = actId
        event_time = TimeUtil.currentTime().toString()
        content = ContentParam.toJsonStr(
            ContentParam(
                contentStr,
                0,
                contentStr,
                "button"
            )
        )
    }

    /**
     * The default for isAuto on the primary constructor does not apply here, so all five arguments
     * must be passed.
     */
    constructor(
        actId: String,
        isAuto: Boolean,
        contentStr: String,
        isCashType: Boolean,
        isColdLaunch: Boolean
    ) : this(actId, isAuto, contentStr, isCashType) {
        this.isColdLaunch = isColdLaunch
        // init 中 isColdLaunch 尚未赋值，冷启动报名时在此设置弹窗页面id
        if (isColdLaunch) {
            // Only the three key fields are replaced; window_config_id, content and event_time
            // keep the values init set.
            page_key = "cash_pull_new_recharge"
            window_name = "cash_pull_new_recharge"
            window_type = "cash_pull_new_recharge"
        }
    }

    override fun isPopWindowEvent(): Boolean {
        return true
    }
}
