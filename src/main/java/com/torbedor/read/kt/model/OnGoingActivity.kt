/*
 * Describes an ongoing activity and its task list; @Keep stops code shrinkers from removing or
 * renaming it.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class OnGoingActivity(
    val createTime: Int,
    val activityStatus: Int,
    val purposeId: Int,
    val taskList: ArrayList<Task>,
    val name: String,
    val id: Int,
    val activityId: Int,
    val profileKey: String
)
