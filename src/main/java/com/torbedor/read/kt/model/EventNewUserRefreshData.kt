package com.torbedor.read.kt.model

/**
 * 新用户福利数据需要重新加载
 */
class EventNewUserRefreshData
