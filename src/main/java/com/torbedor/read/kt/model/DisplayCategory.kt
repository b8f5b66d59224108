/*
 * Holds two separate lists, integer ids and string names, and nothing here checks that their
 * lengths match.
 */
package com.torbedor.read.kt.model

data class DisplayCategory(val id: List<Int>,val name: List<String>)
