/*
 * Carries optional free trial reading text as list item type 14.
 */
package com.torbedor.read.kt.bookdetail.model

/**
 * @param content 免费试读内容
 * */
data class BookModelItemTrialContent(
    val content: String?,
) : BookModelItemCommentBase() {
    override val type: Int
        get() = 14
}
