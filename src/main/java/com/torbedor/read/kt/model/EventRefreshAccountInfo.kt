package com.torbedor.read.kt.model

/**
 * AbsReadActivity#reloadAccountInfoOnlyWhenInADShowTime()
 */
class EventRefreshAccountInfo
