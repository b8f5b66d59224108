package com.torbedor.read.kt.model

/**
 * 12 荐书标签模板关闭后，将已选择标签上传服务器成功
 */
class EventUpLoadTagsSuccess
