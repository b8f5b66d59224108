/*
 * One hot word with its display style, link type and link address.
 */
package com.torbedor.read.search.model

data class HotWordItem(
        val word: String,
        val style: Int,
        val url_type: String,
        val url: String,
)
