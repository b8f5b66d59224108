package com.torbedor.read.kt.subscribe.adapter

/**
 * 我的页已订阅会员卡片的间距（单张卡片宽为屏宽减 40dp）
 */
class SubscribeItemDecoration : HorScrollCardItemDecoration(20f, 10f)
