/*
 * Landscape variant that inflates its own binding and shows a cover and a title. On creation it
 * fills these from the activity's current book. Once loadBookDetail delivers a detail,
 * bindBookDetail overwrites them with that detail's cover URL and name. Each title passes through
 * core.convertStrFanJian with mode 1 when the read config's mLanguage flag is true and mode 2
 * otherwise, and updateLanguage repeats that conversion for a stored detail.
 */
package com.torbedor.read.kt.read.detail

import android.util.AttributeSet
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderBookDetailLandBinding
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import app.bookstore.ImageUtil
import util.StringUtil

class BookDetailViewInReadLandscape : BookDetailViewInRead {
    constructor(context: Activity_BookBrowser_TXT) : this(context, null)
    constructor(context: Activity_BookBrowser_TXT, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Activity_BookBrowser_TXT,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Does nothing when the activity has no book, and a null name becomes empty before conversion.
     */
    private fun bindCurrentBook() {
        binding.run {
            activityTxt.book?.let {
                ImageUtil.loadImage(this.ivCover,
                    URL.appendURLParam("https://api.bookstore.example/store/book/cover_pic?book_id=${it.bookItem.mBookID}"))
            var name = it.bookItem.mName
            if (name == null) name = ""
            name = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                core.convertStrFanJian(name, 1)
            } else {
                core.convertStrFanJian(name, 2)
            }
            this.tvBookName.text = name
        }}
    }

    lateinit var binding: ReaderBookDetailLandBinding
    override fun initView() {
        // Inflates into this layout as parent; initView runs from the base constructor, so binding
        // must be assigned here before anything else reads it.
        binding = ReaderBookDetailLandBinding.inflate(activityTxt.layoutInflater, this)
        if (activityTxt.trackingId.toString().equals("0")) {
            activityTxt.bookIDFromBundle
        }
        bindCurrentBook()
    }

    override fun loadBookDetail(
        read: BookDetailBodyInRead?,
        reloadBookDetailBody: () -> Unit
    ) {
        super.loadBookDetail(read, reloadBookDetailBody)
        bindBookDetail(reloadBookDetailBody)
    }

    /**
     * Skips binding when no detail or no book_detail is stored; a null real name becomes empty
     * before conversion.
     */
    private fun bindBookDetail(reader: () -> Unit) {
        binding.run {
            bookDetail?.book_detail?.let {
                ImageUtil.loadImage(this.ivCover, URL.appendURLParam(it.cover))
                var name = StringUtil.getRealBookName(it.name)
                if (name == null) name = ""
                name = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                    core.convertStrFanJian(name, 1)
                } else {
                    core.convertStrFanJian(name, 2)
                }
                this.tvBookName.text = name
            }
        }
    }

    override fun isPortrait(): Boolean {
        return false
    }

    /**
     * resolveTextColor is still called, so a missing background-image color gets computed as a
     * side effect.
     */
    override fun updateTheme() {
        val renderConfig = activityTxt.configChanger.renderConfig
        val originalTextColor = resolveTextColor(activityTxt, renderConfig)

        binding.tvBookName.setTextColor(renderConfig.getFontColor())
    }

    override fun updateLanguage() {
        super.updateLanguage()
        // Without a stored detail the title keeps whatever text it already shows.
        if(bookDetail !=null){
            binding.run {
                var name = StringUtil.getRealBookName(bookDetail!!.book_detail.name)
                name = if (ConfigMgr.getInstance().readConfig.mLanguage) {
                    core.convertStrFanJian(name, 1)
                } else {
                    core.convertStrFanJian(name, 2)
                }
                this.tvBookName.text = name
            }
        }
    }
}
