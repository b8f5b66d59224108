/*
 * Data class holding only a nullable id.
 */
package com.torbedor.read.kt.model

data class Operation(
        val id: String?
)
