package com.torbedor.read.kt.model

/**
 * 体验充值钱隐藏浮标
 */
class EventFristChargeHideFloat
