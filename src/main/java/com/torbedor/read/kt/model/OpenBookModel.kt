/*
 * Holds the parameters for opening a book: the book id is fixed at construction, and the other
 * fields are mutable settings for type, file name, chapter, navigation flags and source-page
 * tracking. The file path and the chapter index are derived from these fields when requested.
 */
package com.torbedor.read.kt.model

import app.bookstore.BookPathResolver
import com.torbedor.iReader.app.PATH

/**
 * 打开书籍模型
 */
data class OpenBookModel(
        val bookId: String//书籍id
) {

        var bookType: Int = 0//书籍类型 0：ebk3 其他：epub
        var fullName: String? = ""//用于生成文件名
        var chapId: Int = 0//章节id
        var isOpenBook: Boolean = false//是否需要打开到阅读页
        var isSkipDetail: Boolean = false//是否跳过详情
        var requestCode: Int = 0//请求打开阅读页的码值

        fun getFilePathName(): String {
                // The path depends on bookType and fullName, so set both before calling.
                return BookPathResolver.resolvePath(bookType, fullName)
        }

        //章节索引
        fun getChapIndex(): Int {
                // chapId is one-based: a chapId of 3 gives 2, and a chapId of 0 or below clamps to
                // 0.
                val index = Math.max(0, chapId - 1);
                return index
        }

        var prePageInfo: String? = ""//上一页信息
        var deepLinkUrl: String? = ""
        var deepLinkSource: String? = "" //deeplink 原始参数
        var fromPage: String? = "" //上一页页面名称
        var fromPageType: String? = "" //上一页页面类型
        var fromPageKey: String? = "" //上一页页面key
        var is_deep_link: String? = ""//是否是外部唤醒阅读页
        var deep_link: String? = ""

}
