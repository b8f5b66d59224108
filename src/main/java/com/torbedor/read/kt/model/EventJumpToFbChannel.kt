package com.torbedor.read.kt.model

/**
 * 通知浮窗，用来隐藏 FB 渠道下，免广取消
 */
class EventJumpToFbChannel
