package com.torbedor.read.kt.model

/**
 * 悬浮框或 banner 被关闭：id 为关联视图的 tag，spot 和 kind 为其位置和类型
 */
class EventLoadFloatAndBannerRemove(val id: Int, val spot: Int, val kind: Int)
