package com.torbedor.read.kt.model

/**
 * 书籍详情翻页：选中的位置和该位置的书籍 id
 */
class EventDetailPagerSelected(val position: Int, val bookId: String?)
