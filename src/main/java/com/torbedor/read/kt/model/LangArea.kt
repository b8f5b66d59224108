/*
 * Pairs an area with a language; fid defaults to -1 when omitted.
 */
package com.torbedor.read.kt.model

data class LangArea(
        val area: String?,
        val fid: Int = -1,
        val language: String?
)
