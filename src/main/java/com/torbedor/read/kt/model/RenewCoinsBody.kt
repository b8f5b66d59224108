/*
 * Holds required UserInfo with a RenewCoinV2 list and UserRenewInfo, either of which may be null.
 */
package com.torbedor.read.kt.model

data class RenewCoinsBody(
    val renewCoinList: List<RenewCoinV2>?,
    val userInfo: UserInfo,
    val userRenewInfo: UserRenewInfo?
)
