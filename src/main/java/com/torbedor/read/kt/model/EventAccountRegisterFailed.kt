package com.torbedor.read.kt.model

/**
 * AuthBindPhoneViewModel to use
 */
class EventAccountRegisterFailed
