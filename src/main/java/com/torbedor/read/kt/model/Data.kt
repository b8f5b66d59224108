/*
 * Wraps a single payload of any type under a data field.
 */
package com.torbedor.read.kt.model

data class Data<T>(
        val data: T
)
