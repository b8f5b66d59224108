/*
 * Plain record of an activity with a picture, content text and link URL.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class luckDrawActivity(
    val id: Int,
    val name: String,
    val headPicUrl: String,
    val content: String,
    val linkUrl: String
)
