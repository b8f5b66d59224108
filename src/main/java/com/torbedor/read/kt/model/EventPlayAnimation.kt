package com.torbedor.read.kt.model

/**
 * 个人中心充值动画：isPlay 为 true 时播放，否则停止
 */
class EventPlayAnimation(val isPlay: Boolean)
