package com.torbedor.read.kt.model

/**
 * 书籍加入书架状态变更
 */
class EventUpdateBookOnShelfStatus(val isOnShelf: Boolean)
