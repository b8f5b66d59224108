package com.torbedor.read.kt.model

/**
 * AccountManager#initAccountInfo()
 * 回调后才可调用AccountManager#getToken()
 *
 * AbsReadActivity#OnCreate()
 */
class EventAccountReady
