package com.torbedor.read.kt.model

/**
 * 非阅读器页面执行完横幅弹窗按钮，执行消费（阅读器、会员）
 */
class EventShowFeeTpl
