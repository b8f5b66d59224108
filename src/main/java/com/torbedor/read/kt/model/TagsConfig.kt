package com.torbedor.read.kt.model

/**
 * 书籍的标签
 */
data class TagsConfig(val is_show: Boolean, val tag_list: List<String>?)
