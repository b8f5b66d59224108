/*
 * Groups task items with extra content, a title, a tag and a main task type.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class WelfareCell(
    val content: ArrayList<TaskItemBean>,
    val ext_content: ExtContent,
    val main_title: String,
    val task_tag: String,
    val main_task_type: Int
)
