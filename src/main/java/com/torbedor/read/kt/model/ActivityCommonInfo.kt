/*
 * Groups three optional nested info objects; @Keep stops code shrinking from removing or renaming
 * them.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityCommonInfo(
        val invitationEntry: InvitationEntry?,//邀请
        val recharge_floatingwindow: FloatingWindow?,
        val toRetain: ActivityPrizeInfo?
)
