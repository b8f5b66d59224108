package com.torbedor.read.kt.model

/**
 * 分类-Item数据
 */
data class CategoryItemBeanWithSelected(
    var itemBean: CategoryItemBean?,
    var isSelected: Boolean = false
)
