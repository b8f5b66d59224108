package com.torbedor.read.kt.model

/**
 *  账户(一次请求一次)悬浮框和banner 数据 结果
 */
class EventLoadFloatAndBannerResult
