/*
 * Serializable book detail with helpers that turn its fields into display text and list the
 * required fields that are blank or empty. Every display string comes from app resources through
 * APP, so the text follows the app's resource configuration.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.model.Author

import java.io.Serializable

data class BookDetailInRead(
    val copyright_limited: Int,
    val is_kr_forbid: Boolean,
    /**
     * 书籍封面
     */
    val cover: String,
    /**
     * 书籍全名
     */
    val full_name: String,
    /**
     * 书籍名字
     */
    val name: String,
    val authors: List<Author>,
    /**
     * 书籍描述
     */
    val description: String?,
    /**
     * 热度
     */
    val popular_count: String,
    val tags: List<Tag>?,
    /**
     * 书籍id
     */
    val id: String,
    val chapter_count: Int,
    /**
     * 书籍是否完结
     */
    val is_complete: Boolean,
    /**
     * 分数
     */
    val score: Float,
    /**
     * 语言
     */
    val lang: Int,
    /**
     * 单位
     */
    val fee_unit: Int,
    /**
     * 类型
     * ebk3=0, 其他为 epub
     */
    val type: Int
) : Serializable {
    /**
     * Uses joinToString's default ", " separator, so authors A and B give "A, B" and an empty list
     * gives "".
     */
    fun getAuthor() = authors.joinToString {
        it.name
    }

    val chapterTip: String
        get() = buildString {
            append(
                APP.getResources().getQuantityString(
                    R.plurals.book_detail_tab_chapter_header, chapter_count, chapter_count
                )
            )
            append(" · ")
            // A finished book is followed by "· " and an ongoing one by ". ", before the closing
            // label.
            append(if (is_complete) APP.getString(R.string.book_status_finished) + "· " else APP.getString(R.string.book_status_ongoing) + ". ")
            append(APP.getString(R.string.book_detail_top_str4))
        }

    val invalidField: List<String>
        get() {
            // A string field counts as invalid when it is blank, including whitespace only, and a
            // list counts as invalid when it is empty. A null tags list is also invalid, so cover
            // " " with no tags gives ["cover", "tags"].
            val errorFields = mutableListOf<String>()
            cover?.takeIf { !it.isBlank() } ?: errorFields.add("cover")
            full_name?.takeIf { !it.isBlank() } ?: errorFields.add("full_name")
            authors?.takeIf { it.isNotEmpty() } ?: errorFields.add("authors")
            tags?.takeIf { it.isNotEmpty() } ?: errorFields.add("tags")
            return errorFields
        }

    /**
     * 打分保留一位小数位
     */
    fun getScoreStr(): String {
        // Formats with the default locale and one decimal place, so a score of 8 shows as "8.0",
        // and some locales use a comma as the separator.
        return String.format("%.1f", score)
    }
}
