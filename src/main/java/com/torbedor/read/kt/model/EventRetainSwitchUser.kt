package com.torbedor.read.kt.model

/**
 * 切换用户
 */
class EventRetainSwitchUser
