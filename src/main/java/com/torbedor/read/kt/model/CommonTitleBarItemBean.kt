package com.torbedor.read.kt.model

/**
 *  CommonTitelBar
 */
data class CommonTitleBarItemBean(
    val name: String? = ""
) : IWelfareListItem() {


    /**
     * @return the common title view type
     */
    override fun getType(): Int = 2
}
