package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean

/**
 * 书城带倒计时的标题栏；time 为剩余时间（count_down），倒计时每跳一次减一
 */
class ActiveTimeBean(var time: Long) : StoreItemBarBean()
