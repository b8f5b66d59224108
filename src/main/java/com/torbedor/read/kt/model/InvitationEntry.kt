/*
 * Pairs an inviter and invitees with an activity ID and type, pushing that type into the invitees
 * when built.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class InvitationEntry(
    var inviter: Inviter?,
    var invitees: Invitees?,
    val actId: String,
    val type: Int
) {

    init {
        // Runs only at construction, so invitees assigned later do not receive this type.
        invitees?.type = type
    }

    fun isCashType(): Boolean {
        return this.type == 1
    }

    //是相同的活动（ID 相同 或者 type 相同）
    fun isSameAct(entry: InvitationEntry?): Boolean {
        if (entry == null) return false
        return this.type == entry.type || this.actId == entry.actId
    }
}
