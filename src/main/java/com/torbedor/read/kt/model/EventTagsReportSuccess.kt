package com.torbedor.read.kt.model

/**
 * 提交“选择个人标签”，“选择个人标签”界面消失。
 */
class EventTagsReportSuccess
