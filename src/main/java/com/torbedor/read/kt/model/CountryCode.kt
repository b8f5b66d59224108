/*
 * Describes one country entry through three non-null string fields.
 */
package com.torbedor.read.kt.model

data class CountryCode(
    val code: String,
    val country: String,
    val country_code: String
)
