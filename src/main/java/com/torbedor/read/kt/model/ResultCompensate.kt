/*
 * Pairs an integer code with a string body; neither may be null.
 */
package com.torbedor.read.kt.model

data class ResultCompensate(
    val code: Int,
    val body: String
)
