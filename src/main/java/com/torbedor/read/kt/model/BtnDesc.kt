/*
 * Pairs a button's text, which may be reassigned or null, with the user's read status.
 */
package com.torbedor.read.kt.model

data class BtnDesc(
        var btnDesc: String?,
        val userReadStatus: String
)
