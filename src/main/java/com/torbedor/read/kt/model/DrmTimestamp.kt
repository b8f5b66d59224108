/*
 * Wraps one nullable timestamp that is kept as a string and not parsed here.
 */
package com.torbedor.read.kt.model

data class DrmTimestamp(
        val timeStamp: String?
)
