package com.torbedor.read.kt.model

/**
 * 书架->隐藏失效弹窗
 */
class EventBookShelfHideRetainFloat
