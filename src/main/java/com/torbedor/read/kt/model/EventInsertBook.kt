package com.torbedor.read.kt.model

/**
 * 插入一本书
 */
class EventInsertBook(val bookId: Int = 0, val bookName: String = "")
