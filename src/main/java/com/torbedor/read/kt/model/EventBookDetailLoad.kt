package com.torbedor.read.kt.model

/**
 * 书籍详情加载完成；loaded 为 true 时详情数据已就绪
 */
class EventBookDetailLoad(val loaded: Boolean)
