package com.torbedor.read.kt.model

/**
 *  最后一页事件，到达尾页的时候需要判断
 */
class EventLastPageAction
