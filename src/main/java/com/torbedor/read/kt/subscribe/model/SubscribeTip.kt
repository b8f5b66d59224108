/*
 * Holds a tip's description and link, with highlight text that can be reassigned.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeTip(var highLight: String, val url: String, val desc: String)
