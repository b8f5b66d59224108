/*
 * Holds an operation's type with a URL and its description.
 */
package com.torbedor.read.kt.model

data class OpInfo(
    val type: String,
    val url: String,
    val url_desc: String
)
