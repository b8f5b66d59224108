package com.torbedor.read.kt.model

/**
 *  绑定手机号
 */
class EventSigned
