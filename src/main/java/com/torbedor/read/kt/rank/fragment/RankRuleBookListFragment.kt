/*
 * Shows one ranking category as a set of rank-rule tabs next to a paged book list, and reports
 * exposure and click events. Tabs come from categoryItem.list. Picking one stores its rankingId in
 * selectRankId, swaps in that rank's ConcatAdapter, reloads the list and restyles the tabs. Each
 * rank keeps its own RankTypeBookListAdapter and footer. The concatAdapter getter creates them
 * once, and getCurrentAdapter finds them again, both keyed by the selected rank's id. refresh
 * collects the view model's paging flow into whichever adapter is current, and load states drive
 * the progress bar, empty view and footer.
 */
package com.torbedor.read.kt.rank.fragment

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail2.BookDetailController
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentRankRuleBooklistBinding
import com.torbedor.read.databinding.RankRuleLayoutBinding
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.rank.decoration.RankBookDecoration
import com.torbedor.read.kt.rank.model.RankCategoryItem
import com.torbedor.read.kt.rank.model.RankRuleData
import com.torbedor.read.kt.rank.viewmodel.RankViewModel
import com.torbedor.read.kt.rank.viewmodel.RankViewModel.RankUiModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.EnterRankingModel
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.GetRankingBlockModel
import com.torbedor.read.kt.statistic.model.clickRankingContent
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import li.StatisticsTracker
import util.DensityUtil
import zi.ClickGuard
import timeutil.TimeUtil

class RankRuleBookListFragment : BookStoreFragmentBase {
    /**
     * Zero-based index of this page among its sibling tabs, read from the "position" argument.
     * onResume compares it with RankCategoryFragment.currentTabIndex, and tracking reports it plus
     * one.
     */
    var position = 0

    lateinit var viewModel: RankViewModel
    lateinit var binding: FragmentRankRuleBooklistBinding

    /**
     * Shared by every rank's footer. The last footer bind sets it to true on LoadState.Error and
     * false otherwise, and the scroll listener reads it to decide whether to retry.
     */
    var shouldRetry = false

    /**
     * Both maps are keyed by the selected rank's rankingId as a string, or "0" when no rank is
     * selected. Entries are only added, so switching back to a rank reuses its adapter and the
     * pages it already loaded.
     */
    var bookListAdapters = HashMap<String, RankTypeBookListAdapter>()
    var concatAdapters = HashMap<String, ConcatAdapter>()

    var categoryItem : RankCategoryItem? = null

    /**
     * Holds the coroutine collecting the current rank's paging flow, so a new refresh can cancel
     * the old one before starting.
     */
    private var refreshJob: Job? = null


    /**
     * With the no-arg constructor, categoryItem stays null. No tabs are then added, and refresh
     * returns at once, so the fragment shows no tabs and loads no books.
     */
    constructor(): super()
    constructor(categoryItem: RankCategoryItem) : super() {
        this.categoryItem = categoryItem
    }

    private fun addRankTabs() {
        // Adds one view per rank rule in list order, and refreshTabStyles depends on that order.
        // When no rank is selected yet, the first entry becomes selected, so for ranks A, B, C
        // with none selected, A is highlighted.
        categoryItem?.run {
            list?.forEach { data ->
                run {
                    if (selectRankId.isNullOrBlank()) {
                        selectRankId = data.rankingId
                    }
                    val view = createRankTypeView(data, data.rankingId == selectRankId)
                    view.setOnClickListener {
                        selectRankId = data.rankingId
                        // The adapter is swapped before refresh, because reading concatAdapter
                        // creates and stores this rank's adapter. getCurrentAdapter inside refresh
                        // then finds it to submit data into.
                        binding.bookList.adapter = concatAdapter
                        // hidden=false and switchTab=true log only the block-exposure event, and
                        // isRefresh keeps its default true, so the list reloads.
                        refresh(false, true)
                        refreshTabStyles()
                    }
                    binding.rankRuleRoot.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

                }
            }
        }
    }

    private fun createRankTypeView(data: RankRuleData, isSelected: Boolean): ViewGroup {
        val rankType = RankRuleLayoutBinding.inflate(layoutInflater)
        // The selected flag picks both the image URL and the text and background colours, so a tab
        // is drawn in its selected or unselected look from the start.
        ImageUtil.loadImage(rankType.rankTypeImage, data.getUrl(isSelected), R.drawable.bg_rect_fd_corner_3dp, true)
        rankType.rankRuleTxt.setTextColor(APP.getColor(if (isSelected) R.color.app_theme_color else R.color.font_gray_bbb))
        rankType.rankRuleTxt.setTypeface(rankType.rankRuleTxt.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        rankType.rankRuleTxt.text = data.rankingTypeName
        rankType.root.setBackgroundColor(APP.getColor(if (isSelected) R.color.white else R.color.color_FFFA))
        // the tag lets refreshTabStyles match a tab to the selected rank
        rankType.root.tag = data.rankingId
        return rankType.root
    }

    private val concatAdapter: ConcatAdapter
        get() {

            // Falls back to the key "0" when the category or its selected rank is missing.
            // getCurrentAdapter uses the same rule, so both always agree on the key.
            var rankId = "0"
            if(categoryItem?.getSelectRank()?.rankingId!=null){
                rankId = categoryItem?.getSelectRank()?.rankingId.toString()
            }

            var rankTypeAdapter = concatAdapters[rankId]
            // If a cached adapter exists, return@let yields Unit, which is not null, so the elvis
            // branch is skipped. Only a missing entry builds a new paging adapter and footer pair.
            rankTypeAdapter?.let {
                return@let
            }?:let{
                val booksAdapter = RankTypeBookListAdapter()
                bookListAdapters[rankId] = booksAdapter
                // The load-state listener is attached only here, once per adapter, so a rank never
                // gets duplicate listeners when its tab is tapped again.
                observeLoadStates(booksAdapter)
                // The footer's retry lambda captures this rank's own adapter, so the footer button
                // retries the list it belongs to.
                concatAdapters[rankId] = booksAdapter.withLoadStateFooter(RankTypeBookFooter{ booksAdapter.retry() })
            }
            return concatAdapters[rankId]!!
        }

    private fun getCurrentAdapter() : RankTypeBookListAdapter?{
        var rankId = "0"
        if(categoryItem?.getSelectRank()?.rankingId!=null){
            rankId = categoryItem?.getSelectRank()?.rankingId.toString()
        }
        // Returns null when the selected rank's adapter has not been created yet. Callers then
        // skip the retry or submit.
        return bookListAdapters[rankId]
    }

    private fun refreshTabStyles() {
        categoryItem?.run {
            val childCount = binding.rankRuleRoot.childCount
            // Child i is matched with list entry i, which relies on addRankTabs having added the
            // views in list order. The selection test itself uses the view's tag, not the index.
            for(i in 0 until  childCount) {
                val group = binding.rankRuleRoot.getChildAt(i) as ViewGroup
                val isSelected = selectRankId == group.tag
                // list?.get(i) throws if there are more child views than list entries. The image
                // is only reloaded when both exist.
                list?.get(i)?.let {
                    val imageView = group.findViewById<ImageView>(R.id.rank_type_image)
                    val rd = it.getUrl(isSelected)
                    ImageUtil.loadImage(imageView, rd, R.drawable.bg_rect_fd_corner_3dp, true)
                }
                val txt = group.findViewById<TextView>(R.id.rank_rule_txt)
                txt.setTextColor(APP.getColor(if (isSelected) R.color.app_theme_color else R.color.font_gray_bbb))
                txt.setTypeface(txt.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                group.setBackgroundColor(APP.getColor(if (isSelected) R.color.white else R.color.color_FFFA))
            }
        }
    }

    fun initRecyclerView() {
        binding.bookList.run {
            layoutManager = LinearLayoutManager(this@RankRuleBookListFragment.context)
            adapter = concatAdapter
            addItemDecoration(RankBookDecoration())
        }
        addRankTabs()

        // Dragging the list after a footer error retries the current rank. The user can recover a
        // failed page load by scrolling as well as with the footer's retry button.
        binding.bookList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ) {
                    if (shouldRetry) getCurrentAdapter()?.retry()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    private fun observeLoadStates(adapter: RankTypeBookListAdapter) {
        adapter.addLoadStateListener { loadState ->
            binding.noDataView.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            when (val refreshState = loadState.refresh) {
                is LoadState.Loading -> { // show loading
                    binding.progressBar.visibility = View.VISIBLE
                }
                is LoadState.NotLoading -> {
                    // NotLoading with no items means the refresh finished with an empty result, so
                    // the no-data image and text appear. With items present, nothing extra is
                    // shown.
                    if (adapter.itemCount <= 0) {
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.showState(
                            ContextCompat.getDrawable(requireContext(), R.drawable.default_icon_no_coin)!!,
                            resources.getString(R.string.no_data),
                            0.24f
                        )
                    }
                }
                is LoadState.Error -> { // show error with retry button
                    // A refresh error is shown full-screen only when nothing is listed yet.
                    // Otherwise the existing rows stay and only the footer reflects the failure.
                    if (adapter.itemCount < 1) {
                        // measuredWidth is zero before the first layout pass. The width is copied
                        // only once the root has been measured, so the empty view is never set to
                        // zero width.
                        if (binding.rootLayout.measuredWidth > 0) {
                            binding.noDataView.layoutParams = binding.noDataView.layoutParams.apply { width = binding.rootLayout.measuredWidth }
                        }
                        binding.noDataView.visibility = View.VISIBLE
                        binding.noDataView.setOnRetryListener {
                            adapter.retry()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent fragment, when there is one, lets every tab page of the category
        // share one RankViewModel. Without a parent, the fragment owns its own.
        viewModel = ViewModelProvider(parentFragment ?: this).get(RankViewModel::class.java)
        // Missing arguments or a missing key both give 0.
        position = arguments?.getInt("position", 0) ?: 0

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRankRuleBooklistBinding.inflate(inflater)
        initRecyclerView()
        refresh(hidden = false, switchTab = false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only the page that is both inside a visible category screen and at the current tab index
        // reacts to resume. Hidden siblings stay silent.
        if (!RankCategoryFragment.fragmentVisible) return
        if (this.position != RankCategoryFragment.currentTabIndex ) return
        // Logs the enter and block exposure events again on resume, but isRefresh=false skips
        // reloading the list.
        refresh(true, true, false)
    }

    /**
     *  全埋点-进入排行点击曝光
     */
    private fun trackEnterRanking(categoryItem: RankCategoryItem, eventTime: String ,fromPage: FromPageParam? = null) {
        val selectedRank = categoryItem.getSelectRank()
        EnterRankingModel().apply {
            this.page = categoryItem.rankingName
            this.page_key = categoryItem.categoryId
            // Reported one-based, so the first tab (position 0) is sent as "1".
            this.page_number = (position + 1).toString()
            this.block = categoryItem.rankingName
            // Fields of a missing selected rank are sent as empty strings, and so are the
            // from_page fields when fromPage is omitted, as in every call from refresh.
            this.block_id = selectedRank?.rankingRuleId ?: ""
            this.block_type = selectedRank?.rankingType ?: ""
            this.from_page = fromPage?.fromPage ?: ""
            this.from_page_type = fromPage?.fromPageType ?: ""
            this.from_page_key = fromPage?.fromPageKey ?: ""
            this.event_time = eventTime
        }.let {
            StatisticsTracker.track(it)
        }
    }

    /**
     * 全埋点-图书类型曝光
     */
    private fun trackGetRankingBlock(categoryItem: RankCategoryItem, eventTime: String, fromPage: FromPageParam? = null) {
        val selectRank = categoryItem.getSelectRank()
        GetRankingBlockModel().apply {
            this.page = categoryItem.rankingName
            this.page_key = categoryItem.categoryId
            // Filled exactly like the enter-ranking event, with the same one-based page number and
            // empty-string fallbacks. Only the model type differs.
            this.page_number = (position + 1).toString()
            this.block = categoryItem.rankingName
            this.block_id = selectRank?.rankingRuleId ?: ""
            this.block_type = selectRank?.rankingType ?: ""
            this.from_page = fromPage?.fromPage ?: ""
            this.from_page_type = fromPage?.fromPageType ?: ""
            this.from_page_key = fromPage?.fromPageKey ?: ""
            this.event_time = eventTime
        }.let { StatisticsTracker.track(it) }
    }

    fun refresh(hidden: Boolean, switchTab: Boolean, isRefresh: Boolean = true) {
        // Without a category, nothing is tracked and nothing is loaded.
        val categoryItem = this.categoryItem ?: return
            if (hidden) {
                trackEnterRanking(categoryItem, TimeUtil.currentTime().toString())
            }
            if (switchTab) {
                trackGetRankingBlock(categoryItem, TimeUtil.currentTime().toString())
            }
        // Tracking runs first, so a call with isRefresh=false, as in onResume, still records its
        // events.
        if (!isRefresh) return
        // Cancelling first ensures only one flow feeds the adapters. Otherwise a slow flow for a
        // previous rank could keep submitting pages.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch {
            if (this@RankRuleBookListFragment::viewModel.isInitialized) {
                // collectLatest drops the work for an older PagingData when a newer one arrives.
                // The adapter is looked up on every emission, so it is the one for the rank
                // selected at that moment. A null flow from rankPaging means nothing is collected.
                viewModel.rankPaging(categoryItem.getSelectRank())?.collectLatest {
                    getCurrentAdapter()?.submitData(it)
                }
            }
        }
    }


    inner class RankTypeBookListAdapter() : PagingDataAdapter<RankUiModel, BaseRVHolder>(DIFF_CALLBACK) {
        /**
         * Set once any subtitle row is bound, and never reset. From then on, book rows use their
         * adapter position directly as their rank number.
         */
        var isTitleShown = false
        /**
         * Covers are appended on every book bind, including rebinds of a row already seen. The
         * whole list is handed to StoreItemRouter.openBookList on click.
         */
        var bookCovers: ArrayList<BookCover> = ArrayList()

        override fun getItemViewType(position: Int): Int {
            // Items that are not loaded yet, or are null placeholders, fall back to the base view
            // type.
            return getItem(position)?.viewType ?: super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            val view = when (viewType) {
                1 -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.book_item_in_rank, parent, false)
                }
                2 -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.sub_title_in_rank, parent, false)
                }
                3 -> {
                    // Type 3 is a fixed 5dp spacer row with no content. Any unknown type gets an
                    // empty, unsized view.
                    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(5)) }
                }
                else -> {
                    View(parent.context)
                }
            }
            return BaseRVHolder.create(context, view)
        }

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            val item = getItem(i) ?: return
            // Stores the bound model on the row view so other code holding only the view, such as
            // the item decoration, can read it.
            holder.itemView.tag = item
            when (item) {
                is RankUiModel.RankTypeSubTitle -> {
                    holder.setText(R.id.rank_subtitle, item.title)
                    holder.getView<ImageView>(R.id.sub_title_img).imageTintList = ColorStateList.valueOf(APP.getColor(R.color.app_theme_color))
                    isTitleShown = true
                }


                is RankUiModel.RankBookViewUiModel -> {
                    // When a subtitle occupies row 0, the first book sits at position 1 and shows
                    // "1". Without a subtitle, the book at position 0 is shifted up to show "1".
                    val trueIndex = if (isTitleShown) i else  i+ 1
                    // Bold is turned on first because holders are recycled. A holder that last
                    // showed rank 5 had bold turned off and must regain it when it shows rank 2.
                    holder.getView<TextView>(R.id.num).paint?.isFakeBoldText = true
                    when(trueIndex){
                        1->{
                            holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        }
                        2->{
                            holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        }
                        3->{
                            holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.app_theme_color))
                        }
                        else->{
                            holder.getView<TextView>(R.id.num).setTextColor(APP.getColor(R.color.font_gray_999))
                            // Only ranks from 4 up lose the bold and use grey. Ranks 1 to 3 keep
                            // the theme colour and bold.
                            holder.getView<TextView>(R.id.num).paint?.apply {
                                isFakeBoldText = false
                            }
                        }
                    }

                    holder.setText(R.id.num, trueIndex.toString())

                    val imageView = holder.getView<ImageView>(R.id.rank_book_img)
                    ImageUtil.loadImage(imageView, item.bookItem.picUrl, 0, true, item.bookItem.bookId)
                    holder.setText(R.id.rank_book_name, item.bookItem.bookName)

                    val icon_hot: Drawable? = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot)
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // icon is sized to 12dp square before it is attached.
                    icon_hot?.setBounds(0, 0, DensityUtil.dp2px(12), DensityUtil.dp2px(12))

                    holder.getView<TextView>(R.id.tv_hot).setCompoundDrawables(icon_hot, null, null, null)
                    holder.setText(R.id.tv_hot, item.bookItem.popularCount)
                    var authorName = item.bookItem.authorName
                    // A non-null tag is joined to the author, for example author "A" with tag
                    // "Fantasy" gives "A · Fantasy".
                    item.bookItem.tag?.let{
                        authorName +=" · $it"
                    }
                    holder.setText(R.id.author,authorName)
                    holder.itemView.setOnClickListener {
                        // Passes the adapter position, not the displayed rank number, so the click
                        // event's index can differ by one from the number the user sees.
                        onItemClick(item, i,this,it)

                    }

                    try {
                        val coverItem = BookCover(item.bookItem.bookId, item.bookItem.picUrl)
                        bookCovers.add(coverItem)
                    } catch (e: Exception) {
                    }

                }
                // The footer row is bound by its own holder; the item itself carries nothing to show.
                is RankUiModel.Footer -> {
                }
            }
        }

    }

    inner class PageFooterViewHolder(parent: ViewGroup, val retryCallback: () -> Unit) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.page3_load_footer, parent, false)) {
        /**
         * All three views start hidden. The footer bind later shows only the finish view, and only
         * for a NotLoading state.
         */
        val finishView: View = itemView.findViewById<View>(R.id.finish_view_id)
        val failedTxt = itemView.findViewById<TextView>(R.id.text_tip_id)
        val retryBtn = itemView.findViewById<Button>(R.id.retry_btn)

        init {
            finishView.visibility = View.GONE
            failedTxt.visibility = View.GONE
            retryBtn.visibility = View.GONE

            // The retry button calls the callback given at creation, which RankTypeBookFooter
            // wires to its adapter's retry.
            retryBtn.setOnClickListener {
                retryCallback()
            }
        }
    }

    inner class RankTypeBookFooter(val retry: () -> Unit) : LoadStateAdapter<PageFooterViewHolder>() {
        override fun onBindViewHolder(holder: PageFooterViewHolder, loadState: LoadState) {
            val itemView = holder.itemView
            itemView.visibility = View.VISIBLE
            // Each bind resets the shared flag, so it stays true only while the most recently
            // bound footer shows an error.
            shouldRetry = false
            when (loadState) {
                is LoadState.Loading -> {
                }
                is LoadState.Error->{
                    shouldRetry = true
                }
                is LoadState.NotLoading -> {
                    holder.finishView.visibility = View.VISIBLE
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): PageFooterViewHolder {
            return PageFooterViewHolder(parent) { retry() }
        }
    }

    companion object {
        /**
         * Book rows match by bookId and subtitles by title. Any other pair, including footers or
         * mixed types, is treated as a different item.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<RankUiModel> =
            object : DiffUtil.ItemCallback<RankUiModel>() {
                override fun areItemsTheSame(oldItem: RankUiModel, newItem: RankUiModel): Boolean {
                    return if (oldItem is RankUiModel.RankBookViewUiModel && newItem is RankUiModel.RankBookViewUiModel) {
                        oldItem.bookItem.bookId == newItem.bookItem.bookId
                    } else if (oldItem is RankUiModel.RankTypeSubTitle && newItem is RankUiModel.RankTypeSubTitle) {
                        oldItem.title == newItem.title
                    } else false
                }

                // Contents are compared by the same keys as identity. A book whose other fields
                // change but whose id stays the same is not rebound.
                override fun areContentsTheSame(oldItem: RankUiModel, newItem: RankUiModel): Boolean {
                    return if (oldItem is RankUiModel.RankBookViewUiModel && newItem is RankUiModel.RankBookViewUiModel) {
                        oldItem.bookItem.bookId == newItem.bookItem.bookId
                    } else if (oldItem is RankUiModel.RankTypeSubTitle && newItem is RankUiModel.RankTypeSubTitle) {
                        oldItem.title == newItem.title
                    } else false
                }
            }

        /**
         * The click is tracked before the fast-click guard, so a rapid second tap is still
         * recorded but does not open the book again. The fragment's zero-based position is sent
         * here, unlike the one-based page_number of the exposure events.
         */
        private fun RankRuleBookListFragment.onItemClick(item: RankUiModel.RankBookViewUiModel, i: Int, adapter: RankTypeBookListAdapter,  view: View) {
            this.categoryItem?.run {
                StatisticsTracker.track(
                    clickRankingContent.getClickRankingContent(rankingName, categoryId, this@onItemClick.position,
                    rankingName, getRankRuleId(), this.getSelectRank()?.rankingType ?: "" ,
                        ContentParam(item.bookItem.bookName,i,item.bookItem.bookId,"book")
                    )
                )
            }

            // Taps within 1000 ms of the previous one stop here.
            if (ClickGuard.isFastClick(1000)) return
            BookDetailController.openBook(item.bookItem.bookName, -1, item.bookItem.bookId) {
                // The callback given to openBook opens a book list of every cover gathered so far,
                // focused on the tapped book and tagged with the selected rank's id.
                StoreItemRouter.openBookList(
                    adapter.bookCovers,
                    item.bookItem.bookId,
                    this.categoryItem?.getSelectRank()?.rankingId,
                    "ranking",
                    "ranking"
                )
            }
        }
    }
}
