/*
 * Holds one book's ranking entry as a Serializable value and derives two things from it: the names
 * of the required fields that are blank, and a display string whose string resource and argument
 * order depend on the app flavor and on allRanking.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import java.io.Serializable

/**
 * 作品在榜单中的排名信息
 */
data class BookRankInfo(
    val rankingName: String, // 榜单名
    val rankingTypeName: String, // 榜单类型名
    val rankingId: String, // 榜单ID
    val rankingIndex: String, // 作品在该榜单的排名
    val allRanking: Boolean, // true-全站榜 //false-类型榜
    val categoryId: String, // 榜单分类Id
    val rankingType: String, // 榜单类型
) : Serializable {
    /**
     * Recomputed on each read; rankingTypeName and allRanking are never checked, so an empty list
     * means only that the five named fields are non-blank.
     */
    val invalidField: List<String>
        get() {
            val list = mutableListOf<String>()
            if (rankingName.isNullOrBlank()) list.add("rankingName")
            if (rankingId.isNullOrBlank()) list.add("rankingId")
            if (rankingIndex.isNullOrBlank()) list.add("rankingIndex")
            if (categoryId.isNullOrBlank()) list.add("categoryId")
            if (rankingType.isNullOrBlank()) list.add("rankingType")
            return list
        }

    val rankIndexStr: String
        get() = when {
            // Checked first, so this branch wins even when allRanking is true; it passes the name
            // before the index.
            APP.isHuayuFlavor() -> {
                String.format(
                    APP.getString(R.string.rank_num_in_read),
                    rankingName,
                    rankingIndex
                )
            }

            allRanking -> {
                String.format(APP.getString(R.string.rank_num_in_all_in_read), rankingIndex)
            }

            else -> {
                // Same resource as the flavor branch, but with the index first and the name
                // second.
                String.format(
                    APP.getString(R.string.rank_num_in_read),
                    rankingIndex,
                    rankingName
                )
            }
        }
}
