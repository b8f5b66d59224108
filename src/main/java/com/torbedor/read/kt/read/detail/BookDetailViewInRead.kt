/*
 * Base layout for book details shown inside the reader, and every constructor takes the reader
 * activity, which subclasses use for inflation, theme and language. Each constructor ends in
 * initView, so subclasses build their views there, before their own property initializers run.
 * loadBookDetail only stores the detail, and subclasses bind it after calling super. Touches are
 * cut off while enAbleClick is false.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbedor.iReader.read.Core.RenderConfig
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead

open class BookDetailViewInRead : ConstraintLayout {

    var activityTxt: Activity_BookBrowser_TXT
    var bookDetail: BookDetailBodyInRead? = null
    var inMainViewPage = false
    var enAbleClick = true
    var needRelayout = true

    constructor(context: Activity_BookBrowser_TXT) : this(context, null)

    constructor(context: Activity_BookBrowser_TXT, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Activity_BookBrowser_TXT, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        activityTxt = context
        initView()
    }

    open val bookDetailBody: BookDetailBodyInRead?
        get() = bookDetail

    open fun updateTheme() {}

    open fun updateLanguage() {}

    /**
     * Starts from the config's text color; with a background image it returns the helper's color
     * when that is nonzero, otherwise asks the helper to compute it and still returns the config
     * color for this call.
     */
    fun resolveTextColor(
        activityTxt: Activity_BookBrowser_TXT,
        renderConfig: RenderConfig
    ): Int {
        var originalTextColor = renderConfig.getTextColor()

        // With a background image the helper's color wins; it is prepared when not yet available.
        if (renderConfig.useBgImage) {
            if (activityTxt.colorHelper.bgImageColor() != 0) {
                originalTextColor = activityTxt.colorHelper.bgImageColor()
            } else {
                activityTxt.colorHelper.computeBgImageColor(renderConfig)
            }
        }

        return originalTextColor
    }

    open fun initView() {}

    open fun loadBookDetail(
        read: BookDetailBodyInRead?,
        reloadBookDetailBody: () -> Unit
    ) {
        bookDetail = read

    }


    open fun isPortrait(): Boolean {
        return true
    }


    /**
     * Returning false while clicks are disabled stops the event before it reaches this layout or
     * its children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(!enAbleClick) return false
        return super.dispatchTouchEvent(ev)
    }
}
