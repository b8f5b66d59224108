/*
 * Pairs inviter and invitee details into one record; either side may be null when absent.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityInvitationEntry(
    val inviter: ActivityInviter?,
    val invitees: ActivityInvitees?
)
