package com.torbedor.read.kt.model

/**
 * 切换用户成功
 */
class EventSwitchUserSucc
