/*
 * Builds the get_readpage_vip_block event for a VIP block on the reading page. Content is built
 * from price and product id with index 0 and a fixed "googlepay" value.
 */
package com.torbedor.read.kt.statistic.model

// get_readpage_vip_block
class GetReadpageVipContent(
    val book_type: String?,
    val book_name: String?,
    val chapter: String?,
    val cid: String?,
    bookid: String?,
    productId: String?,
    price : String,
) : EventModel() {
    var content : String ? = null;

    init {
        setEventName("get_readpage_vip_block")

        setPage("reading")
        setPage_type("reading")
        // A null bookid is stored as an empty string rather than the "none" placeholder.
        setPage_key(bookid ?: "")
        setPage_number("1")
        content = ContentParam.toJsonStr(
            ContentParam(
                price,
                0,
                productId,
                "googlepay",
            )
        )
    }
}
