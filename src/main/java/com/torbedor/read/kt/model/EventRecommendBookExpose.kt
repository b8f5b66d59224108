package com.torbedor.read.kt.model

/**
 * 24综合分中VIP推荐书籍Banner位曝光 上报
 */
class EventRecommendBookExpose
