/*
 * Shows a book detail screen for one book, or for a list of books in two linked ViewPager2s: a
 * header pager of spaced, scaled covers and a pager of per-book detail fragments. onViewCreated
 * copies the arguments into the view model. It then either observes loadBookDetail for a single
 * book, or builds both pagers from the passed covers, loads the list and passes later moreBookList
 * results to the adapters. Both pagers restore currentPosition after a post, and the fragment
 * pager writes it back whenever scrolling settles. Buttons, EventBus events and handleMessage
 * codes call into the view model, update the bookshelf and read buttons, and send analytics, with
 * EventBus registration kept between onCreate and onDestroy.
 */
package com.torbedor.read.kt.bookdetail.fragment

import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import bookshelf.BookShelfHelper
import com.google.android.material.appbar.AppBarLayout
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.ui.extension.view.DotImageView
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentBookDetailBinding
import com.torbedor.read.kt.bookdetail.BookDetailChapterListWindow
import com.torbedor.read.kt.bookdetail.VPScrollLinkage
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPFragmentAdapter
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventOpenBookSuccess
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.NewBookDetailBean
import com.torbedor.read.kt.statistic.model.ClickBookDetailEndButtonEventModel
import com.torbedor.read.kt.statistic.model.ClickBookDetailTopButton
import com.torbedor.read.kt.transformer.ScaleInTransformer
import app.reader.session.EventTracker
import common.SPHelperTemp
import event.EventBusHelper
import message.MessageDispatcher
import org.greenrobot.eventbus.Subscribe
import popup.PopupManager
import li.StatisticsTracker
import util.DensityUtil
import ui.TextViewUtil

/**
 * The root view is inflated once and returned again on later onCreateView calls, so binding always
 * refers to the first inflation.
 */
class BookDetailFragmentV2 : BookStoreFragmentBase() {
    companion object {
        /**
         * Argument keys read in onViewCreated; ARG_BOOK_IDS carries a serialized ArrayList of
         * BookCover, and its presence switches the screen to multi-book mode.
         */
        const val ARG_BOOK_ID = "mBookId"
        const val ARG_INFO_ID = "mInfoId"
        const val ARG_INFO_TYPE = "mInfoType"
        const val ARG_BOOK_IDS = "mBookIds"
        const val ARG_FROM_DETAIL_IN_READ = "from_detail_in_read"
        const val ARG_SOURCE = "mSource"

        /**
         * Returns a fragment with no arguments; the caller must set them, because onViewCreated
         * skips all loading and setup when arguments is null.
         */
        @JvmStatic
        fun newInstance(): BookDetailFragmentV2 {
            return BookDetailFragmentV2()
        }
    }

    /**
     * Created by onShowChapters; onKeyDown closes it on back before it lets the activity finish.
     */
    var chapterListWindow: BookDetailChapterListWindow? = null

    /**
     * Set by collapseAppBar so that the next app bar offset callback is swallowed instead of
     * hiding the title; the listener clears it again.
     */
    var isIgnoreOffset = false

    var isFromDetailInRead = false

    lateinit var binding: FragmentBookDetailBinding

    val viewModel: BookDetailViewModel by viewModels()

    private var pagerAdapter: BookDetailVPFragmentAdapter? = null

    private var fromPage: FromPage? = null

    private var fromSource = ""

    private var scrollLinkage: VPScrollLinkage? = null

    /**
     * Index of the book to show in both pagers. It starts at the argument book's index, is written
     * back only when the fragment pager goes idle, and is re-applied by the posted currentItem
     * assignments.
     */
    private var currentPosition = 0

    // 折叠后忽略一次偏移回调，否则在标题栏高度范围内隐藏标题
    private val appBarListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            if (!isIgnoreOffset) {
                // verticalOffset is zero or negative while the bar collapses, so for example a 300
                // px bar at offset -120 gives 120 <= 300 and the title is hidden.
                if (Math.abs(verticalOffset) <= appBarLayout.height) {
                    titleView?.visibility = View.INVISIBLE
                }
            } else {
                // Only one callback is skipped per collapseAppBar call.
                isIgnoreOffset = false
            }
        }

    /**
     * 标题
     */
    var titleView: TextView? = null

    /**
     * 批量购买
     */
    private var batchIcon: DotImageView? = null

    /**
     * Registration here must be paired with the unregister in onDestroy, or the subscriber methods
     * would keep receiving events after the fragment is gone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 在详情页不要打开滑出菜单
        setGuestureEnabled(false)
        if (activity is BookStoreMainActivity) {
            (activity as BookStoreMainActivity).setShowingDetail(true)
        }
        EventBusHelper.register(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Posted so that it runs after the current lifecycle pass, repeating the gesture
        // switch-off on the host activity.
        APP.post { (activity as FragmentActivityBase?)?.setGuestureEnable(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is handed back.
        if (null != rootView) {
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        binding = FragmentBookDetailBinding.inflate(inflater, container, false)
        rootView = binding.root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            APP.addAccount()
            // Falls back to "0" only when the key is absent; the id is trimmed because
            // onViewCreated and onShowChapters compare it as a string.
            val bookId = getString(ARG_BOOK_ID, "0").trim()
            viewModel.setCurrentBookId(bookId)
            viewModel.setInfoId(getString(ARG_INFO_ID).orEmpty())
            // Info type defaults to "section"; goRead joins it with infoId, giving for example
            // "42_section".
            viewModel.setInfoType(
                getString(ARG_INFO_TYPE) ?: "section"
            )
            // 是否是来自详情条屏点击进来的
            isFromDetailInRead =
                getBoolean(ARG_FROM_DETAIL_IN_READ, false)

            // Unchecked cast; a null or empty list selects single-book mode.
            val mBookIds = getSerializable(ARG_BOOK_IDS) as ArrayList<BookCover>?

            val ids = ArrayList<Int>()
            // scrollLinkage exists only in multi-book mode, so the scrollLinkage?.apply in
            // setupViews does nothing for a single book; a null book_list from moreBookList just
            // hides the progress dialog.
            if (mBookIds != null && mBookIds.isNotEmpty()) {
                scrollLinkage = VPScrollLinkage()
                viewModel.moreBookList().observe(viewLifecycleOwner) { bean: NewBookDetailBean? ->
                    val bookList = bean?.book_list
                    if (bookList == null) {
                        APP.hideProgressDialog()
                    } else {
                        updateBookList(bookList)
                    }
                }
            }
            // The loop picks the last cover whose id equals bookId. For ids ["5","9","12"] and
            // bookId "9", currentPosition becomes 1 and ids becomes [5,9,12]; a non-numeric id
            // makes parseInt throw NumberFormatException.
            if (!mBookIds.isNullOrEmpty()) {
                mBookIds.forEachIndexed { index, bookCover ->
                    if (bookId == bookCover.book_id) {
                        currentPosition = index
                    }
                    ids.add(Integer.parseInt(bookCover.book_id))
                }
                // The pagers are built from the passed covers before loadBookList, so they show
                // pages without waiting for the load.
                setupViews(mBookIds)
                viewModel.loadBookList(ids)
            } else {
                // Single-book mode: a null result only hides the progress dialog, otherwise both
                // pagers are built from the returned book_list.
                viewModel.loadBookDetail(bookId)
                    .observe(viewLifecycleOwner) { bean: NewBookDetailBean? ->
                        if (bean == null) {
                            APP.hideProgressDialog()
                        } else {
                            setupViews(bean.book_list)
                        }
                    }
            }
            initTitleBar()
            // fromSource feeds the iEventClick calls in goRead, and fromPage decides in goRead
            // whether to finish instead of starting the reader.
            val from = getSerializable("FROM_PAGE_INFO") as FromPage?
            from?.let {
                fromSource = it.from
                BEvent.iEventClick(
                    it.from, "book_detail",
                    it.fromType, it.fromId
                )
            }
            fromPage = from
            BEvent.firebaseScreenEvent("book_detail")
            // Runs once per view creation with result false, so no "fail" entry is added here.
            trackBookDetailEvent()
        }
    }

    /**
     * The title view starts invisible; the app bar listener only ever sets it to INVISIBLE.
     */
    private fun initTitleBar() {
        binding.title.run {
            this@BookDetailFragmentV2.titleView = getTitleView()?.apply {
                setTextColor(APP.getColor(R.color.font_black))
                paint.isFakeBoldText = true
                visibility = View.INVISIBLE
            }
            leftIconView.setImageResource(R.drawable.icon_back)
            setIconOnClickListener { _ ->
                activity?.finish()
            }
            // The batch icon is added only when batch buying is enabled. Otherwise the
            // findViewById below returns null and updateBatchIcon does nothing.
            if (!APP.isNotBatchEnabled()) {
                addIcon(R.id.title_iv_batch_detail, R.drawable.icon_batch_buy) {
                    activity?.let { activity ->
                        viewModel.batchBuy(activity)
                        BEvent.firebaseEvent(
                            "book_detail_click", "batchbuy",
                            viewModel.currentBookId(), viewModel.bookDetail?.name
                        )
                        trackButtonClick("\u6279\u91cf\u8d2d\u4e70")
                        // The current book id is passed as both of the first two arguments.
                        StatisticsTracker.post(
                            ClickBookDetailTopButton.getClickBookDetailTopButton(
                                viewModel.currentBookId(),
                                viewModel.currentBookId(),
                                viewModel.bookDetail?.name
                            )
                        )
                    }
                }
            }
            batchIcon = findViewById(R.id.title_iv_batch_detail)
            addIcon(R.drawable.icon_share_black) {
                activity?.let { activity ->
                    viewModel.share(activity)
                    BEvent.firebaseEvent(
                        "book_detail_click", "share",
                        viewModel.currentBookId(), viewModel.bookDetail?.name
                    )
                    trackButtonClick("\u5206\u4eab")
                }
            }
        }

        // The shelf status event is posted right after addToBookshelf, without waiting for its
        // outcome; this button itself changes only through updateBookshelfState.
        binding.tvAddLibrary.setOnClickListener {
            viewModel.addToBookshelf()
            BEvent.firebaseEvent(
                "book_detail_click", "addtolibrary",
                viewModel.currentBookId(), viewModel.bookDetail?.name
            )
            trackButtonClick("\u6dfb\u52a0\u4e66\u67b6")
            trackClickEnd("Add to bookshelf")
            EventBusHelper.post(EventUpdateBookOnShelfStatus(true))
        }
        binding.btnRead.setOnClickListener {
            // Argument 1 selects the read-button branch of goRead.
            goRead(1)
            trackClickEnd("Read Now")
        }
    }

    /**
     * true shows an "OFF" label on the batch icon, and false resets it with the default setup().
     */
    fun updateBatchIcon(isBatchOffDiscountTip: Boolean) {
        batchIcon?.apply {
            if (isBatchOffDiscountTip) {
                setup("OFF", true)
            } else {
                setup()
            }
        }
    }

    /**
     * Header first, then fragment pager; both post a currentItem restore, so they start on the
     * same index.
     */
    private fun setupViews(bookList: List<BookCover>) {
        setupHeaderAdapter(bookList)
        setupPagerAdapter(bookList)

        // 标记已看过书籍详情
        SPHelperTemp.setBoolean("HAS_VIEWED_BOOK", true)

        scrollLinkage?.apply {
            setup(
                binding.vpHeader,
                binding.vpFragments,
                viewModel
            )
        }
        // Removing before adding keeps exactly one copy of the listener attached when setupViews
        // runs again after a later single-book result.
        binding.appBarTop.run {
            removeOnOffsetChangedListener(appBarListener)
            addOnOffsetChangedListener(appBarListener)
        }
    }

    /**
     * Null or empty lists are ignored, so a load that returns nothing leaves the current pages in
     * place.
     */
    private fun updateBookList(bookList: List<BookCover>?) {
        if (bookList.isNullOrEmpty()) {
            return
        }
        (binding.vpHeader.adapter as BookDetailVPHeaderAdapter?)?.setBookList(bookList)
        (binding.vpFragments.adapter as BookDetailVPFragmentAdapter?)?.setBookList(bookList)
    }

    /**
     * @param bookList 书籍列表
     */
    private fun setupPagerAdapter(bookList: List<BookCover>) {
        binding.vpFragments.run {
            // Saved state is disabled so the pager does not restore its own position;
            // currentPosition is the only source.
            isSaveEnabled = false
            offscreenPageLimit = 1
            // The fragment adapter is kept across setupViews calls, and the header adapter is
            // recreated each time.
            if (pagerAdapter == null) {
                pagerAdapter = BookDetailVPFragmentAdapter(this@BookDetailFragmentV2)
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // Updated only on idle, so a partial swipe that springs back leaves the
                        // stored index unchanged.
                        currentPosition = currentItem
                    }
                }

                override fun onPageSelected(positionIn: Int) {
                    // Returns only when the list exists and the position is past its end; with a
                    // null list, bookCover stays null and the events are still sent.
                    if (pagerAdapter?.bookList?.let { positionIn < it.size } == false) return
                    val bookCover = pagerAdapter?.bookList?.get(positionIn)
                    BEvent.firebaseEvent(
                        "book_detail_click",
                        "scroll",
                        bookCover?.book_id,
                        ""
                    )
                    trackButtonClick("\u6ed1\u52a8\u4e0b\u4e00\u5c4f")
                    EventBusHelper.post(
                        EventDetailPagerSelected(
                            positionIn,
                            bookCover?.book_id
                        )
                    )
                    // The bottom view is given the selected book's id.
                    setSubtitle(bookCover?.book_id)
                }
            })
            // The adapter is attached before setBookList so that the list update reaches the
            // attached pager.
            adapter = pagerAdapter
            pagerAdapter?.setBookList(bookList)
            // Posted so that it runs after layout; skipped during a fake drag so it does not jump
            // the pager in the middle of that drag.
            APP.post {
                if (!isFakeDragging) {
                    currentItem = currentPosition
                }
            }
        }
    }

    /**
     * @param bookList 书籍列表
     */
    private fun setupHeaderAdapter(bookList: List<BookCover>) {
        // Unlike the fragment pager, this pager's selection sets the view model's current book id,
        // which the tracking, shelf messages and chapter events compare against.
        binding.vpHeader.run {
            isSaveEnabled = false
            offscreenPageLimit = 1
            val adapter = BookDetailVPHeaderAdapter(context)
            setPageTransformer(createPageTransformer(this))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(positionIn: Int) {
                    if (positionIn >= adapter.bookList.size) return
                    // Selecting the last page asks for more books; with 10 books, index 9 calls
                    // loadMore.
                    if (positionIn >= 0 && positionIn == adapter.bookList.size - 1) {
                        viewModel.loadMore()
                    }
                    visibility = View.VISIBLE
                    viewModel.setCurrentBookId((adapter.bookList[positionIn] as BookCover).book_id)
                    BEvent.firebaseEvent(
                        "book_detail_click",
                        "scroll",
                        viewModel.currentBookId(), ""
                    )
                    trackButtonClick("\u6ed1\u52a8\u4e0b\u4e00\u5c4f")
                }
            })
            this.adapter = adapter
            adapter.setBookList(bookList)
            APP.post {
                if (!isFakeDragging) {
                    currentItem = currentPosition
                }
            }
        }
    }

    /**
     * The value passed is a book id, not display text.
     */
    private fun setSubtitle(subtitle: String?) {
        binding.bottomView.setCurrId(subtitle.orEmpty())
    }

    fun setupBottomView(view: View, bookId: String) {
        binding.bottomView.setupView(view, bookId)
    }

    /**
     * Multi-book mode is detected from bookIdList. A missing detail makes name.toString() produce
     * the text "null", and result true adds fail=1.
     */
    fun trackBookDetailEvent(result: Boolean = false) {
        with(viewModel) {
            val extData = HashMap<String, String?>()
            val isManyBooksShow = !bookIdList().isNullOrEmpty()
            if (isManyBooksShow) {
                extData["type"] = "manybooksshow"
                extData["id"] = infoId()
                extData["name"] = fromPage?.fromName ?: ""
                extData["bookid"] = currentBookId()
                extData["bookname"] = bookDetail()?.name.toString()
            } else {
                extData["type"] = "bookshow"
                extData["id"] = currentBookId()
                extData["name"] = bookDetail()?.name.toString()
            }
            if (result) {
                extData["fail"] = "1"
            }
            BEvent.firebaseEvent("book_detail_click", extData)
        }
    }

    /**
     * 跳转阅读页
     */
    fun goRead(position: Int) {
        EventTracker.setPageSource("书籍详情页")
        if (position == 1) {
            BEvent.firebaseEvent(
                "book_detail_click",
                "read",
                viewModel.currentBookId(), viewModel.bookDetail?.name
            )
            BEvent.iEventClick(
                fromSource, "detail_trial",
                viewModel.infoId + "_" + viewModel.infoType,
                viewModel.currentBookId()
            )
            trackButtonClick("\u70b9\u51fb\u5f00\u59cb\u9605\u8bfb")
        } else if (position == 2) {
            BEvent.firebaseEvent(
                "book_detail_click",
                "slide_read",
                viewModel.currentBookId(), viewModel.bookDetail?.name
            )
            BEvent.iEventClick(
                fromSource, "slide_read",
                viewModel.infoId + "_" + viewModel.infoType,
                viewModel.currentBookId()
            )
            trackButtonClick("\u9884\u89c8\u8fdb\u5165\u6b63\u6587")
        }
        // When the detail was opened from the reader, finishing the activity takes the place of
        // startRead.
        if (fromPage?.from == "read") {
            activity?.finish()
            return
        }
        viewModel.startRead(position)
    }

    /**
     * page_key and book_id both carry the current book id; book_name falls back to "none".
     */
    private fun trackClickEnd(button: String) {
        val clickBookDetailEndButtonEventModel =
            ClickBookDetailEndButtonEventModel()
        clickBookDetailEndButtonEventModel.page_key =
            viewModel.currentBookId()
        clickBookDetailEndButtonEventModel.button = button
        clickBookDetailEndButtonEventModel.book_id =
            viewModel.currentBookId()
        clickBookDetailEndButtonEventModel.book_name =
            viewModel.bookDetail?.name ?: "none"
        StatisticsTracker.post(clickBookDetailEndButtonEventModel)
    }

    /**
     * Unregistering before super stops event delivery while teardown runs; detailPageTag is then
     * cleared on APP.
     */
    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
        APP.detailPageTag = ""
    }

    /**
     * Events for any book other than the one currently selected are ignored, compared as strings
     * against currentBookId.
     */
    @Subscribe
    fun onShowChapters(bookDetail: BookDetail?) {
        if (null != this.context && bookDetail != null) {
            if (viewModel.currentBookId() != bookDetail.id.toString()) {
                return
            }
            // The window is built on APP's current context and shown on APP's current activity
            // rather than this fragment's activity.
            chapterListWindow = BookDetailChapterListWindow(APP.getCurrentContext())
            chapterListWindow?.apply {
                setBookId(bookDetail.id.toString())
                setBookName(bookDetail.name)
                setBookCoverUrl(bookDetail.cover)
                setBookType(bookDetail.type)
                setComplete(bookDetail.is_complete)
                setFeeUnit(bookDetail.fee_unit)
                setFullName(bookDetail.full_name)
                show(APP.getCurrActivity())
            }
            BEvent.firebaseEvent(
                "book_detail_click",
                "catalog", bookDetail.id.toString(), bookDetail.name
            )
            trackButtonClick("\u76ee\u5f55")
        }
    }

    @Subscribe
    fun onOpenBookSuccessEvent(event: EventOpenBookSuccess) {
        if (viewModel.currentBookId() == event.bookId) {
            BEvent.iEventClick("detail", "", "open_book", event.bookId)
        }
    }

    /**
     * Setting topAndBottomOffset to minus the bar height pushes the bar fully up; it is written
     * only when it differs and only for an AppBarLayout.Behavior.
     */
    fun collapseAppBar() {
        isIgnoreOffset = true
        val binding: FragmentBookDetailBinding = binding
        val layoutParams: CoordinatorLayout.LayoutParams = binding.appBarTop.layoutParams
                as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            if (behavior.topAndBottomOffset != -binding.appBarTop.height) {
                behavior.topAndBottomOffset = -binding.appBarTop.height
            }
        }
    }

    fun updateReadBtnState(enable: Boolean) {
        binding.btnRead.isEnabled = enable
        binding.btnRead.text = if (enable) {
            getString(R.string.book_detail_read_now)
        } else {
            getString(R.string.btn_copyright_protected)
        }
    }

    /**
     * An added book is always disabled at half alpha whatever enable says; enable applies only to
     * the not-added state.
     */
    fun updateBookshelfState(isAdded: Boolean, enable: Boolean = true) {
        val addBookshelf = binding.tvAddLibrary
        if (isAdded) {
            addBookshelf.setText(R.string.book_detail_have_added_bookshelf)
            addBookshelf.isEnabled = false
            addBookshelf.alpha = 0.5f
            TextViewUtil.setDrawableStart(
                addBookshelf,
                ContextCompat.getDrawable(addBookshelf.context, R.drawable.icon_library_added)
            )
        } else {
            addBookshelf.setText(R.string.book_detail_add_bookshelf)
            addBookshelf.isEnabled = enable
            addBookshelf.alpha = if (enable) 1.0f else 0.5f
            TextViewUtil.setDrawableStart(
                addBookshelf,
                ContextCompat.getDrawable(addBookshelf.context, R.drawable.icon_add_library)
            )
        }
    }

    fun trackButtonClick(buttonName: String) {
        trackDetailEvent("book_details_click", buttonName)
    }

    /**
     * Nothing is tracked until the view model has a bookDetail. EventTracker.track takes
     * alternating key and value arguments.
     */
    fun trackDetailEvent(event: String, buttonName: String = "") {
        val detail = viewModel.bookDetail ?: return
        val authorString = detail.authorString
        // is_add_bookshelf is the inverse of canAddToBookshelf for this book id.
        val isAddBookshelf = !viewModel.canAddToBookshelf(detail.id)
        val bookStatus = if (!detail.is_complete) "\u94fe\u63a5" else "\u5b8c\u7ed3"
        // The expose event adds tags, is_normal_expose, error_code and is_add_bookshelf; every
        // other event adds button_click instead.
        if (event == "book_details_expose") {
            EventTracker.track(
                event,
                "book_id", detail.id.toString(),
                "book_name", detail.name,
                "author", authorString,
                "book_status", bookStatus,
                "tags", detail.tagsJsonArray,
                "chapter_cnt", detail.chapter_count,
                "word_cnt", detail.word_count,
                "score", detail.score,
                "is_normal_expose", true,
                "error_code", "0",
                "is_add_bookshelf", isAddBookshelf.toString(),
                "discount_type", getDiscountType(detail),
                "source", EventTracker.getSource()
            )
        } else {
            EventTracker.track(
                event,
                "book_id", detail.id.toString(),
                "book_name", detail.name,
                "author", authorString,
                "book_status", bookStatus,
                "chapter_cnt", detail.chapter_count,
                "word_cnt", detail.word_count,
                "score", detail.score,
                "discount_type", getDiscountType(detail),
                "button_click", buttonName,
                "source", EventTracker.getSource()
            )
        }
    }

    /**
     * Joins up to three labels: a free label, a promo label and a batch-discount label, each after
     * a space. The result is trimmed, so with is_free false, promo_type 2 and has_batch_discount 1
     * the leading space of the promo label is dropped.
     */
    private fun getDiscountType(detail: BookDetail): String {
        var discountType = ""
        if (detail.is_free) {
            // Among free books, a blank free_end_time wins over fee_unit 10, and any other case
            // builds a label around chapter_begin.
            discountType = "" + if (detail.free_end_time.isBlank()) {
                "\u5168\u672c\u514d\u8d39"
            } else if (detail.fee_unit == 10) {
                "\u5168\u672c\u9650\u514d"
            } else {
                "\u9650\u514d" + detail.chapter_begin + "\u7ae0"
            }
        }
        if (detail.promo_type == 1) {
            discountType += " \u9650\u65f6\u4f18\u60e0"
        } else if (detail.promo_type == 2) {
            discountType += " \u9650\u65f6\u6298\u6263"
        }
        return (if (detail.has_batch_discount == 1) discountType + " \u6279\u91cf\u6298\u6263" else discountType).trim()
    }

    /**
     * Messages are matched by numeric what codes, and codes not listed here are ignored.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            122 -> {
                val bookId = viewModel.pendingBookId()
                val obj = msg.obj
                // obj must equal the pending book id; on a match the book state is set to 3, the
                // shelf entry is updated and the button shows added.
                if (obj != null && obj == bookId) {
                    APP.setBookState(bookId, 3)
                    BookShelfHelper.updateBook(bookId, 0, true)
                    updateBookshelfState(true)
                }
            }
            // This code is passed on to MessageDispatcher unchanged.
            90071 -> MessageDispatcher.dispatch(msg)
            // The shelf button is marked added only when the message's id is the book currently
            // selected.
            222 -> {
                val bookId = msg.obj as String?
                if (viewModel.currentBookId() == bookId) {
                    updateBookshelfState(true)
                }
            }
            // The failure toast is shown only for the book currently selected.
            223 -> {
                val bookId = msg.obj as String
                if (viewModel.currentBookId() == bookId) {
                    APP.showToast(R.string.book_detail_add_bookshelf_fail)
                }
            }
        }
    }

    /**
     * Back goes to an open popup first, then to an open chapter window, and only then finishes the
     * activity; every back press is reported as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (PopupManager.getInstance().handleBack()) {
                return true
            }
            val window = chapterListWindow
            if (window == null || !window.isOpen()) {
                activity?.finish()
                return true
            }
            window.close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Re-arms entry recording on the fragment at the current index and records it once; any
     * exception from this lookup, for example an uninitialized binding, is ignored.
     */
    override fun resetState() {
        super.resetState()
        // 详情页进入进入激活状态重置详情埋点
        try {
            val currentItem: Int = binding.vpFragments.currentItem
            pagerAdapter?.itemFragments?.get(currentItem)?.run {
                canRecordEnter = true
                recordEnterOnce()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each side gets padding of 60 dp plus the 50 dp margin, and clipToPadding false lets the
     * neighbouring covers show in it. The header scale is the share of display width left in the
     * middle: 330 px padding on a 1080 px display gives (1080 - 660) / 1080 ≈ 0.389.
     */
    private fun createPageTransformer(viewPager2: ViewPager2): ViewPager2.PageTransformer {
        val transformer = CompositePageTransformer()
        val margin = DensityUtil.dp2px(50)
        transformer.addTransformer(MarginPageTransformer(margin))
        transformer.addTransformer(ScaleInTransformer(0.665f))
        // The pager's first child is its internal RecyclerView, and the padding is applied to it.
        val recyclerView = viewPager2.getChildAt(0) as RecyclerView
        val padding = DensityUtil.dp2px(60) + margin
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        viewModel.setHeaderScale((DeviceInfor.DisplayWidth() - padding * 2.0f) / DeviceInfor.DisplayWidth())
        return transformer
    }
}
