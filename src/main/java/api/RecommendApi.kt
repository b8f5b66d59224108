package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.AuthorBookData
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.PagedDataListItemBean
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import store.request.RequestSigner

/**
 * 书籍推荐、作者书籍、章节推荐请求
 * Each request is signed over its query values; the ReaderApi calls declare a nullable result,
 * which the callers' callbacks read as the plain Result.
 */
@Suppress("UNCHECKED_CAST")
class RecommendApi : BaseRepository() {
    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * 作者书籍，分页
     */
    fun authorBooks(authorName: String, page: Int): Call<Result<PagedDataListItemBean<AuthorBookItem>>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "author_name" to authorName,
            "current_page" to page.toString(),
            "page_size" to PAGE_SIZE.toString()
        ))
        return getApi().searchAuthor(header.sign, header.client, header.timestamp, authorName, page, PAGE_SIZE)
                as Call<Result<PagedDataListItemBean<AuthorBookItem>>>
    }

    /**
     * 作者相关书籍推荐（v2）
     */
    fun fetchAuthorBooks(bookId: String, authorName: String): Call<Result<AuthorBookData>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "book_id" to bookId,
            "author_name" to authorName
        ))
        return getApi().getRecommendBookV2(header.sign, header.client, header.timestamp, bookId, authorName)
    }

    /**
     * 书籍推荐
     */
    fun fetchRecommend(bookId: String, authorName: String): Call<Result<RecommendBody>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "book_id" to bookId,
            "author_name" to authorName
        ))
        return getApi().getRecommendBook(header.sign, header.client, header.timestamp, bookId, authorName)
                as Call<Result<RecommendBody>>
    }

    /**
     * 章节末推荐（按书籍 id 取推荐标签）
     */
    fun getChapterRecommend(bookId: String): Call<Result<ChapterRecommendBody>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("book_id" to bookId))
        return getApi().getSearchTags(header.sign, header.client, header.timestamp, bookId)
                as Call<Result<ChapterRecommendBody>>
    }

    /**
     * 领取推荐券（coupon_key 即 gift_key）
     */
    fun checkSuccessful(giftKey: String): Call<Result<Successful>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("gift_key" to giftKey))
        return getApi().obtainGiftByKey(header.sign, header.client, header.timestamp, giftKey)
                as Call<Result<Successful>>
    }

    /**
     * 推荐页的试读正文：书籍第一章（chapter_id 1）的内容
     */
    fun fetchBookFlag(bookId: String): Call<Result<String>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf(
            "book_id" to bookId,
            "chapter_id" to "1"
        ))
        return getApi().getStoreChapterContent(header.sign, header.client, header.timestamp, bookId, "1")
                as Call<Result<String>>
    }
}
