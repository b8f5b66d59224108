/*
 * Builds and caches the rows of a book detail screen and hands them to observers through LiveData.
 * loadItems fetches the book by topicId, waits 300 ms, then runs buildItems, which fills items
 * (the upper rows ending in a view pager) and bookInfoItems (the rows under it: loading
 * placeholder, divider, info title and status). loadRecommend fetches related books separately,
 * and appendRecommend turns them into rows placed at the front of bookInfoItems. topicId must be
 * set before loading, since every request and navigation bundle uses it, and loadingItem is one
 * shared instance whose index buildItems sets and whose error flag failed recommendation loads
 * set.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.model.CommentBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemDivider
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommendLoading
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.viewmodel.BaseViewModel

import api.RecommendApi

import bookapi.BookDetailApi

import app.reader.session.EventTracker

import utils.isNullString

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailItemViewModel :
    BaseViewModel<IBookModelItem, BookDetailApi>() {
    /**
     * Rows from the last successful buildItems; a non-empty list makes loadItems repost it instead
     * of fetching again.
     */
    var items: MutableList<IBookModelItem> = mutableListOf()
    /**
     * Rows shown beneath the view pager; buildItems replaces this list on each build, so
     * recommendation rows inserted earlier are dropped with it.
     */
    var bookInfoItems: MutableList<IBookModelItem> = mutableListOf()

    /**
     * Set only by appendRecommend; while it holds entries, loadRecommend reposts it instead of
     * requesting again.
     */
    var recommendList: List<RecommendItem>? = null
    lateinit var infoType: String
    lateinit var infoId: String
    /**
     * When true, buildItems blanks trial_content, which forces the plain title row instead of the
     * tab bar.
     */
    var clearTrial: Boolean = false
    /**
     * Set by buildItems when the book has comments or has_comment is true; the no-comment branch
     * leaves any earlier value in place.
     */
    private var titleComment: BookModelItemTitleComment? = null

    /**
     * Returns 1 after removing a first entry of type 15, and -1 when the list is empty or its
     * first entry has another type.
     */
    fun removeFirstItemIfType15(): Int {
        if (bookInfoItems.isNotEmpty()) {
            if (bookInfoItems[0].type == 15) {
                bookInfoItems.removeAt(0)
                return 1
            }
        }
        return -1
    }

    /**
     * Set by buildItems: true only when a trial text exists and a tab bar row was added.
     */
    var hasTabBar: Boolean = false

    val recommendLiveData = MutableLiveData<List<RecommendItem>?>()

    private val recommendApi = RecommendApi()

    //相关推荐是否加载成功
    var recommendLoaded = false
    /**
     * Reused across builds: buildItems moves it to the computed index, and loadRecommend failures
     * set isError on this same object.
     */
    var loadingItem = BookModelItemRecommendLoading(0, false)
    var topicId: String = ""
    var fragment: BookDetailItemFragment? = null

    /**
     * Opens store page 2 with the current topicId and logs the view-all click.
     */
    fun viewAll() {
        val bundle = Bundle().apply {
            putString("topicId", topicId)
        }
        BookStoreFragmentManager.getInstance().startFragment(
            2,
            bundle
        )
        BEvent.firebaseEvent("book_detail_click", "viewall")
    }


    /**
     * The same id fills comment_id and root_comment_id; the callback ignores its arguments, and
     * the event is logged whatever the request outcome.
     */
    fun likeComment(commentId: String) {
        val map: MutableMap<String, Any> = hashMapOf()
        map["comment_id"] = commentId
        map["topic_id"] = topicId
        map["root_comment_id"] = commentId
        RequestUtil.onPostData("https://api.bookapp.example/store/comment/like", map) { _, _, _ -> }
        BEvent.firebaseEvent("book_detail_click", "comment_like", commentId)
    }

    /**
     * Opens the same store page as viewAll with the chosen comment added to the bundle; a null
     * bean is put in as it is.
     */
    fun openComment(commentBean: CommentBean?) {
        val bundle = Bundle().apply {
            putString("topicId", topicId)
            putSerializable("commentBean", commentBean)
        }
        BookStoreFragmentManager.getInstance().startFragment(
            2,
            bundle
        )
    }


    override fun createRepository(): BookDetailApi {
        return BookDetailApi()
    }

    /**
     * Returns listLiveData at once and fills it later. A blank topicId posts nothing and cached
     * items are reposted; otherwise the book is fetched and, on success, built after a 300 ms
     * delay. Failure, a non-OK result or a book that buildItems rejects all post null, and only
     * the non-OK case logs an exposure event with the error code.
     */
    fun loadItems(): MutableLiveData<List<IBookModelItem>> {
        if (topicId.isEmpty()) return listLiveData
        if (items.isNotEmpty()) {
            listLiveData.postValue(items)
        } else {
            val detailApi: BookDetailApi = repository
            detailApi.getBookDetail(topicId, "3").enqueue(object : Callback<Result<BookDetail>> {
                override fun onFailure(call: Call<Result<BookDetail>>, t: Throwable) {
                    listLiveData.postValue(null)
                }

                override fun onResponse(
                    call: Call<Result<BookDetail>>, response: Response<Result<BookDetail>>
                ) {
                    val bean = response.body()
                    if (bean?.isOk == true) {
                        APP.runDelayed(300) {
                            listLiveData.postValue(buildItems(bean.body))
                        }
                    } else {
                        listLiveData.postValue(null)
                        EventTracker.track(
                            "book_details_expose",
                            "book_id", topicId,
                            "is_normal_expose", false,
                            "error_code", bean?.code?.toString()
                        )
                    }
                }
            })
        }
        return listLiveData
    }

    /**
     * Fetches by topicId only when recommendList is empty. Success posts the data, or an empty
     * list when the body has none; failure or a non-OK result marks loadingItem as errored and
     * posts null. recommendList is not stored here, only in appendRecommend.
     */
    fun loadRecommend(): MutableLiveData<List<RecommendItem>?> {
        if (recommendList.isNullOrEmpty()) {
            recommendApi.getRecommendList(topicId).enqueue(object : Callback<Result<RecommendBody>> {
                override fun onFailure(call: Call<Result<RecommendBody>>, t: Throwable) {
                    loadingItem.isError = true
                    recommendLiveData.postValue(null)
                }

                override fun onResponse(
                    call: Call<Result<RecommendBody>>,
                    response: Response<Result<RecommendBody>>
                ) {
                    val bean = response.body()
                    if (bean?.isOk == true) {
                        recommendLiveData.postValue(bean.body?.data ?: emptyList())
                    } else {
                        loadingItem.isError = true
                        recommendLiveData.postValue(null)
                    }
                }
            })
        } else {
            recommendLiveData.postValue(recommendList)
        }
        return recommendLiveData
    }

    /**
     * Checks items, not bookInfoItems, for a row of type 16.
     */
    private fun hasRecommendItem() = items.any { it.type == 16 }

    var bookDetail: BookDetail? = null
    /**
     * Returns null, leaving items and bookDetail untouched, when the book is missing, has an id of
     * zero or less, or its name fails isNullString.
     */
    fun buildItems(bookDetail: BookDetail?): List<IBookModelItem>? {
        if (bookDetail == null || bookDetail.id <= 0 || isNullString(
                bookDetail.name
            )

        ) {
            return null
        }
        this.bookDetail = bookDetail
        val list = mutableListOf<IBookModelItem>()
        list.add(
            BookModelItemSummary(
                bookDetail.name, bookDetail.authors, "",
                bookDetail.popular_count, bookDetail.description,
                bookDetail.chapter_count, bookDetail.score, bookDetail.is_complete,
                bookDetail.delay_info
            )
        )
        // divider indices skip the numbers taken by the rows between dividers
        var index = 1
        // With tags the two dividers take 1 and 3 and index ends at 6, or 7 with a tab bar;
        // without tags the one divider takes 1 and index ends at 4 or 5. The final value goes to
        // loadingItem and the info divider.
        if (!bookDetail.tags.isNullOrEmpty()) {
            list.add(BookModelItemDivider(index))
            list.add(BookModelItemTag(bookDetail.tags))
            index += 2
        }

        list.add(BookModelItemDivider(index))
        index += 2
        // Three cases: listed comments get a header plus comment rows, has_comment without data
        // gets the header and a divider, and anything else gets a plain title and an empty-state
        // row.
        val comments = bookDetail.comment?.data
        if (!comments.isNullOrEmpty()) {
            titleComment = BookModelItemTitleComment(
                APP.getString(R.string.label_top_reviews),
                APP.getString(R.string.book_detail_all_comment)
            )
            list.add(titleComment!!)
            if (list.size == 1) {//只要评论 没内容
                list.add(comments.first())
            } else {
                list.add(BookModelItemCommentList(comments))
            }
        } else if (bookDetail.comment?.has_comment == true) {
            list.add(
                BookModelItemTitleComment(
                    APP.getString(R.string.label_top_reviews),
                    APP.getString(R.string.book_detail_all_comment)
                ).also { titleComment = it }
            )
            list.add(BookModelItemDivider(index))
        } else {
            list.add(BookModelItemTitle(APP.getString(R.string.label_top_reviews)))
            list.add(BookModelItemNoComment())
        }
        index++

        if (clearTrial) {
            bookDetail.trial_content = ""
        }
        // An empty trial text means no tab bar; a tab bar takes one more index number.
        if (bookDetail.trial_content.isNullOrEmpty()) {
            hasTabBar = false
            list.add(BookModelItemTitle(APP.getString(R.string.label_trending_stories)))
        } else {
            hasTabBar = true
            list.add(BookModelItemTabBar())
            index++
        }

        list.add(BookModelItemViewPager(this))


        // Assigned to bookInfoItems before it is filled, so both names refer to the same list.
        val infoList = mutableListOf<IBookModelItem>()
        bookInfoItems = infoList
        infoList.add(
            loadingItem.also { it.index = index }
        )
        infoList.add(BookModelItemDivider(index))
        infoList.add(BookModelItemTitle(APP.getString(R.string.book_detail_bookinfo)))
        // Indexes 0 and 1 directly, so priceInfo needs at least two entries.
        val prices = bookDetail.priceInfo
        infoList.add(
            BookModelItemStatus(
                prices[0], prices[1], bookDetail.endTime, bookDetail.status, bookDetail.wordCount,
                APP.getString(R.string.book_detail_up_time) + bookDetail.put_away_date
            )
        )

        items = list
        return list
    }

    /**
     * Inserts only when fromList is non-empty and items has no type-16 row, then stores fromList
     * and sets recommendLoaded. Returns the new size of bookInfoItems, or 0 when nothing was
     * inserted; for example, three recommendations ahead of the four built info rows return 7.
     */
    @Synchronized
    fun appendRecommend(fromList: List<RecommendItem>): Int {
        if (fromList.isNotEmpty() && !hasRecommendItem()) {
            recommendList = fromList
            val insert = fromList.map {
                BookModelItemRecommend(
                    it.book_id,
                    it.book_name, it.author, it.desc,
                    it.score, it.pic_url, it.popular_count
                )
            }
            // Index 0 puts the recommendations ahead of the loading placeholder.
            bookInfoItems.addAll(0, insert)

            recommendLoaded = true
            return bookInfoItems.size
        }
        return 0
    }
}
