package com.torbedor.read.kt.model

/**
 * 福利页活动 banner 被关闭
 */
class EventCloseWelfareBanner
