package com.torbedor.read.kt.subscribe.adapter

/**
 * 我的页未订阅会员商品卡片的间距（单张卡片宽为屏宽减 30dp）
 */
class MyUnSubscribeItemDecoration : HorScrollCardItemDecoration(15f, 10f)
