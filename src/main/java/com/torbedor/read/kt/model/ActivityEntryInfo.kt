/*
 * Pairs two optional activity records, either of which may be null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ActivityEntryInfo(
        val luck_draw_activity: luckDrawActivity?,//幸运转盘
        val reward_video_activity: RewardVideoInfo?,//看视频领bd
)
