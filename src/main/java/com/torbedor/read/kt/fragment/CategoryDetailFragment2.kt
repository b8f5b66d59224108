/*
 * Shows one book-store category as a horizontal strip of sibling categories above a paged book
 * list, with a bottom popup for choosing a tag and a status filter. onViewCreated loads the
 * category list from an activity-scoped AllCategoryViewModel, and onCategoriesLoaded either builds
 * the strip or loads books straight away when there are no categories. Category, tag and status
 * clicks update categoryId, selectedTag and selectedFilterStatus before calling loadBooks, which
 * goes through the CategoryPresenter built in onCreate. Results come back through the public
 * showBooks, showEmptyState, showErrorView and refresh methods, and the error view's retry button
 * uses firstPage or retryPage to pick what to reload.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.model.BookItemBean
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.view.FlowLayout
import com.torbedor.read.R
import com.torbedor.read.databinding.CategoryDetailFragmentLayout2Binding
import com.torbedor.read.kt.adapter.CategoryHorScrollableAdapter
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import com.torbedor.read.kt.model.FilterStatu
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel

import app.reader.session.EventTracker
import app.bookdetail2.BookDetailController
import dialog.TagPopup
import presenters.CategoryPresenter
import util.DensityUtil

class CategoryDetailFragment2 : BookStoreFragmentBase() {
    private lateinit var presenter: CategoryPresenter

    /**
     * Set in onCreateView, so reading binding before that or from onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: CategoryDetailFragmentLayout2Binding
    val binding: CategoryDetailFragmentLayout2Binding
        get() = _binding
    private var categoryItems: List<CategoryItemBeanWithSelected>? = null
    /**
     * Parsed by applyFilters from the selected category's comma-separated filter_tags, and null
     * when that string is blank.
     */
    var filterTags: List<String>? = null //私有标签
    /**
     * Taken from the selected category's filter_status by applyFilters, and null when that list is
     * empty.
     */
    var filterStatuses: List<FilterStatu>? = null //公有标签, 筛选
    var selectedFilterStatus: FilterStatu? = null
    /**
     * Built lazily by the first showBooks call and dropped in onDestroyView, so a recreated view
     * gets a fresh adapter.
     */
    var bookAdapter: MoreListRecyclerAdapter? = null
    private var tagDialog: TagPopup? = null
    var errorView: View? = null
    private var sourceId: String? = ""
    var categoryId: String? = ""
    private var title: String = ""
    /**
     * Scoped to the hosting activity, so other fragments of the same activity share this view
     * model instance.
     */
    private val viewModel by viewModels<AllCategoryViewModel>(ownerProducer = { requireActivity() })
    var selectedTag: String? = "" // 选中的 tag
    private var fromPage: FromPage?= null
    /**
     * Gives the source value for tracking events, with an empty string when no FROM_PAGE_INFO
     * argument was passed.
     */
    private fun getFromPageName(): String {
        return fromPage?.from ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The "categoryId" argument is the category to select first, and "id" is the source passed
        // to getCategoryList; both may be null.
        categoryId = args?.getString("categoryId")
        sourceId = args?.getString("id")
        // A missing argument or one of another type leaves fromPage null rather than failing the
        // cast.
        fromPage = (args?.getSerializable("FROM_PAGE_INFO")) as? FromPage
        title = (args?.getString("TITLE_NAME")) ?: ""
        presenter = CategoryPresenter(this)
        BEvent.firebaseEvent("category_click", "category_show", categoryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = CategoryDetailFragmentLayout2Binding.inflate(inflater)
        rootView = binding.root
        return rootView
    }

    /**
     * Dismisses a showing tag popup and clears the view-bound references; showErrorView inflates a
     * new error view on its next call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tagDialog ?.run {
            if (isShowing) dismiss()
        }
        bookAdapter = null
        errorView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.categoryDetailTitlebar) {
            initStyle()
            titleView.textSize = 17F
            titleView.setTextColor(APP.getColor(R.color.font_black))
            setTitleText(title)
            leftIconView.setImageResource(R.drawable.icon_back);
            setIconOnClickListener(::onBackClicked)
        }
        with(binding.categoryRefreshLayout) {
            setColorSchemeColors(APP.getColor(R.color.app_theme_color))
            setRefreshableView(binding.categoryBooksListview)
            // Pull-to-refresh is off, so the layout is only driven through startRefresh and
            // stopRefresh.
            isEnabled = false
            setOnRefreshListener(::onRefresh)
        }
        with(binding.categoryBooksListview) {
            setLayoutManager(ExceptionLinearLayoutManager(activity))
            // Stays invisible until showBooks first attaches the adapter.
            visibility = View.INVISIBLE
        }
        binding.categoryParamExpandLayout.setOnClickListener(::onFilterClick)
        loadCategories()
        EventTracker.trackEvent("category_details_expose",
            "category_name", title, "source", getFromPageName())
    }

    private fun onRefresh() = loadBooks()

    private fun onBackClicked(v: View) {
        BookStoreFragmentManager.getInstance().goBack(true)
    }

    private fun onFilterClick(v: View) = showTagDialog()

    private fun showTagDialog() {
        // Opens nothing when the current category has neither tags nor statuses.
        if (filterStatuses.isNullOrEmpty() && filterTags.isNullOrEmpty()) {
            return
        }
        if (tagDialog == null) {
            tagDialog = TagPopup(context, R.style.DialogYesDimEnabled)
        }
        // A new content view is inflated on each opening, so the chips always reflect the current
        // selectedTag and selectedFilterStatus.
        val contentView = View.inflate(activity, R.layout.category_tag_pop_dialog_layout, null) as ViewGroup
        tagDialog?.run {
            setContentView(contentView)
            val layoutFilterStatus: FlowLayout = contentView.findViewById(R.id.tag_dialg_status_flow_id)
            addFilterStatusViews(layoutFilterStatus, filterStatuses)
            val layoutTags: FlowLayout = contentView.findViewById(R.id.tag_dialg_tags_flow_id)
            addTagViews(layoutTags, filterTags)
            val doneTv: TextView = contentView.findViewById(R.id.done_id)
            doneTv.setOnClickListener(::onDialogDone)
            val scrollView: ScrollViewWithMaxHeight = contentView.findViewById(R.id.tag_scroll_view_id)
            // Limits the chip area to half the display height minus 60 dip, so a long chip list
            // scrolls instead of filling the screen.
            scrollView.setMMaxHeight(DeviceInfor.DisplayHeight() / 2 - Util.dipToPixel(contentView.resources, 60))
            setGravity(Gravity.BOTTOM)
            show()
        }
    }

    private fun onDialogDone(v: View) {
        tagDialog?.dismiss()
    }

    /**
     * Sets the footer-shown, no-more-data state on the adapter, which ends paging until the next
     * showBooks sets hasMore back to true.
     */
    private fun resetBookAdapter() {
        bookAdapter?.setShowFooter(true)
        bookAdapter?.setHasMore(false)
    }

    val itemListener: MoreListRecyclerAdapter.ItemListener = object : MoreListRecyclerAdapter.ItemListener {
        override fun onItemClick(view: View?, resourceId: Int) {
            // Ignores clicks on views whose tag is not a BookItemBean.
            if (view?.tag != null && view.tag is BookItemBean) {
                EventTracker.setBookSource("分类_" + binding.categoryDetailTitlebar.titleView?.text?.toString())
                val cat = view.tag as BookItemBean
                val bookId = cat.bookId.toString()
                // The lambda that opens the book detail page, passing the current categoryId in
                // the source string, is handed to checkAndOpen.
                BookDetailController.checkAndOpen(cat.bookName, cat.type, bookId) {
                    BookStoreFragmentManager.getInstance().openBookDetail(bookId, cat.coverUrl, cat.bookName, cat.author, cat.isKrForbid, "pp:categorylist_pt:pt_pi:" + categoryId, this@CategoryDetailFragment2.view)

                }
                BEvent.firebaseEventBook("category_click", "category_click", categoryId, cat.bookName)
                EventTracker.trackEvent("category_details_book_click",
                    "category_name", title, "book_name", cat.bookName, "book_id", bookId, "source", getFromPageName())
            }
        }

        // Clears the adapter's load-error flag, then asks for the next page in append mode.
        override fun onRetry() {
            bookAdapter?.setLoadError(false)
            loadBooks(true)
        }

        override fun onLoadMore() {
            loadBooks(true)
        }
    }

    /**
     * With append false the adapter's data is replaced; with append true the items are added after
     * the existing ones.
     */
    fun showBooks(categoryBookBeanList: List<BookItemBean>, append: Boolean = false) {
        binding.emptyView.visibility = View.GONE
        // The first call creates the adapter, attaches it and makes the list visible.
        if (bookAdapter == null) {
            bookAdapter = MoreListRecyclerAdapter(itemListener, null, false).also {
                it.setTrackInfo("分类", "分类详情页面", title)
            }
            binding.categoryBooksListview.adapter = bookAdapter
            binding.categoryBooksListview.visibility = View.VISIBLE
        }
        bookAdapter?.let { adaptter ->
            binding.categoryBooksListview.post {
                // Runs in a post on the list, so data is set on a later pass of the main message
                // queue; each call re-enables hasMore, and resetBookAdapter turns it off again.
                adaptter.setHasMore(true)
                if (append) {
                    adaptter.addData(categoryBookBeanList)
                } else {
                    adaptter.setData(categoryBookBeanList)
                }
            }
        }
    }

    private fun loadCategories() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.getCategoryList(sourceId).observe(viewLifecycleOwner) { onCategoriesLoaded(it) }
    }

    fun showEmptyState() {
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyView.setOnClickListener(::onEmptyClick)
    }

    private fun onEmptyClick(v: View) {
    }

    /**
     * Always returns View.INVISIBLE, whether or not an error view has been inflated.
     */
    fun hideErrorView(): Int {
        errorView?.visibility = View.INVISIBLE
        return View.INVISIBLE
    }

    /**
     * source picks the layout: firstPage hides the category strip, and retryPage places the error
     * view 123 dip below the top so the strip stays visible.
     */
    fun showErrorView(source: Int = firstPage) {
        // The stub is inflated only once, so the retry listener keeps the source given on that
        // first call.
        if (errorView == null) {
            errorView = binding.storeLoadingError.inflate()
            errorView?.let {
                it.setBackgroundColor(APP.getColor(R.color.public_white))
                it.setOnClickListener(::onErrorClick)
                val retryTv: TextView = it.findViewById(R.id.online_error_btn_retry)
                retryTv.setOnClickListener {
                    onRetryClick(source, it)
                }
            }
        }
        if (firstPage == source) {
            binding.categoryList.visibility = View.INVISIBLE
        }

        errorView?.let {
            val set = it.layoutParams as ViewGroup.MarginLayoutParams
            if (retryPage == source) {
                set.topMargin = Util.dipToPixel(it.context, 123)
            } else {
                set.topMargin = 0
            }
            it.visibility = View.VISIBLE
        }
    }

    fun startRefresh() {
        // Posted to the refresh layout, and skipped when isUnavailable() returns true at run time.
        binding.categoryRefreshLayout.post { if (!isUnavailable()) binding.categoryRefreshLayout.startRefreshing() }
    }

    fun stopRefresh() {
        binding.categoryRefreshLayout.post { if (!isUnavailable()) binding.categoryRefreshLayout.stopRefreshing() }
    }

    private fun onRetryClick(source: Int, v: View) {
        // A retryPage error reloads books, and any other source reloads the category list.
        if (retryPage == source) {
            loadBooks()
        } else {
            loadCategories()
        }
    }

    private fun onErrorClick(v: View) {
    }

    /**
     * Posted to the list so it runs after any showBooks update that is already queued.
     */
    fun refreshBooksLater() {
        binding.categoryBooksListview.post { resetBookAdapter() }
    }

    private var categoryItemsClickListener: CategoryHorScrollableAdapter.CategoryItemClickListener = object : CategoryHorScrollableAdapter.CategoryItemClickListener {
        // selectCategory runs first so the tracking event, the redraw and the load all use the
        // newly chosen categoryId. The presenter's page index is then reset to startPageIndex and
        // loadBooks replaces the list instead of appending.
        override fun onItemClick(categoryIds: String, pos: Int) {
            selectCategory(pos)
            BEvent.firebaseEvent("category_click", "category_click", categoryId)
            binding.categoryList.adapter?.notifyDataSetChanged()
            presenter.setPageIndex(presenter.startPageIndex())
            loadBooks()
        }
    }

    private fun onCategoriesLoaded(datas: List<CategoryItemBean>?) {
        APP.hideProgressDialog()
        // A null list is treated as a load failure, while an empty list hides the strip and loads
        // books for the current categoryId.
        if (datas != null) {
            if (datas.size > 0) {
                binding.categoryList.visibility = View.VISIBLE
                (binding.categoryContentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp2px(80)
                (binding.categoryRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp2px(124)
                binding.categoryParamExpandLayout.visibility = View.VISIBLE
                showCategoryList(datas)
            } else {
                binding.categoryList.visibility = View.GONE
                (binding.categoryContentLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (binding.categoryRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DensityUtil.dp2px(44)
                binding.categoryParamExpandLayout.visibility = View.GONE
                loadBooks()
            }
        } else {
            showErrorView()
        }
    }

    /**
     * Ignores a pos at or past the end of the list or a null list; otherwise exactly one item is
     * left selected.
     */
    private fun selectCategory(pos: Int) {
        categoryItems?.let { items ->
            if (pos < items.size) {
                items.forEach {
                    it.isSelected = false
                }
                items[pos].isSelected = true
                items[pos].itemBean?.let {
                    categoryId = it.category_ids
                    binding.categoryDetailTitlebar.setTitleText(it.name)
                    applyFilters(it)
                }
            }
        }
    }

    /**
     * Sets the first tag and first status as the default selection. For example, filter_tags "a,b"
     * gives filterTags [a, b] and selectedTag "a".
     */
    private fun applyFilters(it: CategoryItemBean) {
        // A blank tag string or an empty status list clears the previous category's tags and
        // statuses.
        if (!it.filter_tags.isNullOrBlank()) {
            filterTags = it.filter_tags.split(",")
            selectedTag = filterTags?.get(0)
        } else {
            filterTags = null
            selectedTag = ""
        }
        if (!it.filter_status.isNullOrEmpty()) {
            filterStatuses = it.filter_status
            selectedFilterStatus = filterStatuses?.get(0)
        } else {
            filterStatuses = null
            selectedFilterStatus = null
        }
    }

    private fun showCategoryList(ceategories: List<CategoryItemBean>?) {
        ceategories ?: return
        with(binding.categoryList) {
            visibility = View.VISIBLE
            // Created on each call, so a category reload resets the strip's scroll position.
            layoutManager = ExceptionLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            val items = toSelectableItems(ceategories, categoryId)
            categoryItems = items
            if (items == null) {
                showErrorView()
                return
            }
            adapter = CategoryHorScrollableAdapter(context, items, categoryItemsClickListener)
            val index = categoryItems?.indexOfFirst { it.isSelected }
            // Scrolls the selected item in from the left edge by half of what is left after 105
            // dip; on a 1080-px-wide display where 105 dip converts to 315 px, the offset is (1080
            // - 315) / 2 = 382 px.
            val offset = (DeviceInfor.DisplayWidth() - Util.dipToPixel(resources, 105)) / 2
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index ?: 0, offset)
        }
        loadBooks()
    }

    /**
     * Marks the item whose category_ids equals categoryId and applies its filters, and returns
     * null only when ceategories is null.
     */
    fun toSelectableItems(ceategories: List<CategoryItemBean>?, categoryId: String?): List<CategoryItemBeanWithSelected>? {
        var hasSelected = false
        val items = ceategories?.let {
            ArrayList<CategoryItemBeanWithSelected>(it.size).also { items ->
                it.forEach { it ->
                    val item = CategoryItemBeanWithSelected(it, false)
                    // A null category_ids never matches, even when categoryId is null too.
                    if (it.category_ids?.let { it == categoryId } == true) {
                        hasSelected = true
                        applyFilters(it)
                        item.isSelected = true
                    }
                    items.add(item)
                }
            }
        }
        // With no match, the first item is selected and categoryId and the title switch to it; its
        // filters are applied only when its category_ids is not null, so otherwise the old filters
        // stay.
        if (!hasSelected && !items.isNullOrEmpty()) { // 默认选择第一个
            items[0].isSelected = true
            this.categoryId =  ceategories!![0].category_ids
            if (ceategories[0].category_ids != null) {
                applyFilters(ceategories[0])
            }
            binding.categoryDetailTitlebar.setTitleText(ceategories[0].name)
        }
        return items
    }

    /**
     * Defaults to replacing the list; only onRetry and onLoadMore pass true to append.
     */
    private fun loadBooks(append: Boolean = false) = presenter.loadBooks(append)

    private fun addTagViews(layoutTags: FlowLayout, filterTags: List<String>?) {
        // An empty list leaves the layout as inflated, and otherwise its children are rebuilt with
        // the chip matching selectedTag marked.
        if (!filterTags.isNullOrEmpty()) {
            layoutTags.removeAllViews()
            filterTags.forEach {
                val tagView = createTagView(it, selectedTag == it)
                layoutTags.addView(tagView)
                tagView.setOnClickListener { v ->
                    onTagClick(it, layoutTags, v)
                }
            }
        }
    }

    private fun addFilterStatusViews(layoutTags: FlowLayout, filterTags: List<FilterStatu>?) {
        if (!filterTags.isNullOrEmpty()) {
            layoutTags.removeAllViews()
            filterTags.forEach {
                // A status is marked only when its status is non-null and equals the selected
                // status's status, so a null selectedFilterStatus marks none.
                val tagView = createTagView(it.name, it.status != null && it.status == selectedFilterStatus?.status)
                layoutTags.addView(tagView)
                tagView.setOnClickListener { v ->
                    onFilterStatusClick(it, layoutTags, v)
                }
            }
        }
    }

    /**
     * Records the tag in selectedTag before loadBooks, so code reading the fragment's fields
     * during the load sees the new choice.
     */
    private fun onTagClick(tag: String, layoutTags: FlowLayout, it: View) {
        val data: MutableMap<String, String> = HashMap()
        data["type"] = "category_click"
        data["id"] = categoryId.toString()
        data["tagname"] = tag.toString()
        BEvent.firebaseEvent("category_click", data)

        selectedTag = tag
        highlightTag(layoutTags, tag)
        loadBooks()
        EventTracker.trackEvent("category_details_tag_click", "tagname", (selectedTag ?: ""), "source", getFromPageName())
    }

    /**
     * Like onTagClick, but stores the whole FilterStatu and highlights by its name.
     */
    private fun onFilterStatusClick(tag: FilterStatu, layoutTags: FlowLayout, it: View) {
        val data: MutableMap<String, String> = HashMap()
        data["type"] = "category_click"
        data["id"] = categoryId.toString()
        data["tagname"] = tag.name
        BEvent.firebaseEvent("category_click", data)

        selectedFilterStatus = tag
        highlightTag(layoutTags, tag.name)
        loadBooks()
        EventTracker.trackEvent("category_details_status_click",
            "status_name", tag.name, "source", getFromPageName())
    }

    /**
     * Every child must contain a TextView with id tag_id. Matching is by text, so chips that share
     * a name are all highlighted.
     */
    private fun highlightTag(layoutTags: FlowLayout, tagName: String) {
        for (index in 0 until layoutTags.childCount) {
            val view = layoutTags.getChildAt(index)
            val textView: TextView = view.findViewById(R.id.tag_id)
            textView.isSelected = textView.text.equals(tagName)
        }
    }

    private fun createTagView(tag: String, selected: Boolean = false): ViewGroup {
        // Inflated without a parent, so FlowLayout.addView sets its layout params.
        val v = View.inflate(activity, R.layout.category_tag_pop_dialog_item, null) as ViewGroup
        val tv = v.findViewById<TextView>(R.id.tag_id)
        tv.text = tag
        tv.background = ContextCompat.getDrawable(tv.context, R.drawable.bg_category_tag_selector)
        tv.isSelected = selected
        return v
    }

    /**
     * Source codes for showErrorView and onRetryClick: firstPage means the category list failed,
     * and retryPage means a book load failed.
     */
    val firstPage = 1
    val retryPage = 2
}
