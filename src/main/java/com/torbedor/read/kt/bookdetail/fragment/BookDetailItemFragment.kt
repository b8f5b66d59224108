/*
 * Shows one book's detail page inside a pager hosted by BookDetailFragmentV2. onCreate copies the
 * book arguments into itemViewModel, and onViewCreated observes its detail data: a null result
 * shows the error view, and a list is bound through bindItems. When this page's bookId equals the
 * parent view model's bookId, the page pushes the detail to the parent (title, read button, batch
 * icon) and records one enter event, guarded by canRecordEnter. onPause re-arms that guard. The
 * page listens for bus events only between onResume and onPause, and a pager-selected event for
 * another book marks a scroll reset that the next onPause applies.
 */
package com.torbedor.read.kt.bookdetail.fragment

import a6.JsonHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import cd.BookListHelper
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.read.databinding.FragmentBookDetailItemBinding
import com.torbedor.read.kt.bookdetail.adapter.BookDetailItemMainAdapter
import com.torbedor.read.kt.bookdetail.model.IBookModelItem
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailItemViewModel
import com.torbedor.read.kt.bookdetail.viewmodel.BookDetailViewModel
import com.torbedor.read.kt.model.BookDetail
import com.torbedor.read.kt.model.EventDetailPagerSelected
import com.torbedor.read.kt.model.EventExitReadPageOnCloseDraviNo
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import com.torbedor.read.kt.statistic.model.EventModel
import li.StatisticsTracker
import org.greenrobot.eventbus.Subscribe
import ra.EventRegistry
import zg.DisplayUtil
import timeutil.TimeUtil

// 详情页面的单个子 Item Fragment，用于展示书籍的具体内容
class BookDetailItemFragment : BookStoreFragmentBase() {

    // 页面是否已暂停过，恢复时据此刷新进入时间
    var hasBatchDiscount = false

    // 切换到其他书籍后，暂停时是否需要把滚动位置重置到顶部
    private var scrollResetPending = false

    /**
     * Assigned in onCreateView; onViewCreated, onPause and the scroll methods read it, so they
     * need the view to exist.
     */
    lateinit var binding: FragmentBookDetailItemBinding

    var viewPager: ViewPager2? = null

    // 父 Fragment 的 BookDetailViewModel
    var parentViewModel: BookDetailViewModel? = null

    // 父 Fragment，即承载了本 Fragment 的 BookDetailFragmentV2
    var parentDetailFragment: BookDetailFragmentV2? = null

    // 主的 Adapter
    var adapter: BookDetailItemMainAdapter? = null

    // 进入当前书籍详情页的时间
    var sessionTime: String = ""

    // 进入事件仅发送一次
    var canRecordEnter = true

    // 是否成功加载详情页的数据
    var dataLoaded = true

    // 是否可以滚动，在 [bindItems] 中根据 ViewModel 赋值
    var scrollEnabled: Boolean = true

    /**
     * 当前内容界面的核心 ViewModel，用于管理内容显示需要的参数
     */
    val itemViewModel by viewModels<BookDetailItemViewModel>()

    /**
     * 绑定内容界面，初始化出基本信息的 Adapter，并把子 ViewHolder 集中起来
     */
    private fun bindItems(list: List<IBookModelItem>) {
        // Returns early when detached, since requireContext below would throw.
        if (context == null) return

        // 当前页为父界面正在展示的书籍
        if (itemViewModel.bookId == parentViewModel?.bookId) {
            // Only the page whose book the parent is currently showing updates the parent and
            // sends the enter event; other pages in the pager just build their content.
            bindDetailToParent()
            // Sends nothing if canRecordEnter is already false or parentDetailFragment is null.
            recordEnterOnce()
        }

        // Recomputed on every bind, and lockAndScrollToBottom and unlockAndScrollToBottom
        // overwrite it later.
        scrollEnabled = itemViewModel.canScroll()

        val adapter = BookDetailItemMainAdapter(requireContext(), binding.llContainer, this).apply {
            detail = itemViewModel.bookDetail
            items = list as MutableList<IBookModelItem>
        }

        if (itemViewModel.bookId == parentViewModel?.bookId) {
            // A null lang leaves APP.bookLang unchanged.
            adapter.detail?.lang?.let { APP.bookLang = it.toString() }
        }

        this.adapter = adapter

        APP.hideProgressDialog()

        // One dp in pixels, subtracted so the title appears just before the first child fully
        // scrolls out.
        val endLessTop = DisplayUtil.dipToPixel(1)
        // Shows the parent's title once the scroll passes the bottom of the container's first
        // child; e.g. container.top 200, child height 300, 1dp = 3px gives top 497, so scrollY 496
        // hides it and 497 shows it.
        binding.nsvContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val container = this.adapter?.container
            val top = if (container != null) {
                container.top + container.getChildAt(0).height - endLessTop
            } else {
                -1
            }
            // top is -1 once adapter is nulled in onDestroy, and then the title visibility is left
            // as it is.
            if (top >= 0) {
                parentDetailFragment?.titleView?.visibility =
                    if (scrollY < top) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    /**
     * 把书籍信息绑定到父界面和父 ViewModel，决定父界面样式。
     */
    private fun bindDetailToParent() {
        // Does nothing until itemViewModel holds a detail.
        itemViewModel.bookDetail?.let {
            APP.bookLang = it.lang.toString()

            // 通知父 ViewModel 当前书籍信息
            parentViewModel?.detail = it

            parentDetailFragment?.apply {
                val canEnabledRead = 1 != it.copyright_limited
                updateBookState(!viewModel.isCollected(it.id), canEnabledRead)
                // The batch icon is on only when has_batch_discount is exactly 1.
                updateBatchIcon(1 == it.has_batch_discount)
                setReadButtonEnabled(canEnabledRead)
                titleView?.text = it.name
                // onResume calls this method on every resume, so the exposure is reported again
                // each time a detail is present.
                reportExpose("book_details_expose")
            }
        }
    }

    /**
     * 锁定滑动开关，滚动到底部，并通知 [parentDetailFragment] 对 AppBar 折叠
     */
    @Synchronized
    fun lockAndScrollToBottom() {
        // Differs from unlockAndScrollToBottom only in the flag it sets; both synchronize on this
        // fragment instance.
        scrollEnabled = false
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.collapseAppBar()
    }

    /**
     * 开启滑动开关，滚动到底部，并通知 [parentDetailFragment] 对 AppBar 折叠
     */
    @Synchronized
    fun unlockAndScrollToBottom() {
        scrollEnabled = true
        binding.nsvContainer.fullScroll(View.FOCUS_DOWN)
        parentDetailFragment?.collapseAppBar()
    }

    /**
     * 统一记录进入详情的事件，用于简单配置并发送
     */
    fun recordEnterOnce() {
        // If the detail or parent is still null, the flag stays true so a later call can send the
        // event.
        if (canRecordEnter) {
            itemViewModel.bookDetail?.apply {
                parentDetailFragment?.let {
                    val analytics: EventModel = EnterBookDetailEventModel(this)
                    // The event time is taken at send time, not from sessionTime.
                    analytics.event_time = TimeUtil.Clock.now().toString()
                    StatisticsTracker.track(analytics)
                    canRecordEnter = false // 重置为 false，表示事件已发送
                }
            }
        }
    }

    /**
     * 使用给定的书籍详情记录进入详情的事件。
     *
     * @param bookDetail 书籍详情
     */
    fun recordEnterEvent(bookDetail: BookDetail) {
        // Shares the canRecordEnter guard with recordEnterOnce, so whichever of the two runs first
        // consumes it.
        if (canRecordEnter) {
            parentDetailFragment?.let {
                val analytics: EventModel = EnterBookDetailEventModel(bookDetail)
                analytics.event_time = TimeUtil.Clock.now().toString()
                StatisticsTracker.track(analytics)
                canRecordEnter = false // 重置为 false，表示事件已发送
            }
        }
    }

    /**
     * 非快速点击时，通知父界面切换到目标位置
     */
    fun notifyParentScroll() {
        // Tab index 2 is selected only when isFastClick reports no rapid repeat.
        if (!isFastClick()) {
            parentDetailFragment?.selectTab(2)
        }
    }

    /**
     * 禁用左滑手势，并从参数中读取书籍信息
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gestures are turned off on both this fragment and its host activity.
        setGuestureEnabled(false)
        sessionTime = TimeUtil.Clock.now().toString()
        itemViewModel.apply {
            fragment = this@BookDetailItemFragment
            // Missing arguments fall back to empty strings and false.
            bookId = arguments?.getString("bookId") ?: ""
            infoId = arguments?.getString("infoId") ?: ""
            infoType = arguments?.getString("infoType") ?: ""
            fromDetailInRead =
                arguments?.getBoolean("from_detail_in_read", false) ?: false
        }
        (activity as FragmentActivityBase).setGuestureEnable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentBookDetailItemBinding.inflate(inflater, container, false)
        // rootView is a base-class field, and it is set here so the base class can reach this
        // page's view.
        rootView = binding.root
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared language set while this page was bound, if its book is still shown.
        if (itemViewModel.bookId == parentViewModel?.bookId) {
            APP.bookLang = ""
        }
        // Clearing the adapter makes the scroll listener compute -1 and stop touching the title.
        adapter = null
    }

    @Subscribe
    fun onEventDetailPagerSelected(event: EventDetailPagerSelected) {
        // Only fires while registered (between onResume and onPause); a blank bookId never marks a
        // reset.
        if (
            !itemViewModel.bookId.isBlank() && itemViewModel.bookId != event.bookId
        ) {
            // 切换到其他书籍时，需要把 [ScrollView] 重置为初始位置
            scrollResetPending = true
        }
    }

    @Subscribe
    fun onEventExitReadPageOnCloseDraviNo(event: EventExitReadPageOnCloseDraviNo?) {
        // A null event or an isUpdate that is not true is ignored; hidden pages do not re-record.
        if (event?.isUpdate == true) {
            if (isVisible) {
                // Re-arms the guard and starts a new session before sending, so the return from
                // reading counts as a fresh enter.
                canRecordEnter = true
                sessionTime = TimeUtil.Clock.now().toString()
                recordEnterOnce()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Marks that a pause happened, so onResume refreshes sessionTime.
        hasBatchDiscount = true
        // Re-arms the enter event so the next resume records it again.
        canRecordEnter = true

        // The reset flagged by a pager event is applied here and cleared, so it happens at most
        // once per flag.
        if (scrollResetPending) {
            scrollResetPending = false
            if (binding.nsvContainer.scrollY != 0) {
                binding.nsvContainer.scrollTo(0, 0)
            }
        }
        // Paired with the register call in onResume.
        EventRegistry.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventRegistry.register(this)
        // 页面暂停后再次恢复时，重置进入时间
        if (hasBatchDiscount) {
            sessionTime = TimeUtil.Clock.now().toString()
        }

        // Unlike in bindItems, this call does not check whether the book id matches the parent's.
        bindDetailToParent()

        // On a failed load or when BookListHelper reports a local cache, the event is sent with a
        // bare BookDetail that carries only the id.
        if (dataLoaded && !BookListHelper.isLocalCached()) {
            recordEnterOnce()
        } else {
            val bookDetail = JsonHelper().fromJson("{}", BookDetail::class.java)
            bookDetail.id = itemViewModel.bookId.toInt()
            recordEnterEvent(bookDetail)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the parent's chapter list popup when this page stops.
        parentDetailFragment?.chapterListWindow?.dismiss()
    }

    /**
     * 给当前的组件绑定相应的 Adapter 数据，展示具体内容
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry shows the progress view again and re-invokes detailLiveData without observing the
        // value it returns.
        binding.tvNetError.setOnClickListener {
            binding.mdProgress.visibility = View.VISIBLE
            binding.tvNetError.visibility = View.GONE
            // 重载数据
            itemViewModel.detailLiveData()
        }

        binding.mdProgress.visibility = View.VISIBLE
        // A null value means loading failed.
        itemViewModel.detailLiveData().observe(viewLifecycleOwner) {
            if (it == null) {
                dataLoaded = false
                // 空数据时的展示
                binding.tvNetError.visibility = View.VISIBLE
                // The failure is reported to the parent with true.
                parentDetailFragment?.trackBookDetailEvent(true)
                if (itemViewModel.bookId == parentViewModel?.bookId) { // 当前页为父界面正在展示的书籍
                    // The fallback enter event is sent only for the book the parent is showing,
                    // with only its id filled in.
                    recordEnterEvent(JsonHelper().fromJson("{}", BookDetail::class.java).apply {
                        id = itemViewModel.bookId.toInt()
                    })
                }
            } else {
                dataLoaded = true
                // 重载、正常加载的展示
                bindItems(it)
                binding.tvNetError.visibility = View.GONE
            }
            // 加载终将结束，无论成功与否
            binding.mdProgress.visibility = View.GONE
        }
    }

    /**
     * Non-null messages are forwarded to the parent, and they are dropped when no parent is set.
     */
    override fun handleMessage(msg: Message?) {
        if (msg != null) {
            parentDetailFragment?.handleMessage(msg)
        }
    }
}
