/*
 * Data class, so two instances with the same bookId compare equal.
 */
package com.torbedor.read.kt.model

data class EventOpenBookSuccess(val bookId: String)
