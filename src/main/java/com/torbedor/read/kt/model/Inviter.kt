/*
 * Book invitation details; only prizeAmount is mutable, defaulting to 0.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class Inviter(val bookId: String, val picUrl: String, val linkUrl: String, val bookName: String, val deepRead: Boolean, var prizeAmount: Int = 0,
              val canInvite: Boolean)
