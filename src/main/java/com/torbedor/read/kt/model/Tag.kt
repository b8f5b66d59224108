/*
 * Holds a single tag, identified only by its name string.
 */
package com.torbedor.read.kt.model

data class Tag(
    val name: String
)
