/*
 * Holds an activity's id, name, description, time strings and nullable item list.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityBody(
    val desc: String?,
    val endTime: String?,
    val id: Int,
    val itemList: List<OptActivityItemBean>?,
    val name: String?,
    val startTime: String?
)
