package com.torbedor.read.kt.model

/**
 * 会员订阅失败
 */
class EventVipSubscriceFailed
