/*
 * Loads a per-chapter list of recommended books and renders one book as a template card for the
 * reader. load reuses a JSON file under the recommendation directory while its PrefStore timestamp
 * is under a day old, and otherwise calls the recommendation API. A successful response rewrites
 * that file, stamps the time and downloads missing covers. Each cache write drops books already
 * present in the local book database. The loading flag is shared by both paths and keeps repeat
 * load calls from starting a second fetch while one is in flight.
 */
package manager

import android.text.TextUtils
import androidx.collection.ArrayMap
import api.RecommendApi
import app.reader.session.PrefStore
import app.region.TemplateUtil
import com.google.gson.Gson
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.RecommendBookItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.nio.charset.Charset
import kotlin.math.max

class ChapterRecommendManager {
    var chapterId = 0
    @Volatile
    var loading = false
    var cachedBooks: List<RecommendBookItem>? = null
    val bookList: List<RecommendBookItem>?
        get() = recommendBody?.data
    var recommendBody: ChapterRecommendBody? = null
    var lastLoadTime = 0L
    private var defaultStart = 4
    private var defaultInterval = 2
    val interval: Int
        get() = max(0, recommendBody?.conf?.interval_chapter ?: defaultInterval)

    val startChapter: Int
        get() = max(1, recommendBody?.conf?.start_chapter ?: defaultStart)

    private fun cacheKey() = "chapter_recommend_book_$chapterId"

    fun load(chapterId: Int) {
        if (chapterId <= 0) return
        // The id is stored before the loading check, and the callbacks and writeCache read this
        // field when they run. They therefore use the latest id passed in, even one that arrived
        // during a fetch.
        this.chapterId = chapterId
        if (loading) return
        lastLoadTime = PrefStore.getLong(cacheKey(), 0L)
        // the cached result is reused for one day
        if (lastLoadTime == 0L || System.currentTimeMillis() - lastLoadTime > 86400000L) {
            fetchFromNetwork()
        } else {
            APP.execute {
                cleanOldFiles()
                val file = FILE.read(cacheFile(chapterId))
                if (file.isNotBlank()) {
                    recommendBody = try {
                        Gson().fromJson(file, ChapterRecommendBody::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    // Rewriting the file re-filters the list, so books added to the shelf since
                    // the last write disappear from it.
                    writeCache(recommendBody)
                    // A parse failure leaves recommendBody null, and that also falls through to
                    // the network.
                    if (recommendBody?.data == null) {
                        fetchFromNetwork()
                    } else {
                        loading = false
                    }
                } else {
                    fetchFromNetwork()
                }
            }
        }
        // Set after the work is dispatched, and cleared by the worker or the network callbacks.
        loading = true
    }

    private fun fetchFromNetwork() {
        if (chapterId > 0) {
            RecommendApi().getChapterRecommend(chapterId.toString())
                .enqueue(object : Callback<Result<ChapterRecommendBody>> {
                    override fun onFailure(call: Call<Result<ChapterRecommendBody>>, t: Throwable) {
                        loading = false
                    }

                    override fun onResponse(
                        call: Call<Result<ChapterRecommendBody>>,
                        response: Response<Result<ChapterRecommendBody>>
                    ) {
                        response.body()?.let {
                            val body = it.body
                            if (body != null) {
                                recommendBody = body
                                writeCache(recommendBody)
                                // The timestamp is written only when the response carries a body,
                                // so a failed or empty response is retried on the next load.
                                PrefStore.putLong(cacheKey(), System.currentTimeMillis())
                                recommendBody?.data?.forEach { book ->
                                    val cachePath = imagePathOf(book.pic_url)
                                    // Covers are saved under an MD5-of-URL name, so an existing
                                    // file is not downloaded again.
                                    if (!TextUtils.isEmpty(cachePath) && !File(cachePath).exists()) {
                                        RequestUtil.download(book.pic_url, cachePath, null)
                                    }
                                }
                            }
                        }
                        loading = false
                    }
                })
        } else {
            loading = false
        }
    }

    private fun writeCache(body: ChapterRecommendBody?) {
        // Mutates the body passed in, which is recommendBody itself, so bookList also loses the
        // shelved books.
        body?.data = body?.data?.filter { !DBAdapter.getInstance().queryBookIDIsExistQuickLy(it.book_id) }?.toMutableList()
        val json = Gson().toJson(body)
        FILE.writeFile(json.toByteArray(), cacheFile(chapterId))
    }

    /**
     * For example, chapter 57 maps to "<rec dir>57.txt".
     */
    fun cacheFile(chapterId: Int?) = "${PATH.getRecDir()}$chapterId.txt"

    private fun cleanOldFiles() {
        // Only top-level entries are checked, so the img subdirectory is deleted as a whole once
        // its own modification time is older than the limit.
        val files = File(PATH.getRecDir()).listFiles()
        // removes cached entries older than a week
        runCatching {
            files?.forEach { file ->
                if (file.exists() && System.currentTimeMillis() - file.lastModified() > 604800000L) {
                    if (file.isDirectory) {
                        file.deleteRecursively()
                    } else if (file.isFile) {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Returns null for a null item, an empty template, or any exception while reading or filling
     * it. Otherwise it returns the filled template as UTF-8 bytes.
     */
    fun toPatchItem(item: RecommendBookItem?): JNIChapterPatchItem? {
        if (item == null) return null
        val inputStream = APP.getAppContext().resources.openRawResource(R.raw.book_recommend_card_root)
        return runCatching {
            val value = Util.readString(inputStream)
            if (!TextUtils.isEmpty(value)) {
                JNIChapterPatchItem("", "", TemplateUtil.fill(value, buildCard(item)).toByteArray(Charset.forName("utf-8")))
            } else null
        }.getOrNull()
    }

    private fun buildCard(item: RecommendBookItem): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        // A name longer than 24 characters keeps its first 23 plus "...", so a 30-character name
        // becomes 26 characters.
        map.put("bookName", if (!TextUtils.isEmpty(item.book_name)) if (item.book_name.length > 24) item.book_name.substring(0, 23) + "..." else item.book_name else "")
        // The "</br>" tags are removed before measuring, and anything over 108 characters is cut
        // to 108 plus "...".
        map.put("bookAccout", if (!TextUtils.isEmpty(item.desc)) item.desc!!.replace("</br>", "").let { if (it.length > 108) it.substring(0, 108) + "..." else it } else "")
        map.put("bookAuthor", if (!TextUtils.isEmpty(item.author_name)) if (item.author_name!!.length > 35) item.author_name!!.substring(0, 34) + "..." else item.author_name!! else "")
        // The shelf icon shows the added state for books already in the local database.
        if (DBAdapter.getInstance().queryBookIDIsExistQuickLy(item.book_id)) {
            map.put("bookAddShelfImage", "${PATH.getCoverDir()}icon_added_library.png")
        } else {
            map.put("bookAddShelfImage", "${PATH.getCoverDir()}icon_add_library.png")
        }
        val coverPath = imagePathOf(item.pic_url)
        if (!TextUtils.isEmpty(coverPath)) {
            // Until the cover file exists, the card shows a default image and a download starts,
            // so a later card for the same book can use the real cover.
            if (File(coverPath).exists()) {
                map.put("bookCoverPath", coverPath)
            } else {
                map.put("bookCoverPath", "${PATH.getCoverDir()}img_chap_footer_cover_default.png")
                RequestUtil.download(item.pic_url, coverPath, null)
            }
        }
        map.put("bookAddShelfAction", "iReaderAddShelf://${item.book_id}")
        map.put("bookDetailAction", "iReaderDetail://${item.book_id}")
        map.put("translate_btn_bg", "${PATH.getCoverDir()}bg_shadow_footer_rec_book.9.png")
        map.put("bookFont1", "12px")
        map.put("bookFont2", "8px")
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            map.put("divBg", "#1AFFFFFF")
            map.put("imgMaskStyle", "mask-img")
            map.put("bookFontColor1", "#FF666666")
            map.put("bookFontColor2", "#A6666666")
        } else {
            map.put("divBg", "#33FFFFFF")
            map.put("imgMaskStyle", "")
            map.put("bookFontColor1", "#FF333333")
            map.put("bookFontColor2", "#A6333333")
        }
        return map
    }

    /**
     * An empty URL yields "", and callers then skip both the cover lookup and the download.
     */
    private fun imagePathOf(url: String?) = if (!TextUtils.isEmpty(url)) {
        imageDir() + MD5.md5(url)
    } else ""

    private fun imageDir() = PATH.getRecDir() + "img" + File.separator
}
