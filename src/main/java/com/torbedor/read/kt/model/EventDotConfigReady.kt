package com.torbedor.read.kt.model

/**
 * 红点配置就绪
 */
class EventDotConfigReady {
    // 书架签到图标动画
    var enableSignIconAnim: Boolean = false

    // 延迟解锁章节列表红点
    var showDalvaRoDot: Boolean = false

    // 个人中心红点
    var showUserCenterDot: Boolean = false
}
