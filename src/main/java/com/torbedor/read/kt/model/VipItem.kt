/*
 * Describes one purchasable VIP product from server-style fields and turns it into a ChargeBean
 * for charging, with the item itself stored in that bean.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import java.io.Serializable
import util.StringUtil

data class VipItem(
    val actual_amount_show: String?,
    val amount: String = "0",
    val botton: String?,
    val content: String?,
    val fee_id: String?,
    val name: String?,
    val sub_content: String?,
    val sub_name: String?,
    val order: String = "0",
    val is_recommend: Int = 0
) : Serializable {
    /**
     * toInt throws NumberFormatException when order is not an integer string; the default gives 0.
     */
    val orderInt: Int
        get() = order.toInt()
    /**
     * Validity depends only on fee_id.
     */
    val isValid: Boolean
        get() = StringUtil.isNotNullString(fee_id)


    /**
     * 构造一个ChargeBean
     */
    fun toChargeBean(): ChargeBean {
        val chargeBean = ChargeBean()
        chargeBean.mVipItem = this;
        chargeBean.mIsRecommend = is_recommend;
        //内容
        chargeBean.mContent = name
        //充值类型
        chargeBean.mRechargeType = 2
        //显示金额
        chargeBean.mAmoutShow = actual_amount_show;
        //金额
        chargeBean.mAmount = amount.toDouble()
        //FeeID
        chargeBean.mFeeID = fee_id;
        return chargeBean;
    }


}
