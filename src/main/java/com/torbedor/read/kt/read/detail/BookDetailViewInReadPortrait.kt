/*
 * Shows a book's details as a view inside the reader, and recolors it to match the reader's
 * current colors. initView inflates the binding and shows a loading state. loadBookDetail adjusts
 * margins, stores the data in bookDetail and renders it. Rendering either fills every section or
 * switches to a retry view, and in both cases ends with updateTheme. onMeasure then reapplies
 * margins, hides tags that cross the right edge and shortens the description behind a fading
 * gradient. Clicks report a statistics event through reportButtonClick before routing, opening a
 * fragment or showing a dialog.
 */
package com.torbedor.read.kt.read.detail

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.chip.Chip
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.core
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.databinding.ReaderBookDetailBinding
import com.torbedor.read.kt.model.Author
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead
import com.torbedor.read.kt.read.detail.model.Tag
import com.torbedor.read.kt.statistic.model.ClickBookDetailButton
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage

import app.reader.ui.ToastHelper
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter
import com.torbedor.iReader.online.UrlRouter
import util.StringUtil
import li.StatisticsTracker
import dialog.MessageDialog
import widget.TextViewDrawables
import util.DensityUtil
import colorutil.ColorUtil

/**
 * 阅读期间弹出的书籍详情信息
 */
@SuppressLint("ViewConstructor")
class BookDetailViewInReadPortrait @JvmOverloads constructor(
    context: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BookDetailViewInRead(context, attrs, defStyleAttr) {
    /**
     * Assigned only in initView; every other method reads it, so none of them may run before
     * initView has.
     */
    lateinit var binding: ReaderBookDetailBinding

    /**
     * Reader background color written by updateTheme and later blended by
     * updateDescriptionGradient. The local bgColorInt declared inside updateTheme shadows it, so
     * this field keeps the raw getBgColor value.
     */
    var bgColorInt = 0

    /**
     * Cover top margin in px: updateMargins uses the 30dp value when mBookEffectMode is 3 and the
     * 80dp value otherwise.
     */
    var coverTopMarginScrollH = DensityUtil.dp2px(30)
    var coverTopMarginNormal = DensityUtil.dp2px(80)

    var copyRightBottomMarginScrollH = DensityUtil.dp2px(0)
    var copyRightBottomMarginNormal = DensityUtil.dp2px(20)

    init {
        // Keeps the activity under its concrete type, so members such as configChanger,
        // colorHelper, book and layoutInflater can be reached through activityTxt.
        activityTxt = context
    }

    override fun initView() {
        // Inflates with this view as parent, so the layout's views become this view's children.
        binding = ReaderBookDetailBinding.inflate(activityTxt.layoutInflater, this)
        showLoading()
    }

    override fun loadBookDetail(data: BookDetailBodyInRead?, reloadBookDetailBody: () -> Unit) {
        // Margins are set before rendering, so the first layout already uses the spacing for the
        // current page mode.
        updateMargins()
        bookDetail = data
        // A null data value takes the failure branch of renderBookDetail, which shows the retry
        // view wired to reloadBookDetailBody.
        renderBookDetail(reloadBookDetailBody)
    }

    override fun updateTheme() {
        // Without a configChanger there are no render colors, so nothing is recolored.
        val configChanger = activityTxt.configChanger ?: return
        val renderConfig = configChanger.renderConfig
        //背景色
        bgColorInt = activityTxt.colorHelper.getBgColor(renderConfig)
        val badgeBgColor = "#${Integer.toHexString(bgColorInt)}"

        //阅读设置的字体色
        val textColor = renderConfig.fontColor
        val textColorHex = Integer.toHexString(textColor)
        //标签背景色 透明度 14
        val readTextSubColorStr = ColorUtil.parseColorWithAlpha(textColorHex, "14")
        //普通字体色 透明度 66
        val normalTextColorStr = ColorUtil.parseColorWithAlpha(textColorHex, "66")
        val appMainSubColorStr = ColorUtil.parseColorWithAlpha(textColorHex, "80")
        val tvDescriptionColorStr = ColorUtil.parseColorWithAlpha(textColorHex, "99")
        val dividerColorStr = ColorUtil.parseColorWithAlpha(textColorHex, "0C")

        //背景色
        val btColorStr = Integer.toHexString(bgColorInt)
        // This local shadows the field and is the value actually painted on the root.
        val bgColorInt = ColorUtil.parseColorWithAlpha(btColorStr, "FF")


        val binding = binding
        binding.root.setBackgroundColor(bgColorInt)

        val appMainSubColor = appMainSubColorStr
        binding.tvBookName.setTextColor(textColor)
        binding.tvAuthor.setTextColor(textColor)
        binding.tvChapterTip.setTextColor(appMainSubColor)
        binding.rankNum.setTextColor(appMainSubColor)
        binding.score.setTextColor(textColor)
        binding.reviewer.setTextColor(appMainSubColor)
        binding.viewsCount.setTextColor(textColor)
        binding.views.setTextColor(appMainSubColor)

        binding.tvSummary.setTextColor(textColor)
        binding.tvDescription.setTextColor(tvDescriptionColorStr)
        binding.copyright.setTextColor(normalTextColorStr)

        binding.summaryDivider.setBackgroundColor(dividerColorStr)

        // Only chips already inside flowTags are recolored, so bindTags must run first;
        // renderBookDetail calls updateTheme after all bind steps for this reason.
        applyTagColors(readTextSubColorStr, textColor)

        /*刷新箭头颜色*/
        setTintedIcon(binding.tvAuthor, R.drawable.icon_arrow_right_black)
        setTintedIcon(binding.reviewer, R.drawable.icon_arrow_right_black)
        setTintedIcon(binding.rankNum, R.drawable.icon_arrow_right_black)
        setTintedIcon(binding.copyright, R.drawable.icon_arrow_right_black)


        //简介和评论区域的背景色
        val isNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        // Panel color choice: night mode, or a theme name containing "cheme5" or "cheme6", gives
        // search_harf_transparent_bg; any other case gives color_33ffffff.
        // updateDescriptionGradient repeats this choice, so both places must change together.
        val footViewColor = if (isNight) APP.getResColor(R.color.search_harf_transparent_bg) else {
            if (ConfigMgr.getInstance().readConfig.mRead_Theme.themeName.contains("cheme5"))
                APP.getResColor(R.color.search_harf_transparent_bg) else
                if (ConfigMgr.getInstance().readConfig.mRead_Theme.themeName.contains("cheme6"))
                    APP.getResColor(R.color.search_harf_transparent_bg) else
                    APP.getResColor(R.color.color_33ffffff)
        }
        binding.summaryLayer.setBackgroundColor(footViewColor)
        binding.reviewLayer.setBackgroundColor(footViewColor)

        val resource =
            ContextCompat.getDrawable(activityTxt, R.drawable.expose_description_in_read)
        // mutate() gives this drawable its own state, so the tint does not leak to other uses of
        // the same resource.
        val wrappedDrawable = resource?.mutate()?.let { drawable ->
            DrawableCompat.wrap(drawable).apply {
                setTintList(ColorStateList.valueOf(textColor))
            }
        }
        wrappedDrawable?.let { binding.expendArrow.setImageDrawable(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The steps below read measured sizes and child positions, so they run after
        // super.onMeasure has measured the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateMargins()
        // Hides chips that overflow the last layout's width, then sizes the description to fit the
        // space it was measured with.
        hideOverflowTags()
        adjustDescriptionHeight()
    }

    override fun updateLanguage() {
        super.updateLanguage()
        // Only the book name depends on the language setting. The mLanguage flag selects argument
        // 1 when true and 2 when false for core.convertStrFanJian, the same as in
        // renderBookDetail.
        val bd = bookDetail ?: return
        val binding = binding
        val bookName = core.convertStrFanJian(
            StringUtil.getRealBookName(bd.book_detail.name),
            if (ConfigMgr.getInstance().readConfig.mLanguage) 1 else 2
        )
        binding.tvBookName.text = bookName
    }

    private fun renderBookDetail(reloadBookDetailBody: () -> Unit) {
        // Success path: each bind step fills one section, then the content groups are shown and
        // the progress and no-data views are hidden.
        val bd = bookDetail
        if (bd != null) {
            val binding = binding
            ImageUtil.loadImage(binding.ivCover, bd.book_detail.cover)

            val bookName = core.convertStrFanJian(
                StringUtil.getRealBookName(bd.book_detail.name),
                if (ConfigMgr.getInstance().readConfig.mLanguage) 1 else 2
            )
            binding.tvBookName.text = bookName
            binding.tvChapterTip.text = bd.book_detail.chapterTip
            bindAuthor(bd)
            bindRank(bd)
            bindScore(bd)
            bindPopularCount(bd)
            bindTags(bd.book_detail.tags)
            bindAddToShelf()
            bindCopyright(bd)
            bindDescription(bd)

            // Groups are revealed only after every field is bound, so partly filled content is
            // never shown.
            binding.summaryGroup.visibility = View.VISIBLE
            binding.reviewGroup.visibility = View.VISIBLE
            binding.coverGroup.visibility = View.VISIBLE
            binding.noDataView.visibility = View.GONE
            binding.mdProgress.visibility = View.GONE

        } else {
            //加载失败
            runCatching {
                val binding = binding
                binding.mdProgress.visibility = View.GONE
                binding.rankIdRoot.visibility = View.GONE
                binding.summaryGroup.visibility = View.GONE
                binding.reviewGroup.visibility = View.GONE
                binding.coverGroup.visibility = View.GONE
                binding.noDataView.visibility = View.VISIBLE
                binding.noDataView.getButton().background =
                    ContextCompat.getDrawable(activityTxt, R.drawable.no_data_btn_trans_bg)
                // Retry delegates back to the caller; reloading is expected to call loadBookDetail
                // again with new data.
                binding.noDataView.setOnRetryListener { reloadBookDetailBody() }
            }
        }
        // Runs in both branches, so newly inflated chips, icons and the retry view all pick up the
        // reader colors.
        updateTheme()

    }


    fun updateMargins() {
        val (topMargin, copyrightMargin) = if (ConfigMgr.getInstance()
                .readConfig.mBookEffectMode == 3
        ) {
            coverTopMarginScrollH to DensityUtil.dp2px(0)
        } else {
            coverTopMarginNormal to DensityUtil.dp2px(20)
        }

        val cover = binding.ivCover
        val layoutParamsCover = cover.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParamsCover.topMargin != topMargin) {
            (binding.ivCover.layoutParams as ConstraintLayout.LayoutParams)
                .topMargin = topMargin
        }

        val copyright = binding.copyright
        val layoutParamsCopyright = copyright.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParamsCopyright.bottomMargin != copyrightMargin) {
            (binding.copyright.layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                copyrightMargin
        }

    }

    private fun bindAuthor(data: BookDetailBodyInRead) {
        val binding = binding
        binding.tvAuthor.text = data.book_detail.getAuthor()
        // The author name is sent as LABEL together with the book id and a source string, then
        // fragment 18 opens with that bundle.
        binding.tvAuthor.setOnClickListener {
            // Reads the first author when clicked; an empty authors list makes the click do nothing.
            val bookAuthorId =
                ((data.book_detail.authors.firstOrNull() ?: return@setOnClickListener) as Author).name
            val bundle = Bundle().apply {
                // Called inside the bundle builder, which runs after the author check, so clicks
                // with no author are not reported.
                reportButtonClick("author")
                putString("LABEL", bookAuthorId)
                putString("mBookId", data.book_detail.id)
                putString("source", "书籍详情页")
            }
            BookStoreFragmentManager.getInstance().startFragment2(
                18,
                bundle, true
            )
        }
    }

    private fun bindRank(data: BookDetailBodyInRead) {
        val binding = binding
        val rankInfo = data.ranking
        // With no ranking the whole rank row is hidden; bindScore and bindPopularCount enlarge
        // their text to fill the space.
        if (rankInfo == null) {
            binding.rankIdRoot.visibility = View.GONE
        } else {
            binding.rankIdRoot.visibility = View.VISIBLE
            binding.rankType.text = rankInfo.rankingTypeName
            binding.rankNum.text = rankInfo.rankIndexStr

            // Both compound drawables of rankType are tinted with the app theme color, not the
            // reader color, and updateTheme leaves them alone.
            TextViewDrawables.getStart(binding.rankType)?.setTint(
                APP.getResColor(R.color.app_theme_color)
            )
            TextViewDrawables.getEnd(binding.rankType)?.setTint(
                APP.getResColor(R.color.app_theme_color)
            )

            binding.rankIdRoot.setOnClickListener {
                reportButtonClick("rankLabel")
                // Builds a native ranking route from the ranking's categoryId and rankingType.
                UrlRouter.route(
                    "native://ranking?categoryId=${rankInfo.categoryId}&rankingType=${rankInfo.rankingType}",
                    ""
                )

            }

        }
    }

    private fun bindScore(data: BookDetailBodyInRead) {
        val binding = binding
        // With no ranking the score is enlarged to 21 and the reviewer label set to 12.
        // reviewsIdRoot's start is pinned with startToStart = 0, which is ConstraintLayout's
        // PARENT_ID, so the block moves to the parent's start.
        if (data.ranking == null) {
            binding.score.textSize = 21f
            binding.reviewer.textSize = 12f
            val layoutParams = binding.reviewsIdRoot.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = 0
        }

        binding.score.text = data.book_detail.getScoreStr()
        binding.reviewer.text = data.reviewerCount

        // Tapping the reviewer count opens fragment 2 with the book id as topicId.
        binding.reviewer.setOnClickListener {
            reportButtonClick("comment")
            val bundle = Bundle().apply {
                putString("topicId", data.book_detail.id)
            }
            BookStoreFragmentManager.getInstance().startFragment(
                2,
                bundle
            )
        }
    }

    private fun bindPopularCount(data: BookDetailBodyInRead) {
        val binding = binding
        binding.viewsCount.text = data.book_detail.popular_count
        // Enlarges the view count to match the score when the rank row is hidden.
        if (data.ranking == null) {
            binding.viewsCount.textSize = 21f
            binding.views.textSize = 12f
        }
    }

    private fun bindCopyright(data: BookDetailBodyInRead) {
        val binding = binding
        if (data.book_detail.copyright_limited == 1) {
            binding.copyright.text = APP.getString(R.string.uncopyright_tip)
        } else {
            binding.copyright.text = APP.getString(R.string.copyright_tip_no_info)
        }
        binding.copyright.setOnClickListener {
            reportButtonClick("copyright")
            showCopyrightDialog()
        }
    }

    private fun bindDescription(data: BookDetailBodyInRead?) {
        val binding = binding
        data ?: return
        binding.tvDescription.text = data.book_detail.description
        // Hidden here by default; adjustDescriptionHeight shows it during measuring only when the
        // full text does not fit.
        binding.descriptionExpend.visibility = View.GONE
        // The arrow and the gradient strip both open the same full-summary dialog.
        binding.expendArrow.setOnClickListener {
            reportButtonClick("summary")
            showSummaryDialog()
        }
        binding.expendGra.setOnClickListener {
            reportButtonClick("summary")
            showSummaryDialog()
        }

    }

    /**
     * An mAddToShelf value of 0 means the book is on the shelf, which is also the value the click
     * handler writes. A missing book or bookItem compares as not-0, so the add button is shown.
     * Any NullPointerException in here is caught and ignored.
     */
    fun bindAddToShelf() {
        try {
            val sampleAddToShelf = activityTxt.book?.bookItem?.mAddToShelf == 0

            // Switches the button to its added look: no icon and the added text. Only when
            // configChanger exists does it also dim the text to the "80" alpha font color and
            // remove the click listener.
            val markAdded: AppCompatTextView.() -> Unit = {
                TextViewDrawables.setStart(this, null)
                this.text = APP.getString(R.string.added_to_bookshelf)
                if (activityTxt.configChanger != null) {
                    val renderConfig = activityTxt.configChanger.renderConfig
                    val normalTextColor =
                        ColorUtil.parseColorWithAlpha(Integer.toHexString(renderConfig.fontColor), "80")
                    setTextColor(normalTextColor)
                    setOnClickListener(null)
                }
            }

            val textView = binding.addToBookshelf

            if (sampleAddToShelf) {
                textView.markAdded()
            } else {

                TextViewDrawables.setStart(
                    textView,
                    ContextCompat.getDrawable(activityTxt, R.drawable.add_to_bookshelf)
                )
                TextViewDrawables.getStart(textView)?.setTint(
                    APP.getResColor(R.color.app_theme_color)
                )
                textView.text = APP.getString(R.string.add_to_bookshelf)
                textView.setTextColor(APP.getResColor(R.color.md_text_color))
                // The click writes 0 to the in-memory item and persists it through DBAdapter
                // before the toast. The button then changes to its added look.
                textView.setOnClickListener {
                    reportButtonClick("addShelf")
                    val bookSource = activityTxt?.book
                    if (bookSource == null) {
                        return@setOnClickListener
                    } else {
                        val item = activityTxt.book.bookItem ?: return@setOnClickListener
                        item.mAddToShelf = 0
                        DBAdapter.getInstance().updateBookAddShelf(item)
                        ToastHelper.showToast(APP.getString(R.string.toast_book_added))
                        textView.markAdded()
                    }
                }
            }
        } catch (e: NullPointerException) {
        }
    }


    /**
     * Shows only the spinner; noDataView is left unchanged, so a retry view from an earlier
     * failure is hidden only by a later successful render.
     */
    private fun showLoading() {
        val binding = binding
        binding.mdProgress.visibility = View.VISIBLE
        binding.rankIdRoot.visibility = View.GONE
        binding.summaryGroup.visibility = View.GONE
        binding.reviewGroup.visibility = View.GONE
        binding.coverGroup.visibility = View.GONE
    }

    /**
     * A null list leaves existing chips untouched. Otherwise chips are rebuilt, and width adds 5dp
     * plus each tag's text width plus 34dp. A chip is added only while the total stays below
     * display width minus 5dp. Example: with a 1080px display, where 5dp is 15px and 34dp is
     * 102px, text widths of 200, 300 and 400 give totals of 317, 719 and 1221. So the first two
     * chips are added and the third is not. Once the limit is passed, later tags are also skipped,
     * because the total keeps growing.
     */
    private fun bindTags(tags: List<Tag>?) {
        if (tags != null) {
            val chipsIds = IntArray(tags.size)
            binding.flowTags.removeAllViews()
            var i = 0
            //计算它们累加起来是否超过屏幕一行了，如果超过就不显示
            var width = DensityUtil.dp2px(5).toFloat()
            tags.forEach { tag ->
                val inflate =
                    BookDetailItemTagItemInReadBinding.inflate(
                        activityTxt.layoutInflater,
                        binding.flowTags,
                        false
                    )
                inflate.root.text = tag.name
                // Each chip gets a fresh generated id, recorded in chipsIds at the tag's own
                // index.
                inflate.root.id = View.generateViewId()
                chipsIds[i] = inflate.root.id
                width += inflate.root.paint.measureText(tag.name) +
                        DensityUtil.dp2px(34)
                if (width < DeviceInfor.DisplayWidth() - DensityUtil.dp2px(5)) {
                    binding.flowTags.addView(inflate.root)
                    inflate.root.setOnClickListener {
                        reportButtonClick("categoryTags")
                        StoreItemRouter.openTagDetail(tag.name, "")
                    }
                }
                i++
            }
        }
    }

    private fun applyTagColors(chipBgColor: Int, chipTextColor: Int) {
        val flowWrap = binding.flowTags
        val childCount = flowWrap.childCount
        for (i in 0 until childCount) {
            // Each child of flowTags is cast to Chip, the type the tag item layout inflates into
            // here.
            val chip = flowWrap.getChildAt(i) as Chip
            chip.chipBackgroundColor = ColorStateList.valueOf(chipBgColor)
            chip.setTextColor(chipTextColor)
        }
    }


    private fun adjustDescriptionHeight() {
        val tvDescription: AppCompatTextView = binding.tvDescription
        // Skipped until the description has been measured and laid out, because the checks below
        // need its height and line height.
        if (tvDescription.measuredHeight > 0 && tvDescription.layout != null) {
            // Less room than a single line hides the description completely.
            if (tvDescription.measuredHeight < tvDescription.lineHeight) {
                //隐藏简介
                tvDescription.visibility = View.GONE
            } else {
                tvDescription.visibility = View.VISIBLE
                //用完整简介测量实际所需的高度
                val sl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(
                        bookDetail?.book_detail?.description ?: "",
                        0,
                        bookDetail?.book_detail?.description?.length ?: 0,
                        tvDescription.paint,
                        tvDescription.measuredWidth
                    ).build()
                } else {
                    StaticLayout(
                        bookDetail?.book_detail?.description ?: "",
                        tvDescription.paint, tvDescription.measuredWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
                    )
                }

                // If the full text is taller than the space, it is cut to whole lines. For
                // example, a measured height of 300 and a line height of 48 give maxLines 6, and
                // the expand arrow and gradient appear. Otherwise line limits are removed.
                if (sl.height > tvDescription.measuredHeight) {
                    tvDescription.maxLines = tvDescription.measuredHeight / tvDescription.lineHeight
                    binding.descriptionExpend.visibility = View.VISIBLE
                    updateDescriptionGradient()
                } else {
                    tvDescription.maxLines = Integer.MAX_VALUE
                    binding.descriptionExpend.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Uses the positions from the last layout; before that, the width is 0 and nothing is checked.
     * A chip whose right edge reaches the container width becomes INVISIBLE and keeps its space.
     * Chips are never made visible again here; bindTags rebuilds them fresh.
     */
    private fun hideOverflowTags() {
        val tagsLayout = binding.flowTags

        // 查看子view的数量
        if (tagsLayout.childCount > 0) {
            if (tagsLayout.width > 0) {
                // 遍历每个子view
                for (i in 0 until tagsLayout.childCount) {
                    val child = tagsLayout.getChildAt(i)
                    // 判断子view是否超出容器右边界
                    if (child.x + child.width >= tagsLayout.width) {
                        // 隐藏该子视图
                        child.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Sets the drawable as the text view's end icon, tinted with the view's current text color
     * list, so that color must be set before this call. mutate() keeps the tint from changing the
     * shared resource.
     */
    private fun setTintedIcon(textView: TextView, resId: Int) {
        val resource =
            ContextCompat.getDrawable(activityTxt, resId)
        val wrappedDrawable = resource?.mutate()?.let { drawable ->
            DrawableCompat.wrap(drawable).apply {
                setTintList(textView.textColors)
            }
        }
        wrappedDrawable?.let { TextViewDrawables.setEnd(textView, it) }
    }

    private fun reportButtonClick(type: String) {
        // Does nothing before detail data exists. The event carries the book id, the real name
        // taken from full_name (the title uses name), the button type and the page-arrival key.
        val bookInfo = bookDetail ?: return
        val clickBookDetailButton = ClickBookDetailButton.getClickBookDetailButton(
            bookInfo.book_detail.id,
            StringUtil.getRealBookName(bookInfo.book_detail.full_name), type,
            EnterBookDetailPage.s_page_arrive_key
        )
        StatisticsTracker.track(clickBookDetailButton)
    }

    private fun showCopyrightDialog() {
        val detail = bookDetail?.book_detail ?: return
        val info = if (detail.copyright_limited == 1) {
            APP.getString(R.string.uncopyright_tip)
        } else {
            val copyright: String? =
                activityTxt.layoutCore?.bookInfo?.mCopyright
            if (copyright.isNullOrBlank()) {
                APP.getString(R.string.copyright_tip_no_info)
            } else {
                val sourceTip = APP.getString(R.string.copyright_tip)
                String.format(sourceTip, copyright)
            }
        }
        MessageDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.copyright_notice))
            setContent(info)
            // Start-aligned and scrollable, so long notices can be read inside the dialog.
            messageView.gravity = Gravity.START
            messageView.movementMethod = ScrollingMovementMethod()
            setCloseEnabled(true)
            show()
        }
    }

    private fun updateDescriptionGradient() {
        // Mirrors updateTheme's early return, so no gradient is drawn without render colors.
        if (activityTxt.configChanger == null) return
        val isNight = ConfigMgr.getInstance().generalConfig.mEnableNight
        val bookShelfBackGroundColor = if (isNight) APP.getResColor(R.color.search_harf_transparent_bg) else {
            if (ConfigMgr.getInstance().readConfig.mRead_Theme.themeName.contains("cheme5"))
                APP.getResColor(R.color.search_harf_transparent_bg) else
                if (ConfigMgr.getInstance().readConfig.mRead_Theme.themeName.contains("cheme6"))
                    APP.getResColor(R.color.search_harf_transparent_bg) else
                    APP.getResColor(R.color.color_33ffffff)
        }

        // Blends the reader background stored by updateTheme with the panel color, so the arrow
        // and the gradient's opaque end match the panel on top of the reader background.
        val gradientColorStart = ColorUtil.blendColor(bgColorInt, bookShelfBackGroundColor)

        binding.expendArrow.setBackgroundColor(gradientColorStart)

        val gradientColorMidHex = Integer.toHexString(gradientColorStart)

        val gradientColorStart2 = "#$gradientColorMidHex"
        // Same color as a hex string with alpha "00", so the strip fades from the blended color to
        // transparent over the cut-off text.
        val gradientColorEnd =
            ColorUtil.parseColorWithAlpha(gradientColorStart2, "00")

        // The layout must give expendGra a GradientDrawable background, or this cast throws.
        val gradientDrawable = binding.expendGra.background as GradientDrawable
        gradientDrawable.setColors(
            intArrayOf(
                gradientColorStart, gradientColorEnd
            )
        )
    }

    private fun showSummaryDialog() {
        val detail = bookDetail?.book_detail ?: return
        // The dialog shows only when a description exists, in a left-aligned, scrollable text view
        // that the dialog can close.
        val description = detail.description ?: return
        MessageDialog(activityTxt).apply {
            setTitle(APP.getString(R.string.summary))
            val textView = messageView
            textView.gravity = Gravity.LEFT
            textView?.scrollBarStyle
            textView.movementMethod = ScrollingMovementMethod()
            setContent(description)
            setMaxHeight(height / 2)
            setCloseEnabled(true)
            show()
        }
    }
}
