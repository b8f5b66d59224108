/*
 * Holds an immutable content string paired with a language string.
 */
package com.torbedor.read.kt.model

data class BtnDescX(
    val content: String,
    val language: String
)
