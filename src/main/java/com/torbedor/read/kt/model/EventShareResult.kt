/*
 * Pairs a string type with an integer status code.
 */
package com.torbedor.read.kt.model

class EventShareResult(val type: String, val status: Int)
