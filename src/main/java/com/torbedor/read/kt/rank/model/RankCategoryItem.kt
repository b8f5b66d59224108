/*
 * Holds one ranking category; its current ranking comes from selectRankId, falling back to the
 * first listed one.
 */
package com.torbedor.read.kt.rank.model

/**
 * 单独一个榜单分类，包括该分类下的所有榜单
 */
data class RankCategoryItem(
    val categoryId: String, // 分类id
    val rankingName: String, // 榜单分类
    val list: List<RankRuleData>?,
    var selectRankId: String = "" // 默认为空
) {
    /**
     * 获取当前选中的RankRule榜単
     *
     */
    fun getSelectRank(): RankRuleData? {
        if (list.isNullOrEmpty()) return null
        val selRankData = list.firstOrNull { it.rankingId == selectRankId }
        // Any unmatched selectRankId picks list[0], so a non-empty list never yields null.
        return selRankData ?: list[0] // 没找到默认第一个
    }

    /**
     * 是否支持该排序方式
     */
    fun hasRuleId(ruleId: String): Boolean {
        list?.forEach {
            if (it.rankingRuleId == ruleId) return true
        }
        return false
    }

    fun getRankRuleId(): String {
        // Yields an empty string when list is null or empty.
        return getSelectRank()?.rankingRuleId ?: ""
    }
}
