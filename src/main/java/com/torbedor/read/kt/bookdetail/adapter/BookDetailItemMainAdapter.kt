/*
 * Builds the book detail rows eagerly into a plain `container` ViewGroup, following the
 * RecyclerView adapter call pattern of view type, create holder and bind holder. Assigning `items`
 * clears the container, then creates, binds and adds one view per model in list order. It also
 * re-arms a global layout listener that gives the trailing view pager row the parent's height,
 * minus the tab bar when that row sits just above it. `selectedTab` links the tab bar, the
 * fragment callbacks and the pager holder. The summary row keeps its expand and collapse heights
 * in fields shared across binds.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

import com.google.android.material.tabs.TabLayout
import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.cache.ImageContainer
import com.torbedor.iReader.cache.ImageListener
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.cache.base.ErrorVolley
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView
import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.viewholder.ItemViewPagerHolder
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.bookdetail.model.BookModelItemComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemCommentList
import com.torbedor.read.kt.bookdetail.model.BookModelItemNoComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemSummary
import com.torbedor.read.kt.bookdetail.model.BookModelItemTabBar
import com.torbedor.read.kt.bookdetail.model.BookModelItemTag
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitle
import com.torbedor.read.kt.bookdetail.model.BookModelItemTitleComment
import com.torbedor.read.kt.bookdetail.model.BookModelItemViewPager
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.dalvaro.bean.DelayInfo
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.Tag

import app.dravino.PopUpWindow
import app.region.HtmlUtil

import catalog.CatalogHelper

import util.BitmapUtil
import util.StringUtil

import util.DensityUtil

import span.AuthorTextHelper

/**
 * Exposes RecyclerView-like methods (createViewHolder, bindViewHolder, getItemViewType, itemCount)
 * but is not a RecyclerView.Adapter; rows are real children of `container`, and `fragment`
 * receives every user action.
 */
class BookDetailItemMainAdapter(
    val context: Context,
    val container: ViewGroup,
    val fragment: BookDetailItemFragment
) {

    /**
     * Index of the chosen tab, 0 or 1 in practice. It survives rebinds, so setupTabs reselects the
     * same tab when a new tab bar is built.
     */
    private var selectedTab: Int = 0
    /**
     * Holder of the most recently created type 21 row; it receives tab changes and the
     * onLayoutReady signal from the layout listener.
     */
    private var viewPagerHolder: ItemViewPagerHolder? = null
    /**
     * TabLayout currently wired to `tabListener`; selectTab compares against it before detaching
     * and reattaching the listener.
     */
    private var tabLayout: TabLayout? = null
    private var tabListener: TabSelectedListener? = null

    @SuppressLint("ClickableViewAccessibility")
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val inflater = LayoutInflater.from(context)

        // viewType == 21 特殊处理
        if (viewType == 21) {
            val inflate = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false)
            val itemViewPagerHolder = ItemViewPagerHolder.create(context, inflate, fragment)
            viewPagerHolder = itemViewPagerHolder
            // MATCH_PARENT width and zero height: the pager stays collapsed until layoutListener
            // sees measuredHeight 0 on this tagged last child and assigns a real height.
            itemViewPagerHolder.itemView.layoutParams = ViewGroup.LayoutParams(-1, 0)
            // Tagged at creation, so the layout listener can recognise the pager even when
            // bindViewPager skips setViewTag.
            itemViewPagerHolder.itemView.setTag(R.id.book_detail_item_view_tag, VIEW_PAGER_TAG)
            return itemViewPagerHolder;
        }

        // 统一处理默认的 layoutId 和 viewHolder 类型
        val itemView = when (viewType) {
            1 -> { // TYPE_SUMMARY
                val summary = inflater.inflate(R.layout.book_detail_item_summary, parent, false) as ViewGroup
                // Only the most recent summary row is kept, because each type 1 row overwrites
                // this reference.
                summaryView = summary
                summary
            }
            2 -> { // TYPE_TAG
                inflater.inflate(R.layout.book_detail_item_tags, parent, false).apply {
                    findViewById<StoreHorRecycleView>(R.id.rv_tags).setRequestDisallowOnDown(false)
                }
            }
            3, 8 -> { // TYPE_TITLE, TYPE_TITLE_COMMENT
                inflater.inflate(R.layout.book_detail_item_title, parent, false)
            }
            9 -> { // TYPE_COMMENT
                inflater.inflate(R.layout.book_detail_item_comment_item, parent, false)
            }
            13 -> { // TYPE_COMMENT_LIST
                // Comment list row built in code: a horizontal list with 20dp bottom padding where
                // PagerSnapHelper settles on one comment per fling. The adapter is attached here
                // because bindCommentList casts it back to set data.
                StoreHorRecycleView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -2)
                    setPadding(0, 0, 0, DensityUtil.dp2px(20))
                    layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    PagerSnapHelper().attachToRecyclerView(this)
                    val commentsAdapter = BookDetailItemCommentsAdapter(this, context, fragment)
                    adapter = commentsAdapter
                }
            }
            17 -> { // TYPE_TAB_BAR
                inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false).apply {
                    // The tab bar tag lets layoutListener subtract this row's height from the
                    // pager height when it is the second-last child.
                    setTag(R.id.book_detail_item_view_tag, TAB_BAR_TAG)
                }
            }
            20 -> { // TYPE_NO_COMMENT
                inflater.inflate(R.layout.book_detail_item_no_comments, parent, false)
            }
            else -> {
                inflater.inflate(R.layout.book_detail_item_divider, parent, false)
            }
        }

        return BaseRVHolder.create(context, itemView)
    }

    val itemCount: Int
        get() = items?.size ?: 0

    var bookDetail: BookDetail? = null
    /**
     * Every assignment, even of the same list, rebuilds all rows through bindItems; null leaves
     * the container empty.
     */
    var items: List<IBookModelItem>? = null
        set(value) {
            field = value
            bindItems(value)
        }

    /**
     * Runs on each layout pass until it has sized the pager once. It needs at least two children,
     * a last child tagged as pager with measuredHeight 0, and a measured second-last child.
     * Example: parent height 1800, tab bar 120 gives pager height 1680; with a non tab bar row
     * above, the pager gets the full 1800.
     */
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val containerV = container
            val childCount = containerV.childCount
            if (childCount > 1) {
                val lastChild = containerV.getChildAt(containerV.childCount - 1)
                if (lastChild.measuredHeight == 0) {
                    // 空状态 ViewPager 未测量
                    val lastTag = lastChild.getTag(R.id.book_detail_item_view_tag)
                    if (lastTag == VIEW_PAGER_TAG) {
                        val lastSecondChild = containerV.getChildAt(containerV.childCount - 2)
                        if (lastSecondChild.measuredHeight > 0) {
                            val pageHeight = containerV.parent?.let { parent ->
                                val parentGroup = parent as ViewGroup
                                val height = parentGroup.measuredHeight
                                // A parent not yet measured aborts only this pass; the listener
                                // stays registered and retries on the next layout.
                                if (height <= 0) return@onGlobalLayout

                                val tag = lastSecondChild.getTag(R.id.book_detail_item_view_tag)
                                if (tag == TAB_BAR_TAG) {
                                    height - lastSecondChild.measuredHeight
                                } else {
                                    height
                                }
                            } ?: return@onGlobalLayout
                            val layoutParams = lastChild.layoutParams
                            // Falls back to new params only if the child has none, and then the
                            // height is overwritten with the same value anyway.
                            val pagerLayoutParams = layoutParams ?: ViewGroup.LayoutParams(-1, pageHeight)
                            pagerLayoutParams.height = pageHeight
                            lastChild.layoutParams = pagerLayoutParams
                            // The holder is told only after its height is set, and the listener
                            // then removes itself, so the sizing happens once per bindItems.
                            viewPagerHolder?.onLayoutReady()
                            containerV.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }
        }
    }

    private fun bindItems(items: List<IBookModelItem>?) {
        // Removing before adding keeps a single registration when items are set repeatedly, and
        // re-arms the listener for the newly created pager row.
        container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Old row views are dropped, so holders from the previous list are no longer shown; a new
        // type 21 row replaces viewPagerHolder.
        container.removeAllViews()
        items?.forEachIndexed { index, iBookModelItem ->
            val viewHolder = createViewHolder(container, iBookModelItem.type)
            // Binding uses `index` into the current `items`, which the setter has already stored,
            // so the model and holder line up.
            bindViewHolder(viewHolder, index)
            container.addView(viewHolder.itemView)
        }
    }

    /**
     * Stores the position and notifies the fragment and pager only for 0 and 1. It then syncs the
     * TabLayout, which returns early when the call came from the listener, because that tab is
     * already selected.
     */
    fun onTabSelected(position: Int) {
        selectedTab = position
        when (position) {
            0 -> {

                fragment.onTrialSelected()
                viewPagerHolder?.onTabChanged(0)
            }

            1 -> {

                fragment.onTrendingSelected()
                viewPagerHolder?.onTabChanged(1)
            }
        }

        selectTab(tabLayout, selectedTab)
    }

    fun bindViewHolder(holder: BaseRVHolder, position: Int) {
        // Null or empty lists bind nothing; a position past the end would throw from the list
        // lookup.
        val dataList = items.takeIf { !it.isNullOrEmpty() } ?: return
        // Dispatch goes by model class, not by `type`, so the model's class and type must agree
        // with the holder createViewHolder built.
        when (val model = dataList[position]) {
            is BookModelItemNoComment -> bindNoComment(holder)
            is BookModelItemTabBar -> bindTabBar(holder, model)
            is BookModelItemSummary -> bindSummary(holder, model, position)
            is BookModelItemTag -> bindTags(holder, model.tags)
            is BookModelItemTitle -> bindTitle(holder, model, position)
            is BookModelItemTitleComment -> bindTitleComment(holder, model)
            is BookModelItemComment -> bindComment(holder, model, position)
            is BookModelItemCommentList -> bindCommentList(holder, model)
            is BookModelItemViewPager -> bindViewPager(holder, model)
        }
    }

    private fun bindViewPager(holder: BaseRVHolder, viewPager: BookModelItemViewPager) {
        // The tag, and the parent fragment notification inside setViewTag, happen only when the
        // pager is enabled; the tag itself was already set at creation.
        if (fragment.viewModel.isPagerEnabled()) {
            setViewTag(holder, VIEW_PAGER_TAG)
        }
        (holder as ItemViewPagerHolder).bind(viewPager.viewModel)
    }

    private fun bindTitle(holder: BaseRVHolder, item: BookModelItemTitle, position: Int) {
        holder.setText(R.id.tv_title_text, item.title)
        val layoutParams = (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
        // Adds a 10dp gap under the title; the cast requires the row's params to be margin params.
        layoutParams.bottomMargin = DensityUtil.dp2px(10)
        holder.itemView.layoutParams = layoutParams
    }

    private fun bindNoComment(holder: BaseRVHolder) {
        holder.getView(R.id.ub_add_comment).setOnClickListener { fragment.viewModel.onActionClick() }
    }

    private fun bindTabBar(holder: BaseRVHolder, item: BookModelItemTabBar) {
        // Layouts without tab_layout are skipped entirely, including the tag.
        val tabLayout = holder.getView(R.id.tab_layout) as TabLayout? ?: return
        setViewTag(holder, TAB_BAR_TAG)
        // The same model already bound to this TabLayout means its tabs and listener are in place,
        // so rebuilding is skipped.
        if (item == tabLayout.tag) return
        tabLayout.tag = item
        this@BookDetailItemMainAdapter.tabLayout = tabLayout
        // A fresh listener for each rebuild; setupTabs clears the previous one from this TabLayout
        // first.
        this.tabListener = TabSelectedListener()
        setupTabs(tabLayout, tabListener)
    }

    private fun setupTabs(tabLayout: TabLayout?, tabListener: TabSelectedListener?) {
        if(tabLayout == null) return

        // Clearing first prevents duplicate tabs and stacked listeners when the same TabLayout is
        // set up again.
        tabLayout.removeAllTabs()
        tabLayout.clearOnTabSelectedListeners()
        val tabTrial = tabLayout.newTab().apply {
            text = APP.getString(R.string.label_text_trial)
        }
        tabLayout.addTab(tabTrial)
        val tabDynamic = tabLayout.newTab().apply {
            text = APP.getString(R.string.label_trending_stories)
        }

        tabLayout.addTab(tabDynamic)
        // The initial selection is made before the listener is attached, so restoring
        // `selectedTab` does not call back into the fragment.
        tabLayout.selectTab(if (selectedTab == 0) tabTrial else tabDynamic)
        tabListener?.let { tabLayout.addOnTabSelectedListener(it) }
    }

    /**
     * Forwards only selections; unselect and reselect are ignored, so tapping the current tab does
     * nothing.
     */
    inner class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            this@BookDetailItemMainAdapter.onTabSelected(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    /**
     * Besides tagging the view, hands it and the book id to the parent fragment, if one exists.
     */
    private fun setViewTag(holder: BaseRVHolder, tag: String) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, tag)

        fragment.parentFragment?.onItemViewBound(holder.itemView, fragment.viewModel.bookId())
    }

    private fun selectTab(tabLayout: TabLayout?, position: Int) {
        // Does nothing for a missing TabLayout, a tab already at `position`, or a position beyond
        // the tab count.
        if (tabLayout == null || tabLayout.selectedTabPosition == position || tabLayout.tabCount <= position) return
        // The listener is detached around the programmatic selection so it does not re-enter
        // onTabSelected and notify the fragment twice.
        if (tabLayout == this@BookDetailItemMainAdapter.tabLayout) {
            tabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        }
        tabLayout.selectTab(tabLayout.getTabAt(position))
        if (tabLayout == this@BookDetailItemMainAdapter.tabLayout) {
            tabListener?.let { tabLayout.addOnTabSelectedListener(it) }
        }
    }

    private fun bindCommentList(holder: BaseRVHolder, model: BookModelItemCommentList) {
        setViewTag(holder, COMMENT_LIST_TAG)

        // The cast relies on type 13 rows being built as a RecyclerView with
        // BookDetailItemCommentsAdapter.
        val adapter = (holder.itemView as RecyclerView).adapter as BookDetailItemCommentsAdapter
        adapter.setData(model.list)
    }

    private fun bindTitleComment(holder: BaseRVHolder, item: BookModelItemTitleComment) {
        holder.setText(R.id.tv_title_text, item.title)
        val actionView = holder.getView(R.id.ub_add_comment) as TextView
        // When StringUtil treats actionText as empty, the button is hidden and no click handler is
        // set.
        if (StringUtil.isNullString(item.actionText)) {
            actionView.visibility = View.GONE
        } else {
            actionView.text = item.actionText
            actionView.visibility = View.VISIBLE
            actionView.setOnClickListener { fragment.viewModel.onActionClick() }
        }
    }

    private fun bindComment(holder: BaseRVHolder, item: BookModelItemComment, position: Int) {
        // This check uses the view's plain tag, which is separate from the keyed row tag, and
        // skips rebinding the same comment object.
        if (holder.itemView.getTag() == item) {
            return
        }
        holder.itemView.setTag(item)
        val user = item.user
        // Prefers a non-empty nick, then name; a missing user leaves the username text null.
        val userName = if (user == null) null else if (!TextUtils.isEmpty(user.nick)) user.nick else user.name
        holder.setText(R.id.tv_username, userName)
        val createTime = item.create_time
        holder.setText(R.id.tv_create_time_text, Util.getYMD(createTime))
        holder.setText(R.id.tv_content_text, item.content)
        val avatar_iv = holder.getView(R.id.civ_avatar)
        val civAvatar = avatar_iv as VipAvatarCircleImageView
        if (!TextUtils.isEmpty(item.user?.avatar)) {
            // The hash of the avatar path is the expected cache key; the callback applies only a
            // non-recycled bitmap whose cacheKey matches it.
            val key = FileDownloadConfig.getDownloadFullIconPathHashCode(item.user?.avatar)
            VolleyLoader.getInstance().get(item.user?.avatar, key, object : ImageListener {
                override fun onResponse(response: ImageContainer, isImmediate: Boolean) {
                    if (BitmapUtil.isRecycled(response.bitmap)) {
                        return
                    }
                    if (key == response.cacheKey) {
                        // 如果的等同的。就直接设置
                        civAvatar.setImageBitmap(response.bitmap)
                        civAvatar.invalidate()
                    }
                }

                override fun onErrorResponse(error: ErrorVolley) {}
            })
        }
        val zanCountView = holder.getView(R.id.tv_zan_num)
        val tvAgree = zanCountView as TextView
        tvAgree.setText(item.agree.toString())
        val tags = holder.getView(R.id.av_agree)
        val agreeView = tags as AgreeView
        // Optimistic agree: shows the count plus one (41 becomes 42), recolours it, disables
        // further clicks on this view, plays the animation and then asks the view model to record
        // it.
        agreeView.setOnClickListener {
            agreeView.setClickable(false)
            tvAgree.text = (item.agree + 1).toString()
            tvAgree.setTextColor(APP.getColor(R.color.md_text_color))
            agreeView.startAgree()
            fragment.viewModel.onAgreeComment(item.id)
        }
    }

    var summaryView: ViewGroup? = null

    /**
     * Heights of the description text in each state; 0 means not yet recorded. Both are recorded
     * once and shared by every summary bind of this adapter.
     */
    private var expandedDescHeight = 0
    private var collapsedDescHeight = 0
    private fun bindSummary(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        holder.itemView.setTag(R.id.book_detail_item_view_tag, SUMMARY_TAG)
        holder.setText(R.id.tv_book_name_text, item.bookName)
        val tvScore = holder.getView(R.id.tv_score) as TextView
        val rating = holder.getView(R.id.rb) as RatingBar
        // Scores above zero show both views, and the bar gets half the score, so 8.6 gives 4.3
        // stars; zero or below hides both.
        if (item.score > 0) {
            tvScore.visibility = View.VISIBLE
            rating.visibility = View.VISIBLE
            tvScore.text = item.score.toString()
            rating.rating = item.score / 2
        } else {
            tvScore.visibility = View.GONE
            rating.visibility = View.GONE
        }

        // Opens store fragment 18 with the author name, the current book id and a source label; it
        // is used by the author text spans and the avatar.
        val authorClick: (String) -> Unit = { authorName ->
            val bundle = Bundle()
            bundle.putString("LABEL", authorName)
            bundle.putString(BookDetailFragment.KEY_BOOK_ID, fragment.viewModel.bookId())
            bundle.putString("source", "书籍详情页")
            BookStoreFragmentManager.getInstance().startFragment2(18, bundle, true)
        }

        bindAuthors(holder, item, authorClick)
        if (!item.authors.isNullOrEmpty()) {
            // The avatar always opens the first author.
            holder.getView(R.id.civ_author).setOnClickListener { authorClick(item.authors!![0].name) }
        }

        holder.setText(R.id.tv_hot, APP.getString(R.string.hot_num_read, item.hotCount))

        bindDesc(holder, item, position)

        // Chooses the plural form by chapterCount and also formats that count into the string.
        holder.setText(R.id.tv_catalog_text, APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, item.chapterCount, item.chapterCount))

        (holder.getView(R.id.tv_status_value) as TextView).text = if (item.isComplete) APP.getString(R.string.book_status_finished) else ""

        // Reads `bookDetail` at click time, so it uses whatever value is set when the user taps.
        holder.getView(R.id.layer_catalog).setOnClickListener { CatalogHelper.showCatalog(bookDetail) }

        // Only books with delay info: INVISIBLE hides both labels but keeps their space, the
        // unlock line shows wait_time, and tapping it opens the tip popup.
        item.delayInfo?.let { delayInfo ->
            (holder.getView(R.id.tv_label_1) as TextView).visibility = View.INVISIBLE
            (holder.getView(R.id.tv_label_2) as TextView).visibility = View.INVISIBLE
            val lockTextView = holder.getView(R.id.defer_unlock_txt_id) as TextView
            lockTextView.visibility = View.VISIBLE
            val tipsFormat = APP.getString(R.string.wait_2th_to_unlock_free_chapter)
            val tips = String.format(tipsFormat, delayInfo.wait_time)
            lockTextView.text = HtmlUtil.fromHtml(tips)
            lockTextView.setOnClickListener { v -> showDeferTip(v, delayInfo) }
        }
    }

    /**
     * Clears the text first, so a summary with no authors shows nothing. The first two authors get
     * clickable spans; with one author the second name stays empty and its span null.
     */
    private fun bindAuthors(holder: BaseRVHolder, item: BookModelItemSummary, onAuthorClick: (String) -> Unit) {
        val authorV = holder.getView(R.id.tv_author)
        val tv_author = authorV as TextView
        tv_author.text = ""
        if (!item.authors.isNullOrEmpty()) {
            val authorName = item.authors!![0].name
            val span1 = AuthorSpan(authorName, onAuthorClick)
            var span2: AuthorSpan? = null
            var authorName2 = ""
            if (item.authors!!.size > 1) {
                authorName2 = item.authors!![1].name
                span2 = AuthorSpan(authorName2, onAuthorClick)
            }
            AuthorTextHelper.setAuthorText(tv_author, context, item.authorString, authorName, span1, authorName2, span2)
        }
    }

    /**
     * Sets up three paths: a one-shot layout check that shows or hides the "more" view, a click
     * that toggles expansion with an animation, and an immediate state apply.
     */
    private fun bindDesc(holder: BaseRVHolder, item: BookModelItemSummary, position: Int) {
        val moreView = holder.getView(R.id.gp_more)
        val descView = holder.getView(R.id.tv_desc_text) as TextView

        // 监听布局完成后判断是否需要显示 更多
        descView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so it runs once per bind.
                descView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // `tag` holds the desc set below; if the view has since been bound to other text,
                // this stale check quits.
                if (item.desc != descView.tag) return
                val layout = descView.layout ?: return
                val lineCount = layout.lineCount
                // "More" shows only when at least three lines are laid out and the last one is
                // ellipsized, e.g. a five-line text cut to three.
                if (lineCount >= 3) {
                    val endLineEllipsisCount = layout.getEllipsisCount(lineCount - 1)
                    if (endLineEllipsisCount > 0) {
                        moreView.visibility = View.VISIBLE
                        return
                    }
                }
                moreView.visibility = View.GONE
            }
        })

        // 更新 desc 内容
        descView.text = item.desc
        descView.tag = item.desc
        descView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(p0: View?) {
                // Short text whose last visible line ends without ellipsis is not toggled; layouts
                // over three lines always toggle.
                val layout = descView.layout ?: return
                val lineCount = layout.lineCount
                if (lineCount <= 0) return
                // 行数 <= 3 需要判断显示的最后一行是否真实结束，不然就可能存在超过 3 行的描述内容被 最多三行的约束
                if (lineCount in 1..3) {
                    val endLineEllipsisCount = layout.getEllipsisCount(lineCount - 1)
                    if (endLineEllipsisCount <= 0) return
                }

                // Captures the current height before flipping, so the first collapse-to-expand
                // click records the collapsed height and a later click records the expanded one.
                recordDescHeight(item, descView)

                val newState = !item.isExpandedDesc
                item.isExpandedDesc = newState
                val changeBounds = ChangeBounds()
                changeBounds.setDuration(300)
                changeBounds.addListener(object : TransitionListenerAdapter() {

                    override fun onTransitionEnd(transition: Transition) {
                        fragment.parentFragment?.onDescExpandChanged(true)
                        // When collapsing, maxLines returns to 3 only after the animation ends,
                        // while applyDescState sets the collapsed height at the start.
                        descView.maxLines = if (item.isExpandedDesc) Int.MAX_VALUE else 3
                    }
                })
                // The parent fragment hears `true` both when the animation starts and when it
                // ends, whichever direction is taken.
                fragment.parentFragment?.onDescExpandChanged(true)
                // Must come before applyDescState so ChangeBounds can capture the old bounds and
                // animate to the new ones over 300 ms.
                TransitionManager.beginDelayedTransition(container, changeBounds)
                applyDescState(item, descView, moreView)
            }
        })

        // Before the first layout, the state is applied at once; with no recorded height the
        // height params stay as they are.
        val layout = descView.layout ?: return applyDescState(item, descView, moreView)

        val lineCount = layout.lineCount
        // Same ellipsis test as the click handler: fully shown short text keeps its current
        // params.
        if (lineCount <= 0) return
        // 行数 <= 3 需要判断显示的最后一行是否真实结束，不然就可能存在超过 3 行的描述内容被 最多三行的约束
        if (lineCount in 1..3) {
            val endLineEllipsisCount = layout.getEllipsisCount(lineCount - 1)
            if (endLineEllipsisCount <= 0) return
        }

        applyDescState(item, descView, moreView)
    }


    private fun recordDescHeight(item: BookModelItemSummary, tvDesc: TextView) {
        val isExpanded = item.isExpandedDesc
        // Each height is stored only the first time its state is recorded.
        if (isExpanded) {
            if (expandedDescHeight == 0) {
                expandedDescHeight = tvDesc.height
            }
        } else {
            if (collapsedDescHeight == 0) {
                collapsedDescHeight = tvDesc.height
            }
        }
    }

    /**
     * Expanded hides "more", lifts the line limit and pins the recorded expanded height; collapsed
     * shows "more" and pins the collapsed height. Collapsed maxLines is left to the transition end
     * listener.
     */
    private fun applyDescState(item: BookModelItemSummary, tvDesc: TextView, moreView: View) {
        val layoutParams = tvDesc.layoutParams

        val isExpanded = item.isExpandedDesc
        if (isExpanded) {
            moreView.visibility = View.GONE
            tvDesc.maxLines = Int.MAX_VALUE
            // tv_desc 高度约束
            if (expandedDescHeight > 0) {
                layoutParams.height = expandedDescHeight
            }
        } else {
            moreView.visibility = View.VISIBLE
            // tv_desc 高度约束.此处应该为 3 行左右高度
            if (collapsedDescHeight > 0) {
                layoutParams.height = collapsedDescHeight
            }
        }
        tvDesc.layoutParams = layoutParams
    }

    /**
     * Creates the horizontal list and adapter on first bind; later binds only replace the data
     * when the adapter is the expected type.
     */
    private fun bindTags(holder: BaseRVHolder, tags: List<Tag>) {
        val recyclerView = holder.getView(R.id.rv_tags) as RecyclerView? ?: return
        val adapter = recyclerView.adapter
        if (adapter == null) {
            recyclerView.layoutManager = ExceptionLinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            val adapter = BookDetailItemTagItemAdapter(recyclerView.context, fragment)
            adapter.setData(tags)
            recyclerView.adapter = adapter
        } else if (adapter is BookDetailItemTagItemAdapter) {
            adapter.setData(tags)
        }

        // Posted so the check runs after layout; the tag list tag is set only when the tags
        // overflow in either direction.
        APP.post {
            if (recyclerView.canScrollHorizontally(-1) || recyclerView.canScrollHorizontally(1)) {
                setViewTag(holder, TAG_LIST_TAG)
            }
        }
    }

    /**
     * Returns -1 for a null list or out-of-range position.
     */
    fun getItemViewType(position: Int): Int {
        if (items == null || position < 0 || position >= items!!.size) {
            return -1
        }
        return items!![position].type
    }

    /**
     * Fills the tip with wait_time and last_chapter_limit, shows it anchored to the tapped view
     * and dismisses it after 5000 ms.
     */
    private fun showDeferTip(view: View, delayInfo: DelayInfo) {
        val text = APP.getString(R.string.unlock_defer_tip, delayInfo.wait_time, delayInfo.last_chapter_limit)
        val formattedText = String.format(text)
        val html = HtmlUtil.fromHtml(formattedText)
        val pop = PopUpWindow(context, null, 0, html)
        pop.show(view)
        view.postDelayed({ pop.dismiss() }, 5000)
    }

    /**
     * Values stored under the book_detail_item_view_tag key; layoutListener reads the pager and
     * tab bar values to size the pager.
     */
    companion object {
        const val VIEW_PAGER_TAG = "item_view_pager2"
        const val TAB_BAR_TAG = "item_tab_bar"
        const val SUMMARY_TAG = "tag_summary"
        const val COMMENT_LIST_TAG = "tag_comment_list"
        const val TAG_LIST_TAG = "tag_tag_list"
    }

    /**
     * Click span coloured with the app theme colour and a gray ripple; a click passes `authorName`
     * to `action`.
     */
    inner class AuthorSpan(
        val authorName: String,
        val action: (String) -> Unit
    ) :
        AuthorTextHelper.ClickSpan(APP.getColor(R.color.app_theme_color), APP.getColor(R.color.app_theme_color), APP.getColor(R.color.ripple_gray_2000)) {
        override fun onSpanClick() {
            action(authorName)
        }
    }
}
