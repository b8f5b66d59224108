package com.torbedor.read.kt.model

/**
 * 开屏广告请求失败：不再轮询，直接显示缓存中的数据
 */
class EventLaunchCache
