package com.torbedor.read.kt.model

/**
 * 广告解锁章节：收到后付费窗口按广告解锁处理
 */
class EventAdUnlockChapter
