/*
 * Groups two optional waiting-book lists with a wait length and per-day count; absent fields
 * default to null or 0.
 */
package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

@Keep
data class DalvaRoBody(
    val wait_read_list: List<DalvaRoBook>? = null, // 等待可阅读列表
    val wait_lock_list: List<DalvaRoBook>? = null, // 等待加锁列表
    val expire_time: Int = 0, // 等待时长
    val count_per_day: Int = 0
)
