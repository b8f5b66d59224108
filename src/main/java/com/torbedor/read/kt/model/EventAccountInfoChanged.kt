/*
 * Carries a non-null UserInfo in a plain class, so two instances compare by identity, not by
 * content.
 */
package com.torbedor.read.kt.model

class EventAccountInfoChanged(val userInfo: UserInfo)
