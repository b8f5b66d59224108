/*
 * Holds one invited user's avatar, nickname, creation time, new-user fields and voucher amount,
 * typed as a LoadMoreBean.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

data class InviteUserBean(
        val avatar: String,
        val create_time: String,
        val new_user: String,
        val new_user_group: Int,
        val nick: String,
        val voucher_amount: Int
) : LoadMoreBean()
