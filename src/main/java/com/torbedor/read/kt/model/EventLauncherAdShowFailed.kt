/*
 * Carries one flag that defaults to false when no argument is given.
 */
package com.torbedor.read.kt.model

class EventLauncherAdShowFailed(val isShowFailed: Boolean = false)
