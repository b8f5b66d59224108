/*
 * A ConstraintLayout for the TXT reader's book end that shows one recommended book: its name,
 * title, an indented blurb and an end-or-updating status line, with a button that opens a trial
 * read. bind() fills the views, then applies the render config's text size, color, typeface and
 * line spacing. Text, indent, size, typeface and spacing go to both the visible content view and
 * its measuring copy, so both wrap the same way. After each layout pass, adjustMaxLines uses the
 * copy's line positions to cap the visible content's lines. The binding is inflated in init, so it
 * exists before any other method runs.
 */
package com.torbedor.read.kt.read.forcerecommend

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.host.FontManager
import app.region.LanguageUtil
import com.torbedor.iReader.online.UrlRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Config.ConfigChanger
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.LayoutBookEndForceRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickNewBookLatpageEventModel
import li.StatisticsTracker
import kotlin.math.max

class BookEndForceRecommendLayout(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Activity_BookBrowser_TXT) : this(context, null)

    constructor(context: Activity_BookBrowser_TXT, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Kept so the binding can be inflated with the activity's layoutInflater.
     */
    private val mActivityTxt = context
    private lateinit var binding: LayoutBookEndForceRecommendBinding

    init {
        inflateBinding()
    }

    fun bind(
        isEnd: Boolean, recommendBook: RecommendBook,
        configChanger: ConfigChanger
    ) {
        binding.bookRecommendName.text = recommendBook.bookName
        binding.bookRecommendTitle.text = recommendBook.recommendTitle
        val recommendContent = recommendBook.recommendContent
        // The indent length comes from the global read config, not from the passed configChanger.
        val indent = ConfigMgr.getInstance().readConfig.mIndentLength.toFloat()
        applyIndent(recommendContent, indent)
        binding.bookEndText.text = APP.getString(
            if (isEnd) R.string.recommend_book_status_des_end else R.string.recommend_book_status_des_updating
        )

        val renderConfig = configChanger.renderConfig
        // The render config size is in pixels; setTextSize converts it to sp.
        setTextSize(renderConfig.fontSize);
        setTextColor(renderConfig.fontColor)
        val lang = LanguageUtil.getLanguage()
        // Picks the render config font family by the language tag prefix, using the English family
        // for any language other than th- or es-; the Spanish family sits in the other-family slot
        // of its font type, and is the English one until a Spanish font is chosen.
        val typeFaceName = if (lang.startsWith("th-")) {
            renderConfig.fontThFamily
        } else if (lang.startsWith("es-")) {
            renderConfig.fontOtherFamilies.getOrDefault(FontManager.GROUP_ES, renderConfig.fontEnFamily)
        } else {
            renderConfig.fontEnFamily
        }
        setTypeFace(typeFaceName)
        setLineSpace(renderConfig.lineSpace)

        // The listener is replaced on each bind, so the button opens the last bound book.
        binding.bookRecommendBtn.setOnClickListener {
            openTrialRead(recommendBook)
        }
    }

    fun inflateBinding() {
        binding = LayoutBookEndForceRecommendBinding.inflate(mActivityTxt.layoutInflater, this, true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after every layout pass, so the content's line cap follows the current size.
        adjustMaxLines()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Limits the content to the lines that fit above the read button, counted on the measuring copy of the text.
     */
    fun adjustMaxLines() {
        // Space in pixels from the content view's top to the bottom of the root.
        val contentHeight = binding.root.measuredHeight - binding.bookRecommendContent.top
        val layoutParams = binding.bookRecommendBtn.layoutParams as LayoutParams
        // Takes away the button's height, its top margin and dp_50. For example, root 1000 and
        // content top 200 give 800; a 120 button, a 30 margin and dp_50 of 150 leave 500.
        val maxTextHeight = contentHeight - (binding.bookRecommendBtn.measuredHeight + layoutParams.topMargin + resources.getDimension(
            R.dimen.dp_50
        )).toInt()
        // The copy has no layout before it is first laid out, so the cap stays as it is.
        val layout = binding.bookRecommendContentFake.layout ?: return
        var lineCount = layout.lineCount
        // The index of the first line whose bottom passes the limit is the count of lines that
        // fit. Bottoms 180, 360 and 540 against 500 give 2. If every line fits, the full count
        // stays.
        for (i in 0 until lineCount) {
            if (layout.getLineBottom(i) > maxTextHeight) {
                lineCount = i
                break
            }
        }
        // Setting maxLines requests a new layout, so it is set only when the value changes.
        if (binding.bookRecommendContent.maxLines != lineCount) {
            binding.bookRecommendContent.maxLines = lineCount
        }
    }

    fun setIndent(indent: Float) {
        // Rebuilds from the plain text, so the old spans are dropped before the new indent is
        // applied.
        applyIndent(binding.bookRecommendContent.text.toString(), indent)
    }

    fun setLineSpace(lineSpace: Float) {
        // Extra spacing 0 and multiplier 1 + lineSpace, so 0.5 gives 1.5 times the normal line
        // height.
        binding.bookRecommendContent.setLineSpacing(0f, 1 + lineSpace)
        // The copy gets the same spacing so its line bottoms match the visible view.
        binding.bookRecommendContentFake.setLineSpacing(0f, 1 + lineSpace)
        binding.bookEndText.setLineSpacing(0f, 1 + lineSpace)
        binding.bookRecommendTitle.setLineSpacing(0f, 1 + lineSpace)
        binding.bookRecommendName.setLineSpacing(0f, 1 + lineSpace)
    }

    fun setTextColor(textColor: Int) {
        binding.bookRecommendContent.setTextColor(textColor)
        binding.bookEndText.setTextColor(textColor)
        binding.bookRecommendTitle.setTextColor(textColor)
        binding.bookRecommendName.setTextColor(textColor)
        binding.bookRecommendBtn.setTextColor(textColor)
        binding.lineBelowEndText.setBackgroundColor(textColor)
        binding.recommendBtnArrow.setColorFilter(textColor)
    }

    fun setTextSize(textSize: Int) {
        binding.bookRecommendTitle.textSize
        val px2spF = Util.px2spF(context, textSize)
        binding.bookRecommendContent.textSize = px2spF
        binding.bookRecommendContentFake.textSize = px2spF
        binding.bookEndText.textSize = px2spF
        binding.bookRecommendTitle.textSize = px2spF
        binding.bookRecommendName.textSize = px2spF
        // The button text is 2 sp smaller than the other text.
        binding.bookRecommendBtn.textSize = (px2spF - 2)
    }

    fun setTypeFace(fontName: String) {
        val face = FontManager.getInstance().getTypeface(fontName)
        binding.bookRecommendContent.setTypeface(face, Typeface.NORMAL)
        binding.bookRecommendContentFake.setTypeface(face, Typeface.NORMAL)
        binding.bookEndText.setTypeface(face, Typeface.NORMAL)
        binding.bookRecommendTitle.setTypeface(face, Typeface.NORMAL)
        // Only the book name is drawn in bold italic.
        binding.bookRecommendName.setTypeface(face, Typeface.BOLD_ITALIC)
        binding.bookRecommendBtn.setTypeface(face, Typeface.NORMAL)
    }

    fun openTrialRead(recommendBook: RecommendBook) {
        UrlRouter.routeFlag.set(false)
        val bookOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        // For a book already on the shelf no chapterid is passed; otherwise chapterid=1 is
        // appended. The second argument is the source tag.
        UrlRouter.open(
            "native://trialread?id=${recommendBook.bookId}&requestCode=12290${if (bookOnShelf) "" else "&chapterid=1"}",
            "strongly_recommend_book_last_page"
        )
        // After routing, a statistics event is logged with the book id and "ahead".
        val eventModel = ClickNewBookLatpageEventModel(recommendBook.bookId, "ahead")
        StatisticsTracker.track(eventModel)
    }

    private fun applyIndent(text: String, indent: Float) {
        val span = SpannableStringBuilder(text)
        // The indent is counted in full-width spaces (U+3000) measured with the content view's
        // paint as it stands at the call, and negatives count as 0. Indent 2 with a 40 px space
        // gives 80 px.
        val indentWidth = max(indent, 0f) * binding.bookRecommendContent.paint.measureText("\u3000")
        val indentPx = indentWidth.toInt()
        // Only the first line gets the margin; the lines after it start at 0.
        val leadingMarginSpan = LeadingMarginSpan.Standard(indentPx, 0)
        span.setSpan(leadingMarginSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.bookRecommendContent.text = span
        // The same span goes to the measuring copy so its line breaks match those of the visible
        // text.
        binding.bookRecommendContentFake.text = span
    }
}
