package com.torbedor.read.kt.rank.model

/**
 * 榜单分类信息
 *
 */
data class RankCategoryBody(
    val rankingInfoList: List<RankCategoryItem>, // 排行榜列表
    val ruleContent: String, // 排行规则介绍
)
