/*
 * Holds one integer flag, show_dot, which defaults to zero when omitted.
 */
package com.torbedor.read.kt.model

data class UcenterPage(
    val show_dot: Int = 0
)
