/*
 * Models an invitee's campaign progress as a Serializable data class whose fields can be
 * overwritten in place from an InvitationResultEntry.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Invitees(var user: String?, var prizeAmount: Int, var invitedAmount: Int,
                    var countDown: Long = 0, var isCompleteInvitation: Int, var isCompleteRecharge: Int? = 0,
                    var invitedAllAmount: Int = 0, var actId: String?, var rechargeAmount: String = "0", var isNewUser: Boolean) : Serializable {
    var type: Int = 0

    /**
     * Only type 1 counts as cash; the default 0 does not.
     */
    val isCashType: Boolean
        get() = type == 1

    /**
     * A null recharge counts as incomplete, so 1, null and 5000 give true; any countDown of 0
     * gives false.
     */
    fun canShow(): Boolean {
        return isCompleteInvitation == 1 && (isCompleteRecharge == null || isCompleteRecharge != 1) && countDown > 0
    }

    /**
     * Leaves invitedAllAmount and isNewUser unchanged.
     */
    fun setInvitationResult(invitationResultEntry: InvitationResultEntry) {
        user = invitationResultEntry.user
        prizeAmount = invitationResultEntry.prizeAmount
        invitedAmount = invitationResultEntry.invitedAmount
        countDown = invitationResultEntry.countDown
        isCompleteInvitation = invitationResultEntry.isCompleteInvitation
        isCompleteRecharge = invitationResultEntry.isCompleteRecharge
        actId = invitationResultEntry.actId
        rechargeAmount = invitationResultEntry.rechargeAmount
        type = invitationResultEntry.type
    }

}
