package com.torbedor.read.kt.model

import androidx.annotation.Keep

/**
 *标签
 */
@Keep
data class BookTag(
        val bookId: String?,
        val tag: String?,
        val bookUpdateTime: Long? //时间戳
)
