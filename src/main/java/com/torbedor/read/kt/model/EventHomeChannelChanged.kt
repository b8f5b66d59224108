/*
 * Carries channelId as a string rather than an integer.
 */
package com.torbedor.read.kt.model

class EventHomeChannelChanged(val channelId: String)
