/*
 * Carries one integer position that defaults to 0.
 */
package com.torbedor.read.kt.model

class EventShowCommonPopup(val position: Int = 0)
