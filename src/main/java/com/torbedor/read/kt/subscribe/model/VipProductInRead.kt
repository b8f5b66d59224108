/*
 * Wraps the subscription products offered while reading in one list container.
 */
package com.torbedor.read.kt.subscribe.model

data class VipProductInRead(
    val list: List<VipProductCashierV2>,
)
