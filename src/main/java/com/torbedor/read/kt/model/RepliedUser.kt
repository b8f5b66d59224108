/*
 * An immutable pair of non-null strings: a name and a nick.
 */
package com.torbedor.read.kt.model

data class RepliedUser(
    val name: String,
    val nick: String
)
