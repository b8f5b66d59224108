/*
 * Holds one banner entry's image address, link, priority, schedule and titles, and hands img_url
 * to BannerLayout as the banner image through getUrl.
 */
package com.torbedor.read.kt.sysalin.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class SysaLinLocalDataItem (
    val id : Int ,
    val img_url : String = "",
    val native_url : String = "",
    val priority : Int,
    val start_time : String = "",
    val end_time : String = "",
    var isDeleted : Boolean = false,
    var title : String = "" ,
    val sub_title : String = ""
) : BannerLayout.BannerItem {
    override fun getUrl(): String = img_url
    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode and
     * copy ignore it, and copy starts it at 0.
     */
    var dataIndex = 0

    // Compares the content fields, ignoring isDeleted
    fun equals(other : SysaLinLocalDataItem? ) : Boolean {
        // Only an explicit equals call with a SysaLinLocalDataItem? argument reaches this
        // overload, and a null argument gives false; the == operator uses the data-class equals,
        // which also compares isDeleted.
        return other?.let {
            id == it.id &&
                    img_url == it.img_url &&
                    native_url == it.native_url &&
                    priority == it.priority &&
                    start_time == it.start_time &&
                    end_time == it.end_time &&
                    title == it.title &&
                    sub_title == it.sub_title
        } ?: false
    }
}
