package api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.model.PopupInfoBeanV2
import com.torbedor.read.kt.model.RecommendByBooKBody
import com.torbedor.read.kt.model.Successful
import retrofit2.Call
import store.request.RequestSigner

/**
 * 弹窗系统：弹窗信息、弹窗列表、展示上报、礼包领取、书籍推荐
 */
@Suppress("UNCHECKED_CAST")
class PopupRepository : BaseRepository() {

    /**
     * 弹窗公共配置信息；the page id goes out as the is_launch value, with no book.
     */
    fun fetchPopupInfo(pageId: Int): Call<Result<PopupInfoBeanV2>> = getApi().getPopupInfoV2("", pageId)

    /**
     * 弹窗展示上报；a book id, when given, is reported with the popup.
     */
    fun reportShown(popId: String, bookId: String?): Call<Result<Successful>> {
        if (bookId == null) {
            val header = RequestSigner.buildRequestHeader(false, hashMapOf("pop_id" to popId))
            return getApi().reportPopup(header.sign, header.client, header.timestamp, popId)
        }
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("pop_id" to popId, "book_id" to bookId))
        return getApi().reportPopupBook(header.sign, header.client, header.timestamp, popId, bookId)
    }

    /**
     * 礼包领取上报
     */
    fun claimGift(popId: String, giftId: String): Call<Result<Successful>> {
        val header = RequestSigner.buildRequestHeader(false, hashMapOf("pop_id" to popId, "gift_id" to giftId))
        return getApi().reportPopupGift(header.sign, header.client, header.timestamp, popId, giftId)
                as Call<Result<Successful>>
    }

    /**
     * 弹窗列表
     */
    fun fetchPopupList(bookId: String?): Call<Result<List<PopupBean>>> {
        val params = HashMap<String, String>()
        if (bookId != null) {
            params["book_id"] = bookId
        }
        val header = RequestSigner.buildRequestHeader(false, params)
        return getApi().getPopupList(header.sign, header.client, header.timestamp, bookId)
                as Call<Result<List<PopupBean>>>
    }

    /**
     * 按书籍分页推荐；a missing result is thrown as an error.
     */
    suspend fun fetchRecommend(bookId: String, currentPage: Int, pageSize: Int): Result<RecommendByBooKBody> =
        getApi().getRecommendByBookPage(bookId, currentPage, pageSize)!!
}
