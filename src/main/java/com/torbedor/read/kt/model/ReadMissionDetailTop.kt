/*
 * Header item with close time, countdown and titles; passes 1 to base.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailTop(val close_time: String, val count_down: Int, val countdown_title: String, val finished_target: String, val process_title: String, val end_title: String) : BaseReadMissionDetailItem(1)
