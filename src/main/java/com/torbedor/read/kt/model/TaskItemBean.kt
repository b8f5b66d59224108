/*
 * Describes one task entry with optional gift, status, target and op data. Each helper searches
 * gift_list for the first gift whose type_id is TYPE_VOUCHER and reads one field of it, returning
 * a default when the list is null or holds no voucher.
 */
package com.torbedor.read.kt.model

data class TaskItemBean(
        val description: String,
        val display_name: String,
        val gift_list: List<Gift>?,
        val id: String,
        val op_info: OpInfo?,
        val status: Status?,
        val target_info: TargetInfo?,
        val show_type: String
) {
    fun getGiftId(): Int {
        var firstGift = gift_list?.firstOrNull { it.type_id == TYPE_VOUCHER }
        firstGift?.let {
            return it.gift_id
        }
        return 0
    }

    fun getIVouchers(): String {
        var firstGift = gift_list?.firstOrNull { it.type_id == TYPE_VOUCHER }
        firstGift?.let {
            return it.amount ?: ""
        }
        return ""
    }

    /**
     * A non-numeric amount such as "abc" makes toInt throw, which is caught here to return 0; "12"
     * gives 12.
     */
    fun getIVouchersInt(): Int {
        var firstGift = gift_list?.firstOrNull { it.type_id == TYPE_VOUCHER }
        try {
            return (firstGift?.amount ?: "0").toInt()
        }catch (e: Exception) {
            return 0
        }
    }

    fun getIVouchersPicUrl(): String {
        var firstGift = gift_list?.firstOrNull { it.type_id == TYPE_VOUCHER }
        firstGift?.let {
            return it.pic_url ?: "https://"
        }
        return "https://"
    }

    companion object {
        const val TYPE_EXP = 530
        const val TYPE_VOUCHER = 9047
        const val TYPE_ICOIN = 284

        /**
         * Negative, unlike the gift type codes above.
         */
        const val TYPE_INVITE_NEW = -1
        const val TYPE_INVITE_NEW_CASH = -2
    }
}
