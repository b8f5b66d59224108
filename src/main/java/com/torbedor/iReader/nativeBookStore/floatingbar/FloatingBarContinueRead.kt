/*
 * Shows a bottom bar that offers to continue the last-read book. The bar hides itself after ten
 * seconds unless the user taps it, closes it or another book opens first. Construction registers
 * on the event bus and inflates a hidden view into the parent. show() posts work to the app
 * handler, and when canShow() agrees it closes any current display, reloads the last-read record
 * and fills the view. The auto-hide runnable, isShowing, startTime and remainingMs are shared by
 * showContent, close and the lifecycle callbacks, which pause the countdown in onPause and restart
 * it with the time left in onResume. onDestroy removes the pending runnable and unregisters from
 * the bus.
 */
package com.torbedor.iReader.nativeBookStore.floatingbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutFloatingContinueReadBinding
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.statistic.model.ClickContinueReadBarEventModel
import com.torbedor.read.kt.statistic.model.ShowContinueReadBarEventModel
import history.LastReadRecord
import li.StatisticsTracker
import org.greenrobot.eventbus.Subscribe
import event.EventBusHelper
import app.bookstore.ImageUtil
import app.shake.action.ShakeOpenBook
import vb.FileUtil
import util.StringUtil
import zi.ClickGuard

class FloatingBarContinueRead(parent: ViewGroup) : AbsBottomFloatingBar() {
    /**
     * While true, showContent shows the bar but does not start the countdown.
     */
    private var paused = false
    private var isShowing = false
    private var bookBinding: LayoutFloatingContinueReadBinding? = null
    private var readHistory: ReadHistoryEntry? = null
    private val closeDelayMs = 10_000L       // 关闭延迟 10 秒
    /**
     * Time still owed on the countdown, computed in onPause and posted again in onResume.
     */
    private var remainingMs = closeDelayMs

    init {
        EventBusHelper.register(this)
        onCreateView(parent)
    }

    /**
     * Declared after init, so startTime and autoHideRunnable are assigned only after onCreateView
     * has run; the click listeners set up there use them only later, when tapped.
     */
    private var startTime = System.currentTimeMillis()

    private val autoHideRunnable = Runnable {
        // Closes and tracks an "autohide" click only while a view is bound.
        if (bookBinding?.root != null) {
            log("等待 10s 结束，自动关闭")
            close()
            readHistory?.let {
                StatisticsTracker.track(ClickContinueReadBarEventModel(it.bookName?: "none",it.bookId.toString(), "autohide"))
            }
        }
    }

    private fun showContent() {
        readHistory?.let {
            // A second call while the bar is visible changes nothing and only logs.
            if (!isShowing) {
                LastReadRecord.shared().syncLastReadTime()
                isShowing = true

                bookBinding?.root?.visibility = View.VISIBLE
                bookBinding?.tvContinueReadBookName?.text = Util.getClearBookName(it.bookName)
                // The chapter name goes to StringUtil.defaultIfEmpty with the chapter_x text
                // formatted from chapterId as the fallback.
                val chapter = StringUtil.defaultIfEmpty(
                    it.chapterName,
                    APP.getString(R.string.chapter_x).format(it.chapterId)
                )
                val read2Chapter = APP.getString(R.string.read_to) + chapter
                bookBinding?.tvContinueReadPosition?.text = read2Chapter

                // Cover source order is an existing local coverPath, then picUrl, then a store URL
                // built from bookId when picUrl is null or blank; for example, a missing cover
                // file and an empty picUrl give the URL for that bookId.
                val imagePath = if (FileUtil.isExistingFile(it.coverPath)) {
                    it.coverPath
                } else if (it.picUrl.isNullOrBlank()){
                    "https://api.bookstore.example/store/book/cover_pic?book_id=${it.bookId}"
                }else{
                    it.picUrl
                }
                ImageUtil.loadImage(bookBinding?.ivContinueReadBookCover, imagePath)
                showBar()
                log("显示继续阅读")
                StatisticsTracker.track(ShowContinueReadBarEventModel(it.bookName?: "none",it.bookId.toString()))
                // Resets the countdown start so that onPause measures the elapsed time from this
                // moment.
                startTime = System.currentTimeMillis()
                // When paused, no countdown is posted here, and onResume posts one using
                // remainingMs.
                if (!paused) {
                    log("显示继续阅读，等待 10s 关闭浮窗")
                    IreaderApplication.getInstance()
                        .handler
                        .postDelayed(autoHideRunnable, closeDelayMs)
                }
            } else {
                log("正在显示中")
            }
        }
        if (readHistory == null) {
            log("show fail, mData=null")
        }
    }

    private fun loadHistory() {
        readHistory = LastReadRecord.shared().load()
        log("获取阅读记录：mData=$readHistory")
    }

    override fun priority(): Int {
        return 200
    }

    override fun onCreateView(parent: ViewGroup) {
        bookBinding = LayoutFloatingContinueReadBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        // Stays hidden until showContent makes it visible.
        bookBinding?.root?.visibility = View.GONE
        bookBinding?.ivContinueReadClose?.setOnClickListener{
            // Taps that ClickGuard reports as too fast are ignored.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            log("点击关闭按钮关闭")
            close()
            readHistory?.let {
            StatisticsTracker.track(ClickContinueReadBarEventModel(it.bookName?: "none",it.bookId.toString(), "close"))
            }
        }
        bookBinding?.root?.setOnClickListener{
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            readHistory?.let {
                // The book opens only if its bookFullPath matches a stored book, but the bar
                // closes and a "sure" click is tracked either way.
                val bookItem = DBAdapter.getInstance().queryBook(it.bookFullPath)
                if (bookItem != null) {
                    val mBookHolder =
                        DBAdapter.getInstance().queryBookWithHolder(bookItem.mID);
                    ShakeOpenBook.openBook(APP.getCurrActivity(), mBookHolder);
                }
                log("打开书籍后关闭")
                close()
                StatisticsTracker.track(ClickContinueReadBarEventModel(it.bookName?: "none",it.bookId.toString(), "sure"))
            }
        }
    }

    override fun bind(data: Any?) {
    }

    override fun close() {
        // Does nothing when the bar is not showing, so callers may call it repeatedly.
        if (isShowing == true) {
            bookBinding?.root?.visibility = View.GONE
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideRunnable)
            isShowing = false
            // Resets startTime so it measures from the close.
            startTime = System.currentTimeMillis()
            hideBar()
        }
    }

    override fun isShowing(): Boolean {
        return isShowing
    }

    override fun refresh(){
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onOpenBookSuccess(event: EventOpenBookSuccess) {
        // Once any book opens, a visible bar closes and is tracked as "autohide".
        if (isShowing == true) {
            close()
            readHistory?.let {
                StatisticsTracker.track(ClickContinueReadBarEventModel(it.bookName?: "none",it.bookId.toString(), "autohide"))
            }
            log("进入阅读器后关闭，thread=${Thread.currentThread().name}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
        log("调用 onPause()，mIsPause = ${paused}，isShowing=${isShowing}")
        if (isShowing == true) {
            IreaderApplication.getInstance().handler.removeCallbacks(autoHideRunnable)
            val currentTime = System.currentTimeMillis()
            // Example: a bar shown at 1000 ms and paused at 4000 ms gives 1000 + 10000 - 4000 =
            // 7000 ms left; a result of zero or less makes onResume post nothing.
            remainingMs = (startTime + closeDelayMs) - currentTime
            log("暂停，剩余等待关闭时间：$remainingMs")
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        paused = false
        log("调用，onResume()，isShowing=${isShowing}")
        if (isShowing == true && remainingMs > 0) {
            startTime = System.currentTimeMillis()
            IreaderApplication.getInstance().handler.postDelayed(autoHideRunnable, remainingMs)
            log("重新启动计时关闭，剩余等待关闭时间：$remainingMs")
        }
    }

    override fun canShow(): Boolean {
        // canShow returns LastReadRecord's needsRefresh result.
        return LastReadRecord.shared().needsRefresh()
    }

    /**
     * 释放浮窗，将关闭延迟消息移除
     */
    override fun release() {
        IreaderApplication.getInstance().handler.removeCallbacks(autoHideRunnable)
    }

    override fun show() {
        // close() runs first so that isShowing is false and showContent redraws the bar instead of
        // only logging; it also cancels any running countdown.
        IreaderApplication.getInstance().handler.post(Runnable {
            if (canShow()) {
                close()
                loadHistory()
                showContent()
            }
        })
    }

    private fun showBar() {
    }

    private fun hideBar() {
    }

    fun log(msg: String) {
        // Writes every message under the "continue_read" tag at level 1.
        LOG.log("continue_read", msg, 1)
    }
}
