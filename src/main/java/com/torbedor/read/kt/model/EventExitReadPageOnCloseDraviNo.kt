package com.torbedor.read.kt.model

/**
 * 关闭窗口时退出阅读页；isUpdate 为 true 时详情页重新记录进入
 */
class EventExitReadPageOnCloseDraviNo(val isUpdate: Boolean)
