package com.torbedor.read.kt.rank.model

/**
 * 排行榜数据
 */
data class RankRuleData(
    val rankingRuleId: String, // 排行规则id
    val categoryId: String?, // 分类id
    val rankingName: String?, // 排行榜分类
    val rankingTypeName: String,
    val rankingType: String, // 排行榜类型
    val buttonPicUrl: String?, // 按钮图
    val selectedButtonPicUrl: String?, // 按钮选中图
    val rankingId: String, // 排行榜id
    val content: String?, // 排行榜规则 规则说明文案
) {
    /**
     * 获取按钮的背景图
     */
    fun getUrl(isSelected: Boolean): String? {
        // Either URL may be null, and there is no fallback to the other image.
        return if (isSelected) selectedButtonPicUrl else buttonPicUrl
    }
}
