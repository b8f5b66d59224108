/*
 * A titled group of welfare items that reports list item type 3.
 */
package com.torbedor.read.kt.model

data class Welfare(
    val conf_id: Int,
    val group_id: Int,
    val group_name: String? = "",
    val group_type: Int,
    val item_list: List<WelfareItem>?
) : IWelfareListItem() {

    override fun getType() = 3
}
