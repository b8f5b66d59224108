package repository

import api.BaseRepository
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList

/**
 * 批量购买：档位列表、所选档位的计费模板、购买后的下载信息
 */
class BatchRepository : BaseRepository() {

    /**
     * 批量购买信息（档位列表），从 startChapterId 开始
     */
    suspend fun getBatchList(bookId: String, startChapterId: String?): Result<BatchBuyItemList>? =
        getApi().getBatchV3(bookId, startChapterId)

    /**
     * 批量买章信息（竖屏批量购买的档位列表），从 startChapterId 开始
     */
    suspend fun queryBatchList(bookId: String, startChapterId: String?): Result<BatchBuyItemList>? =
        getApi().getBatchDiscountPortrait(bookId, startChapterId)

    /**
     * 所选档位的计费模板：从 chapterIds 开始的 count 章
     */
    suspend fun getFeeInfo(bookId: String, chapterIds: String?, count: Int): Result<FeeResultBean>? =
        getApi().getNewBatchFee(bookId, chapterIds, count)

    /**
     * 批量购买并取下载信息；chapterJson 是本次使用的优惠券 key
     */
    suspend fun queryDownloadInfo(
        bookId: String,
        chapterIds: String?,
        count: Int,
        chapterJson: String?
    ): Result<DownloadBookBean>? = getApi().batchDownloadNew(bookId, chapterIds, count, chapterJson)
}
