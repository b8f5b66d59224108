/*
 * Holds an id, three nullable InviteUserBean lists, a nullable RecentUser list, a voucher map of
 * string keys to integers, a rule string, and totals of new users and vouchers.
 */
package com.torbedor.read.kt.model

data class ShareInviteBody(
        val id: Int,
        val user_list: ArrayList<InviteUserBean>?,
        val charge_user_list: ArrayList<InviteUserBean>?,
        val read_user_list: ArrayList<InviteUserBean>?,
        val recent_user_list: List<RecentUser>?,
        val voucher_map: Map<String, Int>,
        val rule: String,
        val total_new_user: Int,
        val total_voucher: Int
)
