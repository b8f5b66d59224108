/*
 * Holds the details of a pending one-time or subscription purchase and checks whether its SKU and
 * type can be bought. The companion turns data into short string keys through MD5: getParamKey
 * hashes the whole parameter set with the current time, and getAccountMd5 hashes the current
 * account's user name. Both cut results to 64 characters and fall back to the current time in
 * milliseconds when the hash comes back empty.
 */
package com.torbedor.read.kt.pay.model

import android.text.TextUtils
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.MD5

/**
 * 待支付实体类
 *
 */
data class ParamOnPurchase(
    val skuType: String,//购买类型 "inapp":一次性购买
    val skuId: String, //商品 ID
    val amount: String, //购买时价格 1.00 元
    val redeemCode: String?,//续费兑换码
    val useVoucherId: Int,//购买时使用的代金券id
    val sendVoucherPrice: Float,//购买时赠送的代金券面额
    val rechargePage: String?,//充值页面id(非必传)
    val rechargePageKey: String?,//充值页面打开唯一key(非必传)
    val builtInVoucherID: Int,//购买时使用的内置代金券id
    val actType: String?,//活动类型
    val gearId: String?,//活动档位id
    val actId: String?,//活动id
    val recharge_page: String?,//充值页面id
    val recharge_page_key: String?,//充值页面打开唯一key
    val source: String?,//一级来源
    val sub_source: String?,//二级来源
    val subscribeScene: String?,//订阅场景
    val productId: String?,// 书籍id+章节index
    val bookId : String?   // 书籍id
) {
    /**
     * Only "subs" counts as a renewal; "inapp" or any other value gives false.
     */
    fun isRenew(): Boolean {
        return "subs" == skuType
    }

    //判断 SkuId 的合法性（字母或者字母+数字）及购买类型
    fun isValid(): Boolean {
        // For example, "vip01" passes, while "" or "12345" fails.
        return !TextUtils.isEmpty(skuId)
                && !TextUtils.isDigitsOnly(skuId) //不能完全是数字
                && ("inapp" == skuType || "subs" == skuType)
    }

    companion object {
        const val MAX_KEY_PARAM_ON_PURCHASE_LEN = 64

        /**
         * 每次调用生成新的 key
         *
         */
        fun getParamKey(param: ParamOnPurchase): String {
            // The template uses the data class toString of every field plus the time, so two equal
            // parameter sets still get different keys.
            var key = MD5.getMD5("$param${System.currentTimeMillis()}")
            if (key.length > MAX_KEY_PARAM_ON_PURCHASE_LEN) {
                key = key.substring(0, MAX_KEY_PARAM_ON_PURCHASE_LEN)
            } else if (TextUtils.isEmpty(key)) {
                // An empty hash is replaced by the time, so callers never receive an empty key.
                key = System.currentTimeMillis().toString()
            }
            return key
        }


        /**
         * 用户名的MD5值
         *
         */
        fun getAccountMd5(): String {
            var accountMd5 = MD5.getMD5(Account.getInstance().userName)
            if (TextUtils.isEmpty(accountMd5)) {
                accountMd5 = System.currentTimeMillis().toString()
            } else {
                // Truncation only applies to a non-empty hash; the time fallback is returned as
                // is.
                if (accountMd5.length > MAX_KEY_PARAM_ON_PURCHASE_LEN) accountMd5 =
                    accountMd5.substring(0, MAX_KEY_PARAM_ON_PURCHASE_LEN)
            }
            return accountMd5
        }
    }
}
