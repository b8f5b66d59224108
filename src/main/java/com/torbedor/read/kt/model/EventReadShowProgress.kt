package com.torbedor.read.kt.model

/**
 * 阅读进度显示方式变更
 */
class EventReadShowProgress(val pageMode: Int)
