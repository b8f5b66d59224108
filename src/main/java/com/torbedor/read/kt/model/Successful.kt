/*
 * Wraps a single boolean success flag, false when not set.
 */
package com.torbedor.read.kt.model

data class Successful(
    val successful: Boolean = false
)
