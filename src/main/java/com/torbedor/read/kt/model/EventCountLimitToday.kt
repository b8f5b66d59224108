package com.torbedor.read.kt.model

/**
 * 书架蒙层广告达到上限，蒙层未展示时
 */
class EventCountLimitToday
