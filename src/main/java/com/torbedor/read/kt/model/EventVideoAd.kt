/*
 * Holds three strings that default to empty, and only source may be null.
 */
package com.torbedor.read.kt.model

class EventVideoAd(val source: String? = "", val event: String = "", val adResult: String ="")
