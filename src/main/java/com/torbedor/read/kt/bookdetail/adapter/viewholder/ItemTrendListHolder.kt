/*
 * Binds a recommended book into a CommonItemView and handles opening it. bind fills in the text,
 * rating and hot count, then loads the cover from the VolleyLoader cache or the network, and
 * registers exposure tracking on the item view. openRecommend builds the Bundle for the detail
 * page and opens the book through BookDetailController. It then sends a firebase click event and a
 * tracker event that carry the current book's id and name. create builds the CommonItemView with
 * its background and margins.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemRecommend
import com.torbedor.read.kt.model.FromPage

import app.reader.session.EventTracker

import app.bookdetail2.BookDetailController

import statistic.ExposureTracker

import util.BitmapUtil

import util.DensityUtil

class ItemTrendListHolder(val viewContext: Context, val fragment: BookDetailItemFragment,
                          itemView: CommonItemView) : BaseRVHolder(viewContext, itemView) {


    /**
     * This fragment parameter shadows the constructor property; its view model's book detail
     * supplies the module fields of the exposure parameters.
     */
    fun bind(holder: BaseRVHolder, d: BookModelItemRecommend, fragment: BookDetailItemFragment) {
      val detail = fragment.itemViewModel.bookDetail
        val view = itemView as CommonItemView
        view.setBookID(d.bookId.toInt())
        view.setAuthorNameText(d.author ?: "")
        view.setBookNameText(d.bookName)
        view.setBookDescriptionText(d.desc ?: "")
        view.setIsShowCover(true)
        // The score is halved before it is shown as a rating, so a score of 8 shows as 4.
        view.setRatingNum(d.score / 2)
        // The hot badge is hidden when hotCount is null, empty or exactly "0".
        view.setShowHot(!(d.hotCount.isNullOrEmpty() || d.hotCount == "0"))
        view.setHotCount(d.hotCount)

        EventTracker.track("book_module", "book_id", d.bookId, "book_name", d.bookName)

        // The cache is keyed by a hash of the cover's download path; a missing or recycled cached
        // bitmap triggers a network load.
        val imgUrl = d.coverUrl
        val downloadFullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(imgUrl)
        var coverBit = VolleyLoader.getInstance().getCachedBitmap(downloadFullIconPathHashCode)
        // The URL is stored as a tag before the request, so the callback can tell whether this
        // view has since been rebound to another book.
        view.setTag(R.id.store_volley_image_tag, d.coverUrl)
            if (coverBit == null || coverBit.isRecycled) {
                // Clears the old cover so a reused view does not show the previous book's image
                // while loading.
                view.resetCover()
                VolleyLoader.getInstance().get(d.coverUrl, downloadFullIconPathHashCode, object : ImageListener {
                    override fun onErrorResponse(error: ErrorVolley) {}
                    override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                        // Sets the bitmap only if it is not recycled and the view's tag still
                        // equals this response's URL. Load errors are ignored, leaving the reset
                        // cover.
                        if (!BitmapUtil.isRecycled(response.bitmap)) {
                            if (view.getTag(R.id.store_volley_image_tag) != null) {
                                if (view.getTag(R.id.store_volley_image_tag) == response.requestUrl) {
                                    view.setCover(response.bitmap)
                                }
                            }
                        }
                    }
                })
            } else {
                view.setCoverNoAnimation(coverBit)
            }
        ExposureTracker.setEvent(holder.itemView, "book_expose")

      // If detail is null, toString() gives the string "null" for the module name and id.
      ExposureTracker.setParams(holder.itemView,"first_page","书籍详情页","second_page","相关推荐","module_name",detail?.name.toString(),"module_id",detail?.id.toString(),"book_id",d.bookId,"book_name",d.bookName)


    }

  /**
   * Passes the clicked book id and the view model's infoId and infoType to the detail page. The
   * fragment start is handed to BookDetailController.openBook as a lambda, so it runs only if
   * openBook calls it.
   */
  fun openRecommend(d: BookModelItemRecommend) {
    val viewModel = fragment.itemViewModel
    val detail = viewModel.bookDetail
    val data = Bundle()
    data.putString("mBookId", d.bookId)
    data.putString("mInfoId", viewModel.infoId)
    data.putString("mInfoType", viewModel.infoType)
    data.putSerializable("FROM_PAGE_INFO", FromPage("detail", "",detail?.id.toString()))
    EventTracker.setSource("书籍详情页面_相关推荐")
    BookDetailController.openBook(d.bookName, d.type, d.bookId) { BookStoreFragmentManager.getInstance().startFragment(1, data) }
    // The click is reported twice: first a firebase event with type "like" and the clicked book as
    // clickid and clickname, then a tracker event with the same page labels that bind uses for
    // exposure.
    val map : HashMap<String, String> = HashMap()
    map["type"] = "like"
    map["id"] = detail?.id.toString()
    map["name"] = detail?.name.toString()
    map["clickid"] = d.bookId
    map["clickname"] = d.bookName
    BEvent.firebaseEvent("book_detail_click", map)

    EventTracker.track("book_click", "first_page", "书籍详情页", "second_page", "相关推荐","module_name",detail?.name.toString(),"module_id",detail?.id.toString(),"book_id",d.bookId,"book_name",d.bookName)

  }

    companion object {

        /**
         * The view spans the list width, with 10dp of margin at the start and 15dp at the end.
         */
        fun create(context: Context, fragment: BookDetailItemFragment) = ItemTrendListHolder(context, fragment, CommonItemView(context).apply {
            setBackgroundResource(R.drawable.bg_store_common_item)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = DensityUtil.dp2px(10)
                marginEnd = DensityUtil.dp2px(15)
            }
        })
    }
}
