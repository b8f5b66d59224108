/*
 * Binds the book store's section list. Each item's mStyle string picks a view type,
 * onCreateViewHolder builds the matching view or dedicated holder, and onBindViewHolder fills it
 * by casting the item to the bean class that type expects. Several sections nest their own
 * horizontal RecyclerView; its adapter is created once per holder, and each bind gives it fresh
 * data and statistics parameters and scrolls it back to the start. The aggregate and tag sections
 * keep reusable child views after a ConstraintLayout Flow helper, grow or hide them to match the
 * data count, and then point the Flow at the visible ones. activity must be set before any holder
 * is created, and the outer adapter is told about every banner created here and asked to refresh
 * banners after each banner bind.
 */
package com.torbedor.read.kt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.NewUserSectionV2Bean
import com.torbedor.iReader.nativeBookStore.model.NewUserSignBean
import com.torbedor.iReader.nativeBookStore.model.SingleBookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreADBean
import com.torbedor.iReader.nativeBookStore.model.StoreBookMulItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemGirdBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridMaxFourItemBinding
import com.torbedor.read.databinding.BookStoreItemSingleBookItemBinding
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration
import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserReadTaskHolder
import com.torbedor.read.kt.bookstore.holder.StoreNewUserSignHolder
import com.torbedor.read.kt.bookstore.model.BookStoreItemAggregate
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.ActiveTimeBean
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.TagsBean
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ClickVipFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.statistic.model.traceExposeGetFreqBlock
import com.torbedor.read.kt.view.CountDownView
import com.torbedor.read.kt.view.ZYHorRecyclerView
import app.bookstore.StoreItemRouter
import helper.ImageLoader
import util.DensityUtil
import app.bookdetail2.BookDetailController
import util.StringUtils
import li.StatisticsTracker

/**
 * Inner adapter for one store channel. channelId is the routing source for the "more" actions of
 * the single-book vertical and aggregate sections, while outAdapter receives banner registrations
 * and refresh requests.
 */
class StoreAdapterExtension(
        /**
         * 书城ChannelID
         */
        val channelId: String,
        /**
         * 书城外层 Adapter
         */
        private val outAdapter: StoreHomePageRVAdapter
) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Must be assigned before onCreateViewHolder or any bind runs, because every holder factory,
     * inflation from activity and image load reads it. Reading a lateinit property before
     * assignment throws.
     */
    lateinit var activity: FragmentActivity

    companion object {
        /**
         * View type ids returned by getItemViewType. The single-book vertical row uses the bare
         * value 2 in getItemViewType, onCreateViewHolder and onBindViewHolder alike. An unmatched
         * style yields -1, which falls to the empty-View holder.
         */
        const val TYPE_TAG = 40

        const val TYPE_AD_SMALL_IMG = 41
        const val TYPE_AD_IMG_345_175 = 42

        const val TYPE_SINGLE_BANNER_HORIZON = 43

        const val TYPE_MORE_ROW_165_93 = 44

        const val TYPE_MORE_ROW_165_165 = 45

        const val TYPE_MORE_ROW_165_220 = 46

        /**
         * 对应 base_category 分类
         */
        const val TYPE_BASE_CATEGORY = 47

        const val TYPE_TITLE_WITH_COUNT_DOWN = 48

        /**
         * 对应b端组件：diamond
         */
        const val TYPE_DIAMOND = 49

        /**
         * 对应b端组件：aggregate
         */
        const val TYPE_AGGREGATE = 50

        /**
         * 对应b端组件：ranking
         */
        const val TYPE_RANKING = 51

        const val TYPE_RESERVED = 52

        /**
         * B端类型：newUserSectionV2
         */
        const val TYPE_NEW_USER_SECTION_V2 = 53

        const val TYPE_SIGN_IN = 54

        const val TYPE_READ_TASK = 55

        const val TYPE_DOUBLE_ROW_VERTICAL = 36

        const val TYPE_SINGLE_BOOK_HORIZON_ROW = 37

        const val TYPE_SINGLE_ROW_HORIZON = 38

        const val TYPE_POPULAR_LIST = 39

    }

    /**
     * The ranking, sign-in and read-task holders receive these when created and again on each
     * bind, and the nested adapters get copies on each bind. A value assigned later therefore
     * reaches a row only when that row is rebound.
     */
    var fromPageParam: FromPageParam? = null

    var pageEventParam: PageEventParam? = null

    /**
     * The custom getter ignores the backing field and returns LayoutInflater.from on the
     * application context at every read, so assigning this property does not change what callers
     * get.
     */
    var inflater: LayoutInflater? = null
        get() = LayoutInflater.from(APP.getAppContext())

    /**
     * Set by the scroll listener added in onAttachedToRecyclerView. It is true while the list is
     * dragging or settling, and trackChannelClick drops its report in that state.
     */
    var isScrolling = false

    var isLoadingMore = false

    /**
     * Read by the ranking bind and by aggregate click tracking. In aggregate tracking it is
     * combined with APP.isOnlyShowVip() to choose the VIP click event.
     */
    private var isVip: Boolean = false

    /**
     * Section beans in display order; null counts as an empty list in getItemCount and
     * onBindViewHolder. Each entry's mStyle decides both its view type and the class it is cast to
     * when bound.
     */
    var items: MutableList<BaseStoreItemBean>? = null

    /**
     * Captured on attach and used only to scale the banner height to the list's measured width.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Passed as the page or channel tag to nested adapters, banner layouts and the dedicated
     * holders, and used as the source argument for most StoreItemRouter.route calls.
     */
    var statisticsSource: String = ""

    private val activeTimeBeans = mutableSetOf<ActiveTimeBean>()

    /**
     * Total horizontal pixels reserved around the four aggregate cells; the rest of the display
     * width is split into four equal cell widths.
     */
    private val aggregateItemSpace = DensityUtil.dp2px(75)

    /**
     * Copied into the horizontal single-book row adapter as storyTitle on every bind of that
     * section; pageName likewise becomes its novelTitle.
     */
    var storeTitle: String = "书城"

    var pageName: String = ""

    /**
     * Stores the flag without notifying the list, so rows already on screen keep their old state
     * until they are rebound.
     */
    fun updateVipState(vip: Boolean) {
        if (vip) {
            isVip = true
        } else {
            isVip = false
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Maps the item's mStyle string to a view type. A null list, a null item or an unknown style
     * all give -1, and an out-of-range position throws from the list's get.
     */
    override fun getItemViewType(position: Int): Int {
        val structureName = items?.get(position)?.mStyle
        return when (structureName) {
            "base_category" -> TYPE_BASE_CATEGORY

            "SECTION_STYLE_DOUBLE_ROW_VERTICAL" -> TYPE_DOUBLE_ROW_VERTICAL

            "SECTION_STYLE_SINGLE_BOOK_HORIZON_ROW" -> TYPE_SINGLE_BOOK_HORIZON_ROW

            "AD_STYLE_SMALL_IMG" -> TYPE_AD_SMALL_IMG

            "SECTION_STYLE_SINGLE_BANNER_HORIZON" -> TYPE_SINGLE_BANNER_HORIZON

            "signIn" -> TYPE_SIGN_IN

            "readTask" -> TYPE_READ_TASK

            "SECTION_STYLE_SINGLE_ROW_HORIZON" -> TYPE_SINGLE_ROW_HORIZON

            "TITLE_TYPE_WITH_COUNT_DOWN" -> TYPE_TITLE_WITH_COUNT_DOWN

            "newUserSectionV2" -> TYPE_NEW_USER_SECTION_V2

            "tag" -> TYPE_TAG

            "aggregate" -> TYPE_AGGREGATE

            "SECTION_STYLE_POPULAR_LIST" -> TYPE_POPULAR_LIST

            "SECTION_STYLE_MORE_ROW_PIC_165_93" -> TYPE_MORE_ROW_165_93

            "ranking" -> TYPE_RANKING

            "SECTION_STYLE_MORE_ROW_PIC_165_165" -> TYPE_MORE_ROW_165_165

            "SECTION_STYLE_MORE_ROW_PIC_165_220" -> TYPE_MORE_ROW_165_220

            "diamond" -> TYPE_DIAMOND

            "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW" -> 2

            "AD_STYLE_IMG_345_175" -> TYPE_AD_IMG_345_175

            else -> -1
        }
    }

    /**
     * Keeps a reference to the list for banner sizing and adds a listener that tracks whether the
     * list is moving. One listener is added per attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any state other than SCROLL_STATE_IDLE, that is dragging or settling, counts as
                // scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    /**
     * Builds the view for a type. Each branch must produce the view ids or holder class that the
     * matching onBindViewHolder branch looks up or casts; for example, the ranking bind casts to
     * BookStoreItemRankingHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return when (viewType) {
            // 单书竖向列表
            2 -> {
                val view = inflater?.inflate(R.layout.book_store_item_single_book_v, parent, false) as ViewGroup
                activity.let { BaseRVHolder.create(it, view) }
            }
            // 横向滚动
            TYPE_SINGLE_BOOK_HORIZON_ROW -> {
                // Horizontal single-book row. Its nested list gets a horizontal layout manager,
                // left snapping, item spacing and its own adapter once here, and onBindViewHolder
                // later swaps only the data and statistics parameters.
                val singleRowHorizonView =
                        LayoutInflater.from(activity).inflate(R.layout.store_item_single_book_horizon_row, parent, false)
                val singleRowHorizonRecyclerView =
                        singleRowHorizonView.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_single_row)
                // Replaces the inflated params so the row spans the parent's width and wraps its
                // content's height.
                singleRowHorizonView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                singleRowHorizonRecyclerView.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                LeftSnapHelper().attachToRecyclerView(singleRowHorizonRecyclerView)
                singleRowHorizonRecyclerView.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 5, 5))
                singleRowHorizonRecyclerView.adapter = StoreItemHorVerScrollableAdapter(activity,statisticsSource,this)
                activity.let { BaseRVHolder.create(it, singleRowHorizonView) }
            }
            // Category strip: the same nested-list setup without snapping. The adapter receives
            // its menu items on bind.
            TYPE_BASE_CATEGORY -> {
                val categoryView = inflater?.inflate(R.layout.store_item_category, parent, false) as ViewGroup
                val categoryRecyclerView = categoryView.findViewById<RecyclerView>(R.id.rv_store_item_category)
                categoryRecyclerView.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                categoryRecyclerView.addItemDecoration(StoreItemDecoration(0, 0, 5, 0, 10, 10))
                categoryRecyclerView.adapter = StoreItemCategoryScrollableAdapter(activity,statisticsSource)
                activity.let { BaseRVHolder.create(it, categoryView) }
            }
            // Aggregate grid: the layout holds a Flow helper, and bindAggregate adds, hides and
            // re-references the cell views placed after it.
            TYPE_AGGREGATE -> {
                /**
                 * 聚合样式，最多四个
                 */
                val checkinLinearLayout = inflater?.inflate(R.layout.book_store_item_grid_max_four, parent, false)
                activity.let { BaseRVHolder.create(it, checkinLinearLayout) }
            }
            // Ranking rows use a dedicated holder, whose pageId is set from statisticsSource
            // before it is returned.
            TYPE_RANKING -> {
                val bookStoreItemRankingHolder = BookStoreItemRankingHolder.create(activity, parent, pageEventParam, fromPageParam)
                bookStoreItemRankingHolder.pageId = statisticsSource
                return bookStoreItemRankingHolder
            }
            // Tag cloud: like the aggregate grid, bindTags manages the TextViews placed after the
            // tag_flow helper.
            TYPE_TAG -> {
                val checkinLinearLayout = inflater?.inflate(R.layout.store_item_view_tags, parent, false)
                activity.let { BaseRVHolder.create(it, checkinLinearLayout) }
            }

            // Both ad styles share one BannerLayout built in code and registered with the outer
            // adapter; only the base height differs.
            TYPE_AD_SMALL_IMG, TYPE_AD_IMG_345_175 -> {
                val bannerLayout = BannerLayout(activity)
                outAdapter.addBannerLayout(bannerLayout)
                bannerLayout.setChannelID(statisticsSource)
                // Scales the ad height to the list width. For example, a measured width of 1080
                // px, 30 dp resolving to 90 px and an ad width dimension of 990 px give (1080 -
                // 90) / 990 = 1.0. With no list attached yet, the factor is 1.0.
                val factor = recyclerView?.let {
                    (it.measuredWidth - DensityUtil.dp2px(30)) / activity.resources.getDimension(R.dimen.store_top_ad_width)
                } ?: 1.0f
                bannerLayout.setTag(R.id.store_item_hide_head_offset, true)
                var h = activity.resources.getDimension(R.dimen.store_top_ad_height_115)
                // The small-image style keeps the 115 height dimension; only AD_IMG_345_175
                // switches to the 175 dimension before scaling.
                when (viewType) {
                    TYPE_AD_IMG_345_175 -> {
                        h = activity.resources.getDimension(R.dimen.store_top_ad_height_175)
                    }
                }
                val layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (h * factor).toInt()
                )
                bannerLayout.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                bannerLayout.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                // The holder gets explicit params: MATCH_PARENT width and the scaled ad height
                // truncated to whole pixels.
                return BaseRVHolder.create(activity, bannerLayout, layoutParams)
            }
            // New-user section: a horizontal, snapping nested list like the single-book row. Its
            // adapter receives the section bean on bind.
            TYPE_NEW_USER_SECTION_V2 -> {
                val checkinLinearLayout = LayoutInflater.from(activity).inflate(R.layout.store_item_new_user_v2_rec, parent, false)
                val checkinRecyclerView = checkinLinearLayout.findViewById<ZYHorRecyclerView>(R.id.rv_store_item_new_user_v2)
                checkinRecyclerView.layoutManager = ExceptionLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                LeftSnapHelper().attachToRecyclerView(checkinRecyclerView)
                checkinRecyclerView.addItemDecoration(StoreItemDecoration(5, 0, 0, 0, 15, 15))
                checkinRecyclerView.adapter = StoreItemNewUserV2Adapter(activity,statisticsSource,this)
                checkinLinearLayout.setTag(R.id.book_store_view_tag_not_need_start_offset, true)
                checkinLinearLayout.setTag(R.id.book_store_view_tag_not_need_end_offset, true)
                return activity.let { BaseRVHolder.create(it, checkinLinearLayout) }
            }
            // Sign-in and read-task rows get dedicated holders tagged with statisticsSource. Their
            // bind branches hide the row if the holder turns out to be another class.
            TYPE_SIGN_IN -> {
                StoreNewUserSignHolder.create(activity, parent, pageEventParam, fromPageParam).apply {
                    pageTag = statisticsSource
                }
            }
            TYPE_READ_TASK -> {
                StoreNewUserReadTaskHolder.create(activity, parent, pageEventParam, fromPageParam).apply {
                    pageTag = statisticsSource
                }
            }
            else -> {
                // Unhandled types, including -1 and the MORE_ROW, diamond and single-banner types,
                // get an empty View that onBindViewHolder leaves untouched.
                activity.let { BaseRVHolder.create(it, View(it)) }
            }
        }
    }

    private fun bindActiveTime(position: Int, holder: BaseRVHolder) {
        val activeTimeBean = items?.get(position) as ActiveTimeBean?
        activeTimeBean?.run {
            activeTimeBeans.add(activeTimeBean)
            outAdapter.bindItemBar(holder, position, activeTimeBean)
            (holder.getView(R.id.tv_store_item_active_time) as CountDownView).let { countDown ->
                countDown.onTickListener = object : CountDownView.OnTickListener {
                    override fun onFinish() {
                        items?.apply {
                            if (size > position + 1) {
                                // 移除当前项及其后一项
                                removeAt(position)
                                removeAt(position)
                                notifyItemRangeRemoved(position, 2)
                            }
                        }
                    }

                    override fun onTick(time: Long) {
                        activeTimeBean.time--
                    }
                }
                countDown.start(activeTimeBean.time)
            }
        }
    }

    /**
     * Binds by a type recomputed from the item's style. Each branch casts item to the bean class
     * its style implies, so a mismatch between style and bean class throws ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        // Returns early on an empty or missing list or a null entry, leaving the holder as it was
        // last bound.
        if (items.isNullOrEmpty()) return
        val item = items?.get(i)
        val viewType = getItemViewType(i)
        if (item == null) return
        when (viewType) {
            2 -> {
                bindSingleBookV(holder, item as BookStoreListModel<BookStoreItemSingleBookV>, i)
            }
            TYPE_BASE_CATEGORY -> {
            val categoryRecyclerView = holder.getView(R.id.rv_store_item_category) as RecyclerView
            val adapter = categoryRecyclerView.adapter as StoreItemCategoryScrollableAdapter?
            val menuItemsBean = item as MenuItemsBean
            // Resets the recycled nested list to its first cell, so a newly bound category strip
            // does not keep the previous section's scroll offset.
            categoryRecyclerView.layoutManager?.scrollToPosition(0)
            adapter?.apply {
                menuItems = menuItemsBean
                // The block label is the mapped style, a dash and the rank name; for instance, a
                // mapped style of X and a rank name of Hot give X-Hot.
                blockEventParam = (BlockEventParam(menuItemsBean.mRankID, i, StyleTypeToEventType(menuItemsBean.mRankStyle), StyleTypeToEventType(menuItemsBean.mRankStyle) + "-${menuItemsBean.mRankName}"))
                this.pageEventParam = this@StoreAdapterExtension.pageEventParam
                this.fromPageParam = this@StoreAdapterExtension.fromPageParam
            }
                // A missing bar bean leaves the bar title empty rather than null.
                holder.setText(R.id.tv_store_item_bar, menuItemsBean.mBarBean?.mRankName ?: "")
                holder.getView<View>(R.id.ll_store_item_bar).setOnClickListener {
                    // When doubleClickFilter returns true the tap is dropped. Otherwise the
                    // more-click is tracked first, and routing happens only when the section has a
                    // bar bean.
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(item.mRankID, i, StyleTypeToEventType(item.mRankStyle), StyleTypeToEventType(item.mRankStyle) + "-${item.mRankName}"),
                            fromPageParam, ContentParam("more", i, "more", "button")))
                    menuItemsBean.mBarBean?.let { barBean ->
                        StoreItemRouter.route(statisticsSource, "title_bar", barBean)
                    }
                }

            }
            TYPE_SINGLE_BOOK_HORIZON_ROW -> {
                var storeBookMulItemBean: StoreBookMulItemBean? = item as StoreBookMulItemBean
                val singleRowHorizonRecyclerView = holder.getView(R.id.rv_store_item_single_row) as ZYHorRecyclerView
                // The adapter was attached in onCreateViewHolder; if it is absent, the title and
                // data updates below are skipped.
                val adapter = singleRowHorizonRecyclerView.adapter as StoreItemHorVerScrollableAdapter?

                adapter?.let {
                    // The titles are copied on every bind, so title changes also reach recycled
                    // rows.
                    it.storyTitle = storeTitle
                    it.novelTitle = pageName
                }
                singleRowHorizonRecyclerView.layoutManager?.scrollToPosition(0)
                adapter?.apply {
                    bookMulItem = storeBookMulItemBean
                    blockParam = (BlockEventParam(item.mRankID, i, StyleTypeToEventType(item.mRankStyle), StyleTypeToEventType(item.mRankStyle) + "-${item.mRankName}"))
                    pageParam = pageEventParam
                    this.fromPageParam = this@StoreAdapterExtension.fromPageParam
                }
                val barView = holder.getView<View>(R.id.store_item_title_bar_common)
                barView.findViewById<TextView>(R.id.tv_store_item_bar).text = storeBookMulItemBean?.mRankName ?: ""
                // Unlike the category and new-user bars, this handler has no double-click filter.
                // It tracks the click, then routes only if a bar bean exists.
                barView.setOnClickListener {
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(item.mRankID, i, StyleTypeToEventType(item.mRankStyle), StyleTypeToEventType(item.mRankStyle) + "-${item.mRankName}"),
                            fromPageParam, ContentParam("more", i, "more", "button")))
                    storeBookMulItemBean?.mBarBean?.let { barBean ->
                        StoreItemRouter.route(statisticsSource, "title_bar", barBean)
                    }
                }
            }
            TYPE_AGGREGATE -> {
                bindAggregate(holder, item as BookStoreListModel<BookStoreItemAggregate>, i)
            }
            TYPE_RANKING -> {
                // Sets the VIP flag on every bind, then binds the rank list with the current
                // statistics parameters and position.
                val rankingHolder = holder as BookStoreItemRankingHolder
                rankingHolder.setVipOnlyFlag(isVip)
                rankingHolder.bind(item as BookStoreListModel<BookStoreItemRank>, pageEventParam, fromPageParam, i)
            }
            TYPE_TAG -> {
                // The tag grid is bound directly on the item root, which is the inflated tags
                // layout.
                bindTags(holder.itemView as ViewGroup, item as TagsBean, i)
            }
            TYPE_AD_SMALL_IMG, TYPE_AD_IMG_345_175 -> {
                bindBanner(holder, i, item)
            }
            // New-user section: it resets the nested scroll, hands the bean and block parameters
            // to the nested adapter, then sets the bar title and its more action.
            TYPE_NEW_USER_SECTION_V2 -> {
                val newUserBean = item as NewUserSectionV2Bean
                val newUserRecyclerView = holder.getView(R.id.rv_store_item_new_user_v2) as ZYHorRecyclerView
                val adapter = newUserRecyclerView.adapter as StoreItemNewUserV2Adapter?
                newUserRecyclerView.layoutManager?.scrollToPosition(0)
                adapter?.apply {
                    sectionBean = newUserBean
                    blockParam = (BlockEventParam(newUserBean.mRankID, i, StyleTypeToEventType(newUserBean.mRankStyle), StyleTypeToEventType(newUserBean.mRankStyle) + "-${newUserBean.mRankName}"))
                    pageParam = pageEventParam
                    this.fromPageParam = this@StoreAdapterExtension.fromPageParam
                }
                val barBean = newUserBean.mBarBean
                holder.setText(R.id.tv_store_item_bar, barBean?.mRankName ?: "")
                holder.getView<View>(R.id.ll_store_item_bar).setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(item.mRankID, i, StyleTypeToEventType(item.mRankStyle), StyleTypeToEventType(item.mRankStyle) + "-${item.mRankName}"),
                            fromPageParam, ContentParam("more", i, "more", "button")))
                    StoreItemRouter.route(statisticsSource, "title_bar", barBean)
                }
            }
            TYPE_SIGN_IN -> {
                val signBean = item as NewUserSignBean
                // A holder of another class hides the row instead of binding it. A matching holder
                // is made visible again in case a previous bind hid it.
                if (holder is StoreNewUserSignHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(signBean, pageEventParam, fromPageParam, i)
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
            TYPE_READ_TASK -> {
                val readTaskBean = item as NewUserReadTaskBean
                if (holder is StoreNewUserReadTaskHolder) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.bind(readTaskBean, pageEventParam, fromPageParam, i)
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Rebuilds the vertical book list on each bind. The container is cleared and one item binding
     * is inflated per data entry, so no book views carry over between binds.
     */
    private fun bindSingleBookV(holder: BaseRVHolder, bean: BookStoreListModel<BookStoreItemSingleBookV>, position: Int) {
        if (inflater == null) return
        val itemView = holder.itemView as ViewGroup
        itemView.findViewById<TextView>(R.id.tv_store_item_bar).text = bean.mRankName
        // Shared by the more icon and the more text. It tracks the more-click, then routes a bar
        // bean built here with type section, this position, rank and style, and the more flag set,
        // using channelId as the source.
        val onclick = {
            StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                    BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                    fromPageParam, ContentParam("more", position, "more", "button")))
            StoreItemRouter.route(channelId, "title_bar", StoreItemBarBean().apply {
                mStyle = "STYLE_BAR"
                mDataPosition = position
                mRankName = bean.mRankName
                mRankID = bean.mRankID
                mRankType = "section"
                mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                setMore(true)
            })
        }
        itemView.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            onclick()
        }
        itemView.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            onclick()
        }
        val bookContainer = holder.getView(R.id.book_container) as LinearLayoutCompat
        // Clearing first stops a rebind from stacking a second copy of the books under the first.
        bookContainer.removeAllViews()
        val datas = bean.datas
        // Null or empty datas leaves the container empty under the title.
        if (!datas.isNullOrEmpty()) {
            datas.forEachIndexed { index, d ->
                val itemBinding = BookStoreItemSingleBookItemBinding.inflate(activity.layoutInflater, bookContainer, false)
                // A null picUrl skips the image load for that cell.
                d.picUrl?.let {
                    ImageLoader.INSTANCE.display(itemBinding.ivCover, it, activity, R.drawable.store_item_book_default_cover)
                }
                itemBinding.bookName.text = d.bookName
                itemBinding.bookDes.text = d.description
                itemBinding.score.text = d.score
                itemBinding.author.text = d.author
                // A book tap tracks the book's index within this section and its id as a string,
                // then opens the detail page; this handler has no double-click filter.
                itemBinding.root.setOnClickListener {
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                            fromPageParam, ContentParam(d.bookName, index, d.bookId.toString(), "book")))
                    BookDetailController.openBook(d.bookName, d.bookType, d.bookId.toString()) {}
                }
                bookContainer.addView(itemBinding.root)
            }
        }
    }

    /**
     * Binds the aggregate grid. The title and both more targets share one action. Cells are grown
     * or hidden to match the data count, then each visible cell is filled and the Flow's
     * referenced ids are set to exactly those cells.
     */
    private fun bindAggregate(holder: BaseRVHolder, bean: BookStoreListModel<BookStoreItemAggregate>, position: Int) {
        if (inflater == null) return
        val root = holder.itemView as ViewGroup
        root.findViewById<TextView>(R.id.tv_store_item_bar).text = bean.mRankName
        // For a VIP user in VIP-only mode the VIP click event is tracked, otherwise the regular
        // one, with the same block and content parameters; the route follows either way.
        val onclick = {
            if (APP.isOnlyShowVip() && isVip) {
                StatisticsTracker.track(ClickVipFreqContent.getClickFreqContent(pageEventParam,
                        BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                        fromPageParam, ContentParam("more", position, "more", "button")))
            } else {
                StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                        BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                        fromPageParam, ContentParam("more", position, "more", "button")))
            }
            StoreItemRouter.route(channelId, "title_bar", StoreItemBarBean().apply {
                mStyle = "STYLE_BAR"
                mDataPosition = position
                mRankName = bean.mRankName
                mRankID = bean.mRankID
                mRankType = "aggregate"
                mRankStyle = "aggregate"
                setMore(true)
                // Carries the first aggregate entry in the routed bar bean, or null when datas is
                // null or empty.
                mItemAggregate = if ((bean.datas?.size ?: 0) > 0) bean.datas?.get(0) else null
            })
        }
        root.findViewById<View>(R.id.tv_store_item_more_img).setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            onclick()
        }
        root.findViewById<View>(R.id.tv_store_item_more).setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            onclick()
        }
        root.findViewById<View>(R.id.tv_store_item_bar).setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            onclick()
        }
        val flowGroup = holder.getView(R.id.flow_group) as Flow
        // Cells are the children after the Flow, and itemCount counts them. Example: a Flow at
        // index 3 among 6 children gives 2 cells. Four data entries then inflate 2 more, while one
        // entry hides the cell at index 5 (from 6 - (2 - 1) until 6).
        val indexOfChild = root.indexOfChild(flowGroup)
        val size = bean.datas?.size ?: 0
        val itemCount = root.childCount - (indexOfChild + 1)
        // Surplus cells are hidden, not removed, so a later bind with more data can reuse them.
        if (itemCount > size && itemCount > 0) {
            // 多余的子项隐藏
            for (i in root.childCount - (itemCount - size) until root.childCount) {
                root.getChildAt(i).visibility = View.GONE
            }
        } else if (itemCount < size) {
            // Cell width in whole pixels. For example, a 1080 px display and a 225 px reserve give
            // (1080 - 225) / 4 = 213.
            val itemWidth = (DeviceInfor.DisplayWidth() - aggregateItemSpace) / 4
            repeat(size - itemCount) {
                val itemRoot = BookStoreItemGridMaxFourItemBinding.inflate(inflater!!, root, false).root
                itemRoot.layoutParams.width = itemWidth
                // Each new cell needs a generated id because the Flow references its cells by id.
                itemRoot.id = View.generateViewId()
                root.addView(itemRoot)
            }
        }
        // ids is sized to the data count and filled in order, so the Flow lays out exactly the
        // bound cells in data order.
        val ids = IntArray(size)
        bean.datas?.let { datas ->
            if (datas.isNotEmpty()) {
                // The cell for entry index sits right after the Flow, at index + indexOfChild + 1;
                // the grow step above ensures it exists.
                datas.forEachIndexed { index, d ->
                    val itemRoot = root.getChildAt(index + indexOfChild + 1) as ConstraintLayout
                    ids[index] = itemRoot.id
                    itemRoot.visibility = View.VISIBLE
                    // The cover load is skipped when the entry has no book or no picUrl. The name
                    // goes through StringUtils.safeText.
                    d.book?.picUrl?.let {
                        ImageLoader.INSTANCE.display(itemRoot.findViewById<ImageView>(R.id.iv_cover), it, activity, true)
                    }
                    itemRoot.findViewById<TextView>(R.id.tv_name).text = StringUtils.safeText(d.book?.bookName)
                    // The listener captures this bind's entry, bean and index, and replaces any
                    // listener left on a reused cell.
                    itemRoot.setOnClickListener {
                        onAggregateBookClick(d, bean, position, index)
                    }
                }
            }
            flowGroup.referencedIds = ids
        }
    }

    /**
     * Handles a tap on an aggregate cell. The tap is filtered against double taps and ignored when
     * the entry has no book; otherwise it is tracked as a VIP or regular click, following the same
     * rule as the more action, and the book is opened.
     */
    private fun onAggregateBookClick(d: BookStoreItemAggregate, bean: BookStoreListModel<BookStoreItemAggregate>, position: Int, index: Int) {
        if (Util.doubleClickFilter(0L)) return
        val rankBook = d.book
        if (rankBook != null) {
            if (APP.isOnlyShowVip() && isVip) {
                StatisticsTracker.track(ClickVipFreqContent.getClickFreqContent(pageEventParam,
                        BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                        fromPageParam, ContentParam(rankBook.bookName, index, rankBook.bookId.toString(), "book")))
            } else {
                StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                        BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                        fromPageParam, ContentParam(rankBook.bookName, index, rankBook.bookId.toString(), "book")))
            }
            // Opens the detail page with book type -1 and mBookID. The trailing lambda passed to
            // BookDetailController builds a one-cover list and opens it through StoreItemRouter,
            // labelled with 书城_书城推荐_ followed by the entry's rank name.
            BookDetailController.openBook(rankBook.bookName, -1, rankBook.mBookID) {
                val covers = arrayListOf(BookCover(rankBook.bookId.toString(), rankBook.picUrl ?: ""))
                StoreItemRouter.openBookList(covers, d, "书城_书城推荐_" + d.mRankName, "channel")
            }
        }
    }

    private fun createActiveTimeHolder(group: ViewGroup): BaseRVHolder {
        val barView = activity.layoutInflater.inflate(R.layout.store_item_active_time_layout, group, false) as ViewGroup
        val activeTimeTextView = barView.findViewById<View>(R.id.tv_store_item_active_time) as CountDownView
        return BaseRVHolder.create(activity, barView)
    }

    private fun bindGrid(group: ViewGroup, bean: StoreItemGirdBean, viewType: Int) {
        group.removeAllViews()
        val list = bean.items
        if (!list.isNullOrEmpty()) {
            val layoutId = when (viewType) {
                TYPE_MORE_ROW_165_93 -> R.layout.store_item_view_multi_item_165_93
                TYPE_MORE_ROW_165_220 -> R.layout.store_item_view_multi_item_165_220
                else -> R.layout.store_item_view_multi_item_165_165
            }
            list.forEachIndexed { index, bookEntity ->
                val imageView = inflater?.inflate(layoutId, group, false) as ImageView
                val flexboxLayout = group as FlexboxLayout
                if (list.size == 1) {
                    flexboxLayout.justifyContent = JustifyContent.FLEX_START
                    flexboxLayout.setPadding(APP.getResources().getDimensionPixelOffset(R.dimen.dp_15), 0, 0, 0)
                } else {
                    flexboxLayout.justifyContent = JustifyContent.SPACE_EVENLY
                    flexboxLayout.setPadding(0, 0, 0, 0)
                }
                ImageLoader.INSTANCE.display(imageView, bookEntity.image)
                imageView.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(bean.mRankID, bean.mDataPosition, bean.mRankType, bean.mRankName),
                            fromPageParam, ContentParam(bookEntity.text, index, bookEntity.value, "book")))
                    BookDetailController.openBook(bookEntity.text, bookEntity.ext.bookType, bookEntity.value) {
                        StoreItemRouter.openBookList(bean.mBookCovers, bookEntity)
                    }
                    reportCellClick(bean.mRankType, bean.rankStyle, bean.mPopularCountShow, index + 1, bookEntity.value, bookEntity.text)
                }
                group.addView(imageView)
                reportCellShow(bean.mRankType, bean.rankStyle, bean.mPopularCountShow, index + 1, bookEntity.value, bookEntity.text)
            }
        }
    }

    private fun bindSingleBook(holder: BaseRVHolder, bookEntity: SingleBookEntity, position: Int) {
        ImageLoader.INSTANCE.display(holder.getView(R.id.iv_cover) as ImageView, bookEntity.image, activity, true)
        holder.itemView.setOnClickListener {
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                    BlockEventParam(bookEntity.mRankID, position, StyleTypeToEventType(bookEntity.mRankStyle), StyleTypeToEventType(bookEntity.mRankStyle) + "-" + bookEntity.mRankName),
                    fromPageParam, ContentParam(bookEntity.text, position, bookEntity.mBookID, "book")))
            BookDetailController.openBook(bookEntity.text, bookEntity.ext.bookType, bookEntity.mBookID) {
                StoreItemRouter.openBookList(bookEntity.mBookCovers, bookEntity)
            }
            reportCellClick(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, bookEntity.mIndexInRank + 1, bookEntity.value, bookEntity.text)
        }
        reportCellShow(bookEntity.mRankType, bookEntity.rankStyle, bookEntity.mPopularCountShow, bookEntity.mIndexInRank + 1, bookEntity.value, bookEntity.text)
    }

    /**
     * Uses the same cell-reuse scheme as bindAggregate for the tag TextViews after tag_flow. A
     * null bean counts as zero tags, so every existing tag view is hidden and the Flow references
     * nothing.
     */
    private fun bindTags(parent: ViewGroup, bean: TagsBean?, position: Int) {
        val flow = parent.findViewById<Flow>(R.id.tag_flow)
        val indexOfChild = parent.indexOfChild(flow)
        val size = bean?.tagList?.size ?: 0
        val tagViewCount = parent.childCount - (indexOfChild + 1)
        val ids = IntArray(bean?.tagList?.size ?: 0)
        // Example: 5 tag views and 3 tags hide the children from childCount - 2 onward, that is
        // the last two tag views.
        if (tagViewCount > size && tagViewCount > 0) {
            // 多余的标签隐藏
            for (i in parent.childCount - (tagViewCount - size) until parent.childCount) {
                parent.getChildAt(i).visibility = View.GONE
            }
        } else if (tagViewCount < size) {
            repeat(size - tagViewCount) {
                val tagView = inflater?.inflate(R.layout.store_item_view_tags_item, parent, false) as TextView
                tagView.id = View.generateViewId()
                parent.addView(tagView)
            }
        }
        // The title is made visible on every bind; with a null bean its text becomes null, which a
        // TextView shows as empty.
        parent.findViewById<TextView>(R.id.tv_store_item_bar).apply {
            text = bean?.mRankName
            visibility = View.VISIBLE
        }
        if (bean != null) {
            bean.tagList?.forEachIndexed { index, tag ->
                val tagView = parent.getChildAt(index + indexOfChild + 1) as TextView
                // Children after the Flow are filled in tag order, each tag at index +
                // indexOfChild + 1, which the grow step above ensures exists.
                tagView.text = tag
                ids[index] = tagView.id
                tagView.visibility = View.VISIBLE
                tagView.setOnClickListener {
                    if (Util.doubleClickFilter(0L)) return@setOnClickListener
                    // A tap routes a plain BaseEntity whose text is the tag, with statisticsSource
                    // as source and tag as the type. The tracked content uses the tag as both name
                    // and id.
                    val entity = BaseEntity()
                    entity.text = tag
                    StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                            BlockEventParam(bean.mRankID, position, StyleTypeToEventType(bean.mRankStyle), StyleTypeToEventType(bean.mRankStyle) + "-" + bean.mRankName),
                            fromPageParam, ContentParam(tag, index, tag, "button")))
                    StoreItemRouter.route(statisticsSource, "tag", entity)
                }
            }
        }
        // Set after the loop, so the Flow references only the tags just bound, in list order.
        flow.referencedIds = ids
    }

    /**
     * Binds an ad row. With items, it shows the banner at the remembered page and sets the item
     * click handler; with none, it hides the banner and clears that handler. Exposure is traced
     * and the outer adapter refreshes its banners in both cases.
     */
    private fun bindBanner(holder: BaseRVHolder, position: Int, bean: BaseStoreItemBean) {
        val adBean = bean as StoreADBean<BannerLayout.BannerItem>
        val bannerLayout = holder.itemView as BannerLayout
        bannerLayout.layoutParams = bannerLayout.layoutParams as RecyclerView.LayoutParams
        if (adBean.items != null && adBean.items.isNotEmpty()) {
            bannerLayout.visibility = View.VISIBLE
            // mRecordPosition restores the page last shown when the row is rebound; onPageSelected
            // below keeps it up to date.
            bannerLayout.setDatasAt(adBean.items, adBean.mRecordPosition)
            // The clicked index is used directly on adBean.items, and the item at it is cast to
            // StoreImageBean for tracking and routing.
            bannerLayout.setOnBannerItemClickListener { index ->
                val imageBean = adBean.items[index] as StoreImageBean
                StatisticsTracker.track(ClickFreqContent.getClickFreqContent(pageEventParam,
                        BlockEventParam(bean.mRankID, position, bean.mRankType, "ad"),
                        fromPageParam, ContentParam(imageBean.mRankName, index, imageBean.mId, "ad")))
                StoreItemRouter.route(statisticsSource, imageBean)
                reportCellClick(imageBean.mRankType, imageBean.rankStyle, imageBean.mPopularCountShow, index + 1, imageBean.value, imageBean.text)
            }
            bannerLayout.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    adBean.mRecordPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        } else {
            bannerLayout.visibility = View.GONE
            bannerLayout.setOnBannerItemClickListener { }
        }
        // Exposure is traced on every banner bind, with block type and name both set to ad and the
        // row position.
        holder.itemView.traceExposeGetFreqBlock(pageEventParam, BlockEventParam(bean.mRankID, position, "ad", "ad"), fromPageParam, null, null, null)
        outAdapter.refreshBanners()
    }

    /**
     * 频道点击上报
     */
    private fun trackChannelClick(type: String, celltype: String?, cellstyle: String, showhot: Int, location: Int = 0, id: String = "", name: String = "") {
        // Drops the report while the list is dragging or settling, as recorded in isScrolling.
        if (isScrolling) return
        // Every value is a string: a null celltype becomes empty, and showhot and location are
        // converted, so location 0 becomes "0".
        val map = mutableMapOf<String, String>()
        map["type"] = type
        map["celltype"] = celltype ?: ""
        map["cellstyle"] = cellstyle
        map["location"] = location.toString()
        map["id"] = id
        map["name"] = name
        map["showhot"] = showhot.toString()
        BEvent.firebaseEvent("channel_click", map)
    }

    /**
     * 切换埋点，firebase的埋点不需要用到了
     */
    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun reportCellClick(cellType: String?, cellStyle: String, showhot: Int, location: Int, id: String = "", name: String = "") {
    }

    /**
     * 切换埋点，firebase的埋点不需要用到了
     */
    @Deprecated("切换埋点，firebase的埋点不需要用到了")
    fun reportCellShow(cellType: String?, cellStyle: String, showhot: Int, location: Int, id: String = "", name: String = "") {
    }

    /**
     * Reports a more-click as type moreclick with the default location 0 and empty id and name.
     * Like every trackChannelClick call, it is skipped while the list is scrolling.
     */
    fun reportMoreClick(cellType: String?, cellStyle: String, showhot: Int) {
        trackChannelClick("moreclick", cellType, cellStyle, showhot)
    }
}
