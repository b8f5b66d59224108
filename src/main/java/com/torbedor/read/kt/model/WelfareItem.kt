/*
 * A single welfare entry of list type 4 with a mutable dataPosition starting at zero.
 */
package com.torbedor.read.kt.model

data class WelfareItem(
    val content: String?,
    val id: Int,
    val jump_url: String,
    val name: String?,
    val pic_url: String,
    val activity_type: Int
) : IWelfareListItem(), IWelfareActivityListItem {

    var dataPosition: Int = 0

    override fun getType() = 4
}
