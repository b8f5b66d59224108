/*
 * Carries the popup's button text, content, title and picture, each nullable.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityPopupBean(
        val buttonContent: String?,
        val content: String?,
        val pic: String?,
        val title: String?
)
