/*
 * Carries one popup's settings and its gift list. getBookId reads the first gift's key.
 * transformGiftList pairs adjacent book gifts by changing the GiftInfo objects in place, so a
 * later call skips items that are already paired.
 */
package com.torbedor.read.kt.model

data class PopupBean(
    val act_type: Int,
    val gift_info: List<GiftInfo>?,
    val id: Int,
    val pop_template: Int?,
    val position: Int,
    val receive_type: Int,
    val sub_title: String? = "",
    val tip: String? = "",
    val title: String? = "",
    val native_url: String? = "",
    val img_url: String? = "",
) {
    /**
     * 获取第一本书的bookid
     */
    fun getBookId(): String {
        // A null or empty gift list gives ""; otherwise the first gift's key is returned, with a
        // null key turned into "".
        return if (gift_info.isNullOrEmpty()) {
            ""
        } else {
            gift_info[0].key.orEmpty()
        }
    }

    fun transformGiftList(): List<GiftInfo> {
        // A null list gives an empty result; otherwise every item, paired or not, is copied in its
        // original order.
        val giftList = gift_info ?: return emptyList()
        val list = ArrayList<GiftInfo>(giftList.size)

        giftList.forEachIndexed { index, giftInfo ->
            val nextIndex = index + 1

            // Example with books A, B, C: A takes B as sibling and B is flagged, so B is skipped;
            // C is last and becomes single.
            if (giftInfo.isBook() && giftInfo.sibling == null && !giftInfo.isSibling){
                if (giftList.size > nextIndex) {
                    val nextGift = giftList[nextIndex]
                    if (nextGift.isBook()) {
                        giftInfo.sibling = nextGift
                        nextGift.isSibling = true
                    }
                }else{
                    // Only a book at the end of the list is marked single; a book followed by a
                    // non-book gets neither flag.
                    giftInfo.isSingle = true
                }
            }

            list.add(giftInfo)
        }

        return list
    }
}
