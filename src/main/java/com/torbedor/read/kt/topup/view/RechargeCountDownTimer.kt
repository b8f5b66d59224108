/*
 * Drives the per-second countdown shown in a RechargePriceInfoView title: each one-second tick
 * rewrites the view's countdownText and re-renders the title, and on finish it cancels itself
 * through the view and clears the limited-time text.
 */
package com.torbedor.read.kt.topup.view

import android.os.CountDownTimer
import com.torbedor.iReader.tools.Util

/**
 * 充值视图计费点倒计时timer
 */
class RechargeCountDownTimer(
    private val millisInFuture: Long,
    private val view: RechargePriceInfoView
) :
    CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        view.countdownText = "(${Util.getCountdownTimeText(millisUntilFinished)})"
        view.setRechargeTitle(view.cashierItem)
    }

    override fun onFinish() {
        view.cancelCountdown()
        view.clearTitleContent()
        view.setRechargeTitle(view.cashierItem)
    }

}
