/*
 * Describes one subscription product offered for purchase: its identifiers, an optional
 * introductory price and whether it is allowed, the display strings and icons, and whether the
 * product starts selected.
 */
package com.torbedor.read.kt.subscribe.model

import com.torbedor.read.kt.model.PkMineTitleShow
import com.torbedor.read.kt.model.PkRightShow
import java.util.ArrayList

/**
 * Only the three var fields can be reassigned after construction; all the other fields stay fixed.
 */
data class VipProductCashierV2(
    val productId: String,
    val externalProductId: String,
    val isIntroducePriceAllowed: Boolean?,
    val introducePrice: IntroducePrice?,
    val pkTitleShow: List<SubscriptionTitleShow>?,
    val pkUpperShow: String?,
    val pkAmountShow: String?,
    val pkLowerShow: String?,
    val pkButtonShow: String?,
    val introducePriceShow: String?,
    val pkRightShow: ArrayList<PkRightShow>?,
    val pkMineTitleShow: List<PkMineTitleShow>?,
    var pkMineButtonShow: String,
    val pkIconShow: String?,
    var pkEntryShow: String?,
    var pkBottomIconShow: String?,
    val selectItem: Boolean,
)
