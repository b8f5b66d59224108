package reader

import android.text.TextUtils
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.read.models.ReadFeePageAggregation
import com.torbedor.read.kt.read.models.ReadFeePageAggregationInNovelWorld
import com.torbedor.read.kt.read.models.UserAssetChapterIds
import datasource.BaseReaderModel
import api.ReaderApi
import java.net.URLEncoder
import readtime.ReadTimeRepository
import readtime.ReadTimeSwitch

/**
 * Model for the reader screen: user assets, fee page aggregation,
 * fee submission and the reading-time task.
 */
class ReaderModel : BaseReaderModel<ReaderApi>() {

    private val readTimeRepository = ReadTimeRepository()

    /**
     * Fetches the user's purchased chapter ids for a book.
     * Returns a [Result] wrapping [UserAssetChapterIds].
     */
    suspend fun loadUserAssets(bookId: String): Result<UserAssetChapterIds> {
        return readerApi().fetchUserAssetChapterIds(bookId)
    }

    /**
     * Fetches the fee page aggregation in novel world mode.
     */
    suspend fun loadFeeAggregationInNovelWorld(
        bookId: String,
        chapterId: String,
        isAsc: Int,
        size: Int,
        page: Int,
    ): Result<ReadFeePageAggregationInNovelWorld> {
        return readerApi().fetchFeePageAggregationInNovelWorld(bookId, chapterId, isAsc, size, page)
    }

    /**
     * Reads the reading-time task.
     * Returns null when the read time switch reports 0.
     */
    suspend fun loadReadTask(): ReadTimeTask? {
        val task = readTimeRepository.loadReadTask()
        // The task is loaded before the switch is checked, so the repository call runs even when
        // the result is discarded.
        return if (ReadTimeSwitch.enabled() == 0) null else task
    }

    /**
     * Fetches the fee page aggregation.
     */
    suspend fun loadFeeAggregation(
        bookId: String,
        chapterId: String,
        isAsc: Int,
        size: Int,
        page: Int,
    ): Result<ReadFeePageAggregation> {
        return readerApi().fetchFeePageAggregation(bookId, chapterId, isAsc, size, page)
    }

    /**
     * Submits a fee payment.
     * [type] 10 calls the book-level endpoint, any other value the chapter endpoint.
     * [originUrls] is URL-encoded when not empty.
     */
    suspend fun submitFeeAlt(
        bookId: String,
        chapterId: String,
        type: Int,
        originUrls: String,
    ): Result<FeeResultBean> {
        // An empty originUrls is sent as null rather than as an empty encoded value; this
        // single-argument encode uses the platform default charset.
        val sUrl = if (!TextUtils.isEmpty(originUrls)) URLEncoder.encode(originUrls) else null
        // Only the exact value 10 selects the book-level call; every other type, including 0 and
        // negatives, goes to the chapter call.
        return if (type == 10) {
            readerApi().payByNovel(bookId, sUrl)
        } else {
            // The third argument is always passed as 0 from this method.
            readerApi().payFee(bookId, chapterId, 0, sUrl)
        }
    }

    /**
     * Submits a fee payment through the alternate endpoints.
     * [type] 10 calls the book-level endpoint, any other value the chapter endpoint.
     * [originUrls] is URL-encoded when not empty.
     */
    suspend fun submitFee(
        bookId: String,
        chapterId: String,
        type: Int,
        originUrls: String,
    ): Result<FeeResultBean> {
        // Same encoding rule as submitFeeAlt: an empty string becomes null, anything else is
        // URL-encoded.
        val sUrl = if (!TextUtils.isEmpty(originUrls)) URLEncoder.encode(originUrls) else null
        return if (type == 10) {
            readerApi().payByPath(bookId, sUrl)
        } else {
            // Mirrors submitFeeAlt's branching but calls payByPath and payFeeAlt instead, again
            // passing 0 as the third argument.
            readerApi().payFeeAlt(bookId, chapterId, 0, sUrl)
        }
    }

}
