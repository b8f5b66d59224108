/*
 * Prices, buys and unlocks books and chapters. getFeeBatch signs its book and start chapter and
 * returns a Call. The other methods are suspend-style and return ReaderApi's coroutine result,
 * except buyBook, which awaits a Call from DownloadService. The optional string tokens (chapter
 * id, preview sign, report token) become null when empty and are URL-encoded otherwise.
 * getWatchAdDownloadInfo adds the ad channel and the AppsFlyer id to a rewarded unlock request.
 */
package api;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.ad.model.WatchAdDownloadInfo;
import com.torbedor.read.kt.model.FeeBatchBean;
import com.torbedor.read.kt.read.models.BookPrice;
import com.torbedor.read.kt.topup.model.MaxDiscountBanner;

import adconfig.AdConfigRepository;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.KotlinExtensions;

import store.request.DownloadService;
import store.request.RequestSigner;

public final class FeeRepository extends BaseRepository {

    public static Call getFeeBatchDefault(FeeRepository this_, String bookId, String startChapterId, int bs, Object x) {
        // Bit 2 of bs sets startChapterId to "0": getFeeBatchDefault(r, "12", "7", 2, null) asks
        // for book 12 from chapter "0". The book id is never defaulted.
        String startChapterId_ = (bs & 2) != 0 ? "0" : startChapterId;
        return this_.getFeeBatch(bookId, startChapterId_);
    }

    @NotNull
    public final Call<Result<FeeBatchBean>> getFeeBatch(@NotNull String bookId, @NotNull String startChapterId) {
        // The signed map holds book_id, then start_chapter_id, the same strings passed to
        // getBatchOptions.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("book_id", bookId);
        param.put("start_chapter_id", startChapterId);
        var signedParams = RequestSigner.buildRequestHeader(false, param);

        return getApi().getBatchOptions(signedParams.sign, signedParams.client, signedParams.timestamp, bookId, startChapterId);
    }

    @Nullable
    public final Object getBookFee(@NotNull String bookId, @NotNull String chapterId,
            @NotNull kotlin.coroutines.Continuation<? super Result<FeeResultBean>> continuation) {
        // TextUtils.isEmpty is true for both null and "", so either sends a null chapter. Any
        // other id is URL-encoded with the platform's default charset, so "a b" becomes "a+b".
        return getApi().getBookFee(
            bookId,
            TextUtils.isEmpty(chapterId) ? null : URLEncoder.encode(chapterId),
            continuation
        );
    }

    @Nullable
    public final Object buyBook(@NotNull String bookId, @NotNull String chapterId,
            @NotNull kotlin.coroutines.Continuation<? super Result<DownloadBookBean>> continuation) {
        // The whole-book purchase is the signed /download/book post of DownloadService; it takes
        // no chapter, and no voucher is chosen here.
        return KotlinExtensions.await(new DownloadService().downloadBook(bookId, null), continuation);
    }

    @Nullable
    public final Object getMaxDiscountBanner(@NotNull String bookId,
            @NotNull kotlin.coroutines.Continuation<? super Result<MaxDiscountBanner>> continuation) {
        // The book id goes unchanged to the portrait max-discount request.
        return getApi().getMaxDiscountByPortrait(bookId, continuation);
    }

    @Nullable
    public final Object buyChapters(
        @NotNull String bookId,
        @NotNull String chapterId,
        int count,
        @NotNull String previewSign,
        @NotNull kotlin.coroutines.Continuation<? super Result<DownloadBookBean>> continuation
    ) {
        // chapterId and count are sent as given. An empty previewSign becomes null, and any other
        // is URL-encoded, so "x/y" is sent as "x%2Fy".
        return getApi().batchDownloadNew(
            bookId,
            chapterId,
            count,
            TextUtils.isEmpty(previewSign) ? null : URLEncoder.encode(previewSign),
            continuation
        );
    }

    @Nullable
    public final Object buyChaptersWithAd(
        @NotNull String bookId,
        @NotNull String chapterId,
        int count,
        @NotNull String reportToken,
        @NotNull kotlin.coroutines.Continuation<? super Result<FeeResultBean>> continuation
    ) {
        // Same shape as buyChapters, but the optional value is the ad report token and the result
        // is a FeeResultBean rather than a DownloadBookBean.
        return getApi().buyChaptersWithAd(
            bookId,
            chapterId,
            count,
            TextUtils.isEmpty(reportToken) ? null : URLEncoder.encode(reportToken),
            continuation
        );
    }

    @Nullable
    public final Object getWatchAdDownloadInfo(
        @NotNull String book_id,
        @NotNull String chapter_ids,
        @NotNull kotlin.coroutines.Continuation<? super Result<WatchAdDownloadInfo>> continuation
    ) {
        // A null AppsFlyer uid is sent as an empty string instead.
        String appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext());
        String af_id = appsFlyerUid == null ? "" : appsFlyerUid;
        // The free-novel channel comes first, then the fixed values "rewarded" and
        // "unlock_rewarded". chapter_ids is passed before book_id, the reverse of this method's
        // parameter order.
        return getApi().getBillingTemplate(
            AdConfigRepository.Companion.getFreeNovelChannel(),
            af_id,
            "rewarded",
            "unlock_rewarded",
            chapter_ids,
            book_id,
            continuation
        );
    }

    @Nullable
    public final Object getDownloadBook(
        @NotNull String hashMap_book_ids,
        int hashMap_bookType,
        @NotNull String hashMap_name,
        @NotNull kotlin.coroutines.Continuation<? super Result<DownloadBookBean>> continuation
    ) {
        // Built but not passed to the request.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("book_id", hashMap_book_ids);
        param.put("chapter_id", String.valueOf(hashMap_bookType));

        // The int parameter is sent as the book-type argument of the download request, next to the
        // id and name strings.
        return getApi().getDownloadBook(
            hashMap_book_ids,
            hashMap_bookType,
            hashMap_name,
            continuation
        );
    }

    public static Object getChapterInfoDefault(FeeRepository this_, String book_id, int start_chapter_id, int chapter_count, kotlin.coroutines.Continuation continuation, int bs, Object x) {
        // Bit 4 of bs sets chapter_count to 10, while book_id and start_chapter_id pass through.
        // So bs = 4 fetches ten chapters from the given start.
        int chapter_count_ = (bs & 4) != 0 ? 10 : chapter_count;
        return this_.getChapterInfo(book_id, start_chapter_id, chapter_count_, continuation);
    }

    @Nullable
    public final Object getChapterInfo(
        @NotNull String book_id,
        int start_chapter_id,
        int chapter_count,
        @NotNull kotlin.coroutines.Continuation<? super Result<HashMap<String, String>>> continuation
    ) {
        // Built but not passed to the request.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("book_id", book_id);
        param.put("chapter_id", String.valueOf(start_chapter_id));
        param.put("chapter_count", String.valueOf(chapter_count));
        // The request carries the book id, start chapter and count as given; the result is a
        // string-to-string HashMap.
        return getApi().batchDownloadChapterContent(
            book_id,
            start_chapter_id,
            chapter_count,
            continuation
        );
    }

    @Nullable
    public final Object getBookPrice(@NotNull String bookId, @NotNull kotlin.coroutines.Continuation<? super Result<BookPrice>> continuation) {
        // The book id goes straight to the price request; nothing is signed.
        return getApi().getBookPrice(bookId, continuation);
    }

}
