package com.torbedor.read.kt.model

/**
 * 新用户是否有签到或阅读任务数据
 */
class EventNewUserHasSignData(val hasSignData: Boolean)
