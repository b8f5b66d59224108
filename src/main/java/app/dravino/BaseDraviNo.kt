/*
 * Base state for a fee popup laid over an activity's decor view: price, book, chapter and payment
 * fields, plus fade animations. Callers fill the fields through setFeeInfo, and subclasses
 * override isFeeRequired and the lifecycle hooks. onPaid and scheduleCoverRemoval both end in
 * isFeeRequired. The popup view is tagged when assigned so it can be found and detached later, and
 * updateActivity keeps decorView2 on the current window.
 */
package app.dravino

import android.app.Activity
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import cartoon.CartoonPayHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cartoon.ui.ActivityCartoon
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView
import com.torbedor.iReader.tools.Util
import util.StringUtil
import java.io.File
import retrofit2.Call

/**
 * 费用弹窗基类
 */
abstract class BaseDraviNo(var activity: Activity?) {
    
    // ========== 公共状态字段 ==========

    var priceText = ""
    // 当前书籍所在位置
    var bookPath = ""
    var chapterOffset = "0"
    var bookTitle = ""
    var chapterPrice = 0
    var totalChapters = 0

    /**
     * Tags every non-null view assigned here with windowTag, which is the tag removeMarkerView
     * searches for.
     */
    var feeView: View? = null
        set(value) {
            field = value
            value?.tag = windowTag
        }
    var feeCall: Call<Result<FeeResultBean>>? = null
    var autoPay = false
    var paid = false
    // bookPath 为空时使用的路径
    var fallbackPath: String? = null
    var couponCallback: CouponSelectListener? = null
    
    // 淡入淡出动画
    val fadeIn: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 250
    }
    val fadeOut: AlphaAnimation = AlphaAnimation(1f, 0f).apply {
        duration = 150
    }

    // 根布局
    var decorView2: ViewGroup? = activity?.window?.decorView as? ViewGroup
    var overlayView: View? = null
    private val windowTag = "mCurrWindow"
    
    // 费用动画视图
    var feeAnimView: FeeShowAnimView? = null
    /**
     * Finds the tagged popup anywhere under decorView2 and detaches it when its parent is a
     * ViewGroup; nothing happens if no tagged view is found.
     */
    open fun removeMarkerView() {
        val marker = decorView2?.findViewWithTag<View?>(windowTag)
        if (marker?.parent is ViewGroup || marker?.parent == null) {
            (marker?.parent as? ViewGroup)?.let { it.removeView(marker) }
        }
    }

    
    open fun onReset() {
        // 子类重写
    }
    
    open fun onRelease() {
        // 子类重写
    }

    fun prepare() {
    }
    
    // ========== 公共方法 ==========

    fun resolveBookPath(): String {
        // Example: "/sdcard/books/a.epub" gives "a.epub". An empty bookPath falls back to
        // fallbackPath and then to "", and a value ending in a separator is returned whole.
        var result = bookPath
        if (StringUtil.isNullString(result)) {
            result = fallbackPath ?: ""
        }
        // 只保留最后一个路径分隔符之后的部分
        if (StringUtil.isNotNullString(result) && result.contains(File.separator) && !result.endsWith(File.separator)) {
            result = result.substring(result.lastIndexOf(File.separatorChar) + 1)
        }
        return result
    }
    fun scheduleOverlayHide() {
        // Runs on the UI thread; feeView is cleared only when it was attached and decorView2
        // exists.
        APP.runOnUiThread {
            if (feeView?.parent != null) {
                decorView2?.let {
                    it.removeView(feeView)
                    feeView = null
                }
            }
        }
    }

    open fun scheduleCoverRemoval() {
        if (feeView?.parent != null) {
            // Attachment is checked on the calling thread; isFeeRequired then runs on the UI
            // thread and its result is dropped.
            APP.runOnUiThread {
                isFeeRequired()
            }
        }
    }

    /**
     * "12" gives 12, while "1.5", "" or any other text that toInt rejects gives 0.
     */
    fun priceAsInt(): Int {
        return try {
            priceText.toInt()
        } catch (e: Exception) {
            0
        }
    }

    val previousChapterIndex: Int
        get() {
            val currentIndex = Util.parseInt(chapterOffset)
            // Example: chapterOffset "5" gives 4, and a negative offset gives 0.
            return if (currentIndex < 0) 0 else currentIndex - 1
        }

    open fun updateActivity(activity: Activity?) {
        this.activity = activity
        if (activity != null) {
            decorView2 = activity.window.decorView as ViewGroup
        }
    }

    /**
     * Notifies the cartoon pay helper only when the current activity is ActivityCartoon; the
     * return value is whatever the subclass's isFeeRequired reports.
     */
    open fun onPaid(): Boolean {
        paid = true
        if (APP.getCurrActivity() is ActivityCartoon) {
            CartoonPayHelper.getInstance().onPaySuccess()
        }
        return isFeeRequired()
    }
    /**
     * 由子类实现
     */
    open fun isFeeRequired(): Boolean {
        return false
    }

    /**
     * Null arguments become defaults: empty text, 0, and "0" for the chapter offset.
     */
    open fun setFeeInfo(price: String?, chapterPrice: Int?, bookPath: String?, chapterOffset: String?, bookTitle: String?, totalChapters :Int?) {
        this.priceText = price ?: ""
        this.chapterPrice = chapterPrice ?: 0
        this.bookPath = bookPath ?: ""
        this.chapterOffset = chapterOffset ?: "0"
        this.bookTitle = bookTitle ?: ""
        this.totalChapters = totalChapters ?: 0
    }
    
    open fun setFeeInfo(price: String?, prices2: Int, price3: String?, chapterOffset: String?, bookPath: String?, totalChapters :Int, extraText :String?, bookTitle :String?) {
        // price3 and extraText are not passed on.
        setFeeInfo(price, prices2, bookPath, chapterOffset, bookTitle, totalChapters)
    }

    /**
     * Forwards with an empty extraText, and prices2 ends up as chapterPrice.
     */
    open fun setFeeInfo(price: String?, prices2: Int, price3: String?, chapterOffset: String?, bookPath: String?, totalChapters :Int, bookTitle :String?) {
        setFeeInfo(price, prices2, price3, chapterOffset, bookPath, totalChapters, "", bookTitle)
    }

    open fun onMessage(msg: Message){

    }
}
