/*
 * Bundles three nullable welfare parts: task cells, sign-in info and reading tasks.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import java.util.ArrayList

@Keep
data class WelfareDetail(

    val task_info: ArrayList<WelfareCell>?,
    val sign_info: NewSignInfo?,
    val read_task_info: ReadTaskList?

)
