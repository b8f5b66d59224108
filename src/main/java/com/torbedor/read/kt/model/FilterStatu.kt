/*
 * Pairs a name with a status string that may be null.
 */
package com.torbedor.read.kt.model

data class FilterStatu(
    val name: String,
    val status: String?
)
