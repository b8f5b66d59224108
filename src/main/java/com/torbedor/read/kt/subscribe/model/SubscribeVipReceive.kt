/*
 * Carries a single nullable description and nothing else.
 */
package com.torbedor.read.kt.subscribe.model

data class SubscribeVipReceive(val desc: String?)
