/*
 * Describes one gift entry whose kind is read from the gift_type codes in the companion object.
 * The sibling, isSibling and isSingle fields are mutable, so callers can link or flag entries
 * after construction.
 */
package com.torbedor.read.kt.model

data class GiftInfo(
    val btn_content: String?,
    val btn_receive: String?,
    val btn_unreceive: String?,
    val receive: Boolean,
    val content: String?,
    val discount: String?,//折扣
    val expire_time: String?,
    val gift_type: Int,//礼品类型 1.赠书 2.优惠券
    val id: Int,//礼品ID
    val img_url: String?,
    val key: String?,
    val native_url: String?,//跳转链接
    val sort: Int,//排序序号
    val book_full_name: String?,// 书名
    val book_type: Int,// 赠书类型
    var sibling: GiftInfo?,
    var isSibling: Boolean = false,
    var isSingle: Boolean = false
) {

    /**
     * Both give-book (1) and recommend-book (4) count as books.
     */
    fun isBook(): Boolean {
        return gift_type == GIFT_TYPE_GIVE_BOOK || gift_type == GIFT_TYPE_RECOMMEND_BOOK
    }

    /**
     * Only code 2 counts as a coupon, so codes 5, 6 and 7 are neither books nor coupons.
     */
    fun isCoupon(): Boolean {
        return gift_type == GIFT_TYPE_COUPON
    }

    companion object {
        const val GIFT_TYPE_GIVE_BOOK = 1
        const val GIFT_TYPE_COUPON = 2
        const val GIFT_TYPE_JUMP = 6
        const val GIFT_TYPE_RECOMMEND_BOOK = 4
        const val GIFT_TYPE_TOAST = 5
        const val GIFT_TYPE_TOAST_JUMP = 7
    }

}
