/*
 * Immutable mission entry that can serve as a banner item, holding ids, a name, an image and jump
 * URLs.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout

data class ReadMissionConfigBean(
    val id: String,
    val image_url: String,
    val jump_url: String,
    val jump_url_after_start: String,
    val jump_url_before_start: String,
    val mission_id: String,
    val name: String
) : BannerLayout.BannerItem {
    /**
     * The banner gets image_url as its URL; the jump URLs are not used here.
     */
    override fun getUrl(): String {
        return image_url
    }
}
