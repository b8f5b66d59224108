/*
 * Holds an invitee's new-user flag, prize and invitation state, with mutable completion, actId and
 * rechargeAmount fields; rechargeAmount defaults to 0 when omitted, and the class supports Java
 * serialization.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ActivityInvitees(
    val isNewUser: Boolean,
    val prizeAmount: Int,
    var isCompleteInvitation: Int,
    var actId: String?,
    var rechargeAmount: Int = 0
): Serializable
