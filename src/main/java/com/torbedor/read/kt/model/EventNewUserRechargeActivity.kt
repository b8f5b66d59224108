package com.torbedor.read.kt.model

/**
 * New user recharge activity appear
 */
class EventNewUserRechargeActivity
