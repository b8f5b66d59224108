package com.torbedor.read.kt.subscribe.adapter

/**
 * 订阅页会员商品卡片的间距（单张卡片宽为屏宽减 30dp）
 */
class SubscribeUnSubscribeItemDecoration : HorScrollCardItemDecoration(15f, 10f)
