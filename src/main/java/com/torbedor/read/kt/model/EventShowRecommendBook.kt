package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

/**
 * 启动推荐书籍弹窗
 */
class EventShowRecommendBook(val recommendBook: RecommendBook?)
