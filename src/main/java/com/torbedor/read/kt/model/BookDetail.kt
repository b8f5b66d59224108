/*
 * Holds one book's detail record and turns its raw fields into display text for the book detail
 * screen: authors, an end-of-offer notice, discount ratio, original and current price, serial
 * status, and word count or file size. The helpers store nothing and recompute from the fields on
 * every call, reading the current clock and APP string resources where they need them.
 */
package com.torbedor.read.kt.model

import android.text.TextUtils
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import org.json.JSONArray

data class BookDetail(
    val area: List<Any>,
    val attempt_file_size: Int,
    val authors: List<Author>?,
    val base_price: Int,
    val chapter_begin: Int,
    val chapter_count: Int,
    val chapter_price_unit: Int,
    val copyBelong: String,
    val copyright_code: String,
    val cover: String,
    val description: String,
    val fee_unit: Int,
    val file_size: Int,
    val full_name: String,
    var id: Int,
    val is_ad_free: Int,
    val is_complete: Boolean,
    val is_free: Boolean,
    val is_kr_forbid: Boolean,
    val is_left_start: Int,
    val is_vouchers: Int,
    val isbn: String,
    val lang: Int,
    val last_chapter_time: String,
    val name: String,
    val original_flag: Boolean,
    val pic_drama: Any,
    val porn: Int,
    val preview: List<Any>,
    val price: Double,
    val price_per_unit: Int,
    val promo_type: Int,
    val pub_price: Double,
    val pub_price_unit: String,
    val publisher: String,
    val put_away_date: String,
    val rel_book: RelBook,
    val score: Float,
    val tags: List<Tag>?,
    val type: Int,
    val vip_price: Int,
    val word_count: Int,
    val free_start_time: String,
    val free_end_time: String,
    val promo_start_time: String,
    val promo_end_time: String,
    val popular_count: String?,
    val comment: Comment?,
    val has_batch_discount: Int,
    var trial_content: String?,
    val copyright_limited: Int? = 0,
    val delay_info: DelayInfo? = null //拖延症信息
) {
    fun getAuthorString(): String {
        // Joins author names with the default comma separator; a null list and an empty list both
        // give an empty string.
        return authors?.joinToString { it.name } ?: ""
    }

    fun getEndTime() : String{
        var endTime = "";
        // The free window takes priority, and the promotion window is checked only for books that
        // are not free.
        if(is_free){
            val startTime = Util.dateStr2Long(free_start_time)
            val validEndTime = Util.dateStr2Long(free_end_time)
            val currentTime = System.currentTimeMillis()
            // The window is open only when now is strictly after the start and before the end, so
            // the end time itself already counts as expired.
            if (startTime + 1 <= currentTime && currentTime < validEndTime) {
                endTime = free_end_time
            }
        }else if(promo_type!=0){
            val startTime = Util.dateStr2Long(promo_start_time)
            val validEndTime = Util.dateStr2Long(promo_end_time)
            val currentTime = System.currentTimeMillis()
            if (startTime + 1 <= currentTime && currentTime < validEndTime) {
                endTime = promo_end_time
            }
        }
        // A blank value means no window is active, so no notice is formatted.
        return if(endTime.isBlank()){
            ""
        }else{
            APP.getString(R.string.book_end_time, endTime)
        }
    }

    fun getPriceDiscountRate(): Float {
        var rate = 0f
        // For example, a current price of 30 against a base of 50 gives 0.6, and a current price
        // of 0 gives 0. A non-positive base with a nonzero current price gives 1.
        rate = when {
            price_per_unit == 0 -> 0f
            base_price > 0 -> price_per_unit.toFloat() / base_price
            else -> 1f
        }

        return rate
    }

    fun getPriceInfo(): Array<String> {
        var textBefore = ""
        var textAfter = ""
        var unit = " ${APP.getString(R.string.icoins)}"
        // Fee unit 10 keeps the plain coin unit. Fee unit 20 adds a per-unit suffix: comics (type
        // 2) are priced per chapter, and other books use chapter_price_unit 0 for the word-count
        // label and 1 for chapter. Any other fee unit keeps the default.
        if (fee_unit == 10) {
            unit = " ${APP.getString(R.string.icoins)}"
        } else if (fee_unit == 20) {
            if (type == 2) {
                unit = " ${APP.getString(R.string.icoins)}/${APP.getString(R.string.chapter_cartoon)}"
            } else if (chapter_price_unit == 0) {
                unit = " ${APP.getString(R.string.icoins)}/${APP.getString(R.string.book_detail_word_count_depict)}"
            } else if (chapter_price_unit == 1) {
                unit = " ${APP.getString(R.string.icoins)}/${APP.getString(R.string.chapter_txt)}"
            }
        }
        if (base_price == 0) {
            //原价
            textBefore = APP.getString(R.string.free)
        } else {
            textBefore = base_price.toString() + unit
        }
        if (price_per_unit == 0) {
            //真实价格
            textAfter = APP.getString(R.string.free)
        } else {
            textAfter = price_per_unit.toString() + unit
        }
        // When the current price is above the base price, no original price is shown.
        if (base_price < price_per_unit) {
            textBefore = ""
        }
        // When both prices are equal, only the first entry is kept. For example, 50 and 50 give
        // ["50 coins", ""], and both zero give [free, ""].
        if (textBefore == textAfter) {
            textAfter = ""
        }
        return arrayOf(textBefore, textAfter)
    }

    fun getStatus(): String {
        var status = ""
        // Types 0 and 2 share the same rule, while type 1 and unknown types get no status.
        status = when {
            type == 0 -> {
                if (is_complete) {
                    APP.getString(R.string.book_status_completed)
                } else if (!TextUtils.isEmpty(last_chapter_time)) {
                    Util.date2Str(last_chapter_time)
                } else {
                    ""
                }
            }
            type == 1 -> {
                ""
            }
            type == 2 -> {
                if (is_complete) {
                    APP.getString(R.string.book_status_completed)
                } else if (!TextUtils.isEmpty(last_chapter_time)) {
                    Util.date2Str(last_chapter_time)
                } else {
                    ""
                }
            }
            else -> {
                ""
            }
        }
        // Only an update-date status is wrapped in the status format; the completed label stays as
        // it is.
        if (!TextUtils.isEmpty(status) && !is_complete) {
            status = String.format(APP.getString(R.string.book_status_info), status)
        }
        return status
    }

    fun getTagsJsonArray(): JSONArray? {
        if (tags == null) return null
        // Null tags give null, and an empty list gives an empty array.
        return JSONArray(tags.map { it.name })
    }

    fun getWordCount(): String {
        //有单位
        if (type == 0) {
            if (word_count > 0) {
                // Integer division drops the remainder, so 12500 words shows 12 and anything under
                // 1000 shows 0.
                return APP.getString(R.string.book_word_num) + word_count / 1000 + APP.getString(R.string.book_detail_word_count_depict)
            } else {
                return ""
            }
        } else if (type == 1) {
            if (file_size > 0) {
                return APP.getString(R.string.book_file_size) + Util.fileSize2Str(file_size.toLong())
            } else {
                return ""
            }
        } else {
            return ""
        }
    }

}
