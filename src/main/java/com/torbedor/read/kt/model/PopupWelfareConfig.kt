/*
 * Text for a welfare popup: title, description and tips, plus its id and type.
 */
package com.torbedor.read.kt.model

data class PopupWelfareConfig(
    val title: String?,
    val desc: String?,
    val tips: String?,
    val popId: Int,
    val popType: Int?,
)
