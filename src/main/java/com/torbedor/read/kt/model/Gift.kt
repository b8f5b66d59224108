/*
 * Holds one gift's id, type, picture URL and an amount kept as text.
 */
package com.torbedor.read.kt.model

data class Gift(
        val amount: String,
        val gift_id: Int,
        val pic_url: String,
        val type_id: Int,
        val type_name: String
)
