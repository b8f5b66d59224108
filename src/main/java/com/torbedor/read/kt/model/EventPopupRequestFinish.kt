package com.torbedor.read.kt.model

/**
 * 书架弹窗广告等数据请求完成，立即更新唯一小红点
 */
class EventPopupRequestFinish
