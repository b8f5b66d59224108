package com.torbedor.read.kt.model

/**
 * 通知书架页更新解锁免广告小红点
 */
class EventCleanDalvaRoDot
