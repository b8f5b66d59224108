package com.torbedor.read.kt.model

/**
 * 书城底部ab测
 */
class EventAbTestBookStore
