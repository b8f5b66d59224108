package com.torbedor.read.kt.model

/**
 * 书籍详情页->隐藏失效弹窗
 */
class EventHideRetainFloat
