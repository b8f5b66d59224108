/*
 * Loads book detail pages ten at a time, publishes each through itemLiveData, and acts on the book
 * held in bookDetail by checking the shelf, opening the reader, sharing and starting a purchase.
 * loadBookDetail keeps currentPage and pageCount from each response, so later calls ask for the
 * next page and stop after the last, while the loading flag drops calls made during a request. The
 * reading, sharing and payment methods do nothing until bookDetail is set, and infoId and infoType
 * must be set before loading.
 */
package com.torbedor.read.kt.bookdetail.viewmodel

import android.app.Activity

import androidx.lifecycle.LiveData

import bookstore.BookLauncher

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Share.ShareStatusBook
import com.torbedor.iReader.Platform.Share.ShareUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.viewmodel.BaseViewModel

import app.reader.download.DownloadManager

import bookapi.BookDetailApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookDetailViewModel : BaseViewModel<NewBookDetailBean, BookDetailApi>() {
    lateinit var infoType: String
    lateinit var infoId: String

    var bookDetail: BookDetail? = null
    var bookIds: ArrayList<Int>? = null
    /**
     * -1 until a response reports a page count, which lets the first call through.
     */
    private var pageCount = -1
    var currentPage = 0

    var ratio: Float = 0.5f
    var path: String = ""

    fun coverPath(): String? {
        return bookDetail?.run {
            // The extension is .ebk3 for type 0 and .epub otherwise. For example, full_name "abc"
            // with type 0 gives PATH.getBooksDir() + "abc.ebk3". Returns "" when bookDetail is null.
            PATH.getBooksDir() + full_name + if (type == 0) ".ebk3" else ".epub"
        } ?: ""
    }

    fun fetchBookDetail() = loadBookDetail()

    var loading = false
    /**
     * Requests page currentPage + 1. bookId is sent only when bookIds is empty. Returns early
     * without posting while a request runs or once pages run out, e.g. pageCount 3 with
     * currentPage 3. Failure or a missing body posts null, and both callbacks clear loading.
     */
    fun loadBookDetail(bookId: String = ""): LiveData<NewBookDetailBean?> {
        if (loading) return itemLiveData
        if (pageCount >= 0 && pageCount <= currentPage) return itemLiveData
        val api = api
        loading = true
        val ids = if (bookIds.isNullOrEmpty()) bookId else ""

        api.getBookDetailPage(
            ids,
            bookIds, infoId, infoType, currentPage + 1, 10
        ).enqueue(object : Callback<Result<NewBookDetailBean?>> {
            override fun onFailure(call: Call<Result<NewBookDetailBean?>>, t: Throwable) {
                t.printStackTrace()
                itemLiveData.postValue(null)
                loading = false
            }

            override fun onResponse(
                call: Call<Result<NewBookDetailBean?>>, response: Response<Result<NewBookDetailBean?>>
            ) {
                val bean = response.body()?.body

                if (bean != null) {
                    bean.page?.let {
                        currentPage = it.current_page
                        pageCount = it.page_count
                    }
                    // Any page after the first is flagged loadMore.
                    bean.loadMore = currentPage > 1
                }
                itemLiveData.postValue(bean)
                loading = false
            }

        })
        return itemLiveData
    }

    /**
     * Reads the shelf flag from the local database; with no stored record it starts a download
     * check on coverPath and reports the book as on shelf.
     */
    fun isOnShelf(bookId: Int): Boolean {
        val path = coverPath()
        val item = DBAdapter.getInstance().queryBookID(bookId)
        var onShelf = item?.let { it.mAddToShelf != 0 }
        if (onShelf == null) {
            DownloadManager.getInstance().checkDownload(path)
            onShelf = true
        }
        return onShelf
    }

    /**
     * Since isOnShelf returns true for books missing from the database, those are opened too.
     */
    fun openBookIfOnShelf() {
        val bookDetail = bookDetail ?: return
        if (isOnShelf(bookDetail.id)) {
            bookDetail.run {
                BookLauncher.getInstance().readBook(
                    id.toString(), full_name, type, 0, ""
                )
            }
        }
    }

    /**
     * Switches the app language to the book's before opening the reader, tagging the launch with
     * the book detail source.
     */
    fun startReading(sdkRating: Int = 0) {
        bookDetail?.let {
            APP.switchLanguage(it.lang)
            it.run {
                BookLauncher.getInstance().readBookFrom(
                    it.id.toString(),
                    it.full_name,
                    it.type,
                    sdkRating,
                    "bookDetail",
                    FromPageParam("书籍详情页", "bookdetail", it.id.toString())
                )
            }
        }
    }


    /**
     * The author comes from the first authors entry. Types 1 and 2 share as type 5 and all others
     * as 9, and type 2 also gets a fixed download size.
     */
    fun shareBook(activity: Activity) {
        bookDetail?.let { book ->
            val e = ShareStatusBook()
            e.mIsContainInvite = true
            val b = BookItem()
            b.mBookID = book.id
            book.authors?.let {
                it[0]?.run {
                    b.mAuthor = name
                }
            }
            b.mName = book.name
            if (book.type != 2 && book.type != 1) {
                b.mType = 9
            } else {
                b.mType = 5
            }
            if ((book.type == 2)) {
                b.mDownTotalSize = 4369L
            }
            e.onShareBook(b, activity, ShareUtil.getPosReadingMenu())
        }
    }

    /**
     * The pay type is 3 when fee_unit is 10 and 2 otherwise; the cover path and book type are
     * passed along to the purchase.
     */
    fun openPayment(activity: Activity) {
        bookDetail?.run {
            val path=coverPath()
            val intPayBookType=if (fee_unit == 10) 3 else 2
            BookLauncher.getInstance().startPurchase(activity,fee_unit,id.toString(),path,intPayBookType,null,type,"")
        }
    }

    override fun createRepository(): BookDetailApi {
        return BookDetailApi()
    }
}
