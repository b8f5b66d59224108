/*
 * Wraps a single integer success value, zero when not set.
 */
package com.torbedor.read.kt.model

data class SuccessfulInt(
    val successful: Int = 0
)
