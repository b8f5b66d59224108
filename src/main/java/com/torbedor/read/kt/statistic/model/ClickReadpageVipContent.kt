/*
 * Records a tap on the VIP purchase button in the reader. Content holds "googlepay_" plus the
 * product id, so a null id yields "googlepay_null".
 */
package com.torbedor.read.kt.statistic.model

class ClickReadpageVipContent constructor(bookid: String?, productId: String?) : EventModel() {

    var content: String? = null

    init {
        setEventName("click_readpage_vip_content")

        setPage("reading")
        setPage_type("reading")
        setPage_key(bookid ?: "")
        setPage_number("1")

        content = ContentParam.toJsonStr(ContentParam("googlepay_${productId}", 0, "purchase", "button"))
    }


}
