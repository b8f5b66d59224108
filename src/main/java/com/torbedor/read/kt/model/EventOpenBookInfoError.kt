/*
 * Pairs a string bookId with an integer chapId, so the two ids have different types.
 */
package com.torbedor.read.kt.model

class EventOpenBookInfoError(val bookId: String, val chapId: Int)
