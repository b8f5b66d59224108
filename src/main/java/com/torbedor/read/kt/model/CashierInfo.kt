/*
 * Wraps a nullable list of VipProductCashierV2 entries; @Keep stops shrinking tools from removing
 * or renaming it.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2

@Keep
data class CashierInfo(
        val list: List<VipProductCashierV2>?
)
