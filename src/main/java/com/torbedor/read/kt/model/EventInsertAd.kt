package com.torbedor.read.kt.model

/**
 * 插屏广告
 */
class EventInsertAd(val event: String = "", val adResult: String ="")
