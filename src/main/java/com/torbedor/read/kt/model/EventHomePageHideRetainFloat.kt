package com.torbedor.read.kt.model

/**
 * 首页->隐藏失效弹窗
 */
class EventHomePageHideRetainFloat
