/*
 * Carries one invitation result; it shows only when the invitation is complete, recharge is not
 * complete and the countdown is positive.
 */
package com.torbedor.read.kt.model

import android.os.SystemClock
import androidx.annotation.Keep

@Keep
data class InvitationResultEntry(
        var actId: String?,
        val countDown: Long,
        val invitedAmount: Int,
        var isCompleteInvitation: Int,
        val isCompleteRecharge: Int,
        val linkUrl: String?,
        val picUrl: String?,
        val prizeAmount: Int,
        val invCode: String,
        var rechargeAmount: String = "0",
        val user: String?,
        var taskId: String?,
        var type: Int
) {

    fun isCashType(): Boolean {
        return this.type == 1
    }

    /**
     * Records elapsed-realtime millis at creation; it is declared in the body, so equals ignores
     * it and a copy gets a fresh reading.
     */
    var timeTemp = SystemClock.elapsedRealtime()

    fun canShow(): Boolean {
        return isCompleteInvitation == 1 && isCompleteRecharge != 1 && countDown > 0L
    }
}
