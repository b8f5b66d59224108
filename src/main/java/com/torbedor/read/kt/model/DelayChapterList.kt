/*
 * Holds a single mutable show_dot flag, which defaults to 0 when omitted.
 */
package com.torbedor.read.kt.model

data class DelayChapterList(
    var show_dot: Int = 0
)
