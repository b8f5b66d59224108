/*
 * Holds a subscription offer's prices, discount, fee id and amount, and converts its banner URLs
 * to banner items.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class SubscriptionInfoBody(
    val banner_list: List<String>?,
    val base_price_show: String,
    val discount: String,
    val fee_id: String,
    val price_show: String,
    val amount: Float
) {
    fun getImageUrls(): List<BannerLayout.BannerItem> {
        val list = ArrayList<BannerLayout.BannerItem>()
        // A null banner_list yields an empty list; each URL becomes one item, in order.
        banner_list?.let {
            it.forEach { url ->
                list.add(BannerLayout.BannerItem {
                    url
                })
            }
        }
        return list
    }
}
