/*
 * Groups the cashier product list, subscription entries and operation recommendation position into
 * one value.
 */
package com.torbedor.read.kt.subscribe.model

/**
 * <p>Title:SubscriptionVipBody </p>
 * 开通自动续费 响应类
 */
data class SubscriptionVipBody(val vip_product_cashier_list: VipProductCashierList,
                          val vip_subscription_info: List<VipSubscriptionInfo>,
                          val operation_rec_position: OperationRecPosition,
) {

    val isShowSubscribed: Boolean
        get() {
            // Even a single subscription entry makes this true; an empty list gives false.
            return vip_subscription_info.isNotEmpty()
        }
}
