/*
 * Holds one popup configuration entry as plain data: every string field defaults to empty,
 * pop_template may be null, and position lists several slots.
 */
package com.torbedor.read.kt.sysalin.model

data class SysaLinData(
    val act_type: Int,
    val id: Int, // 配置ID
    val pop_template: Int?,
    val position: MutableList<Int>, //位置
    val receive_type: Int, //领取方式
    val sub_title: String = "",
    val tip: String = "",
    val title: String = "",
    val native_url: String = "",//跳转URL
    val img_url: String = "",//图片URL
    val priority: Int,
    val end_time: String = "",
    val start_time: String = ""
)
