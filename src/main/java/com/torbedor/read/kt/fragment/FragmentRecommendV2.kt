/*
 * Builds the page shown after a book's last page. It reads the book id, name, author and
 * completion flag from the arguments into RecommendViewModel, loads a recommendation body, and
 * renders the comment count, up to three of the author's other books and a pager of recommended
 * covers. Selecting a cover makes it the view model's current item, which drives the title,
 * discount label, shelf button and the synopsis text that arrives through nameLiveData. Pulling
 * past the bottom beyond a threshold and then releasing opens the current recommendation. That
 * path, tapping an author book and pressing back all finish the host activity with a result code,
 * while shelf additions are confirmed later through handleMessage matching addedBookId.
 */
package com.torbedor.read.kt.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase
import com.torbedor.iReader.nativeBookStore.fragment.DetailCommentFragment
import com.torbedor.iReader.app.ui.IMenu
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.adapter.BookDetailVPHeaderAdapter
import com.torbedor.read.kt.model.AuthorBookItem
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.FromPage
import com.torbedor.read.kt.model.RecommendBody
import com.torbedor.read.kt.model.RecommendItem
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.transformer.ScaleInTransformerBottom
import com.torbedor.read.kt.viewmodel.RecommendViewModel

import app.widget.ScrollStateFactory
import app.reader.session.EventTracker
import app.bookstore.ImageUtil
import app.bookdetail2.BookDetailController
import bookstore.OnlineBookOpener
import statistic.ExposureTracker
import me.everything.android.ui.overscroll.IOverScrollDecor
import util.DensityUtil

import com.torbedor.read.databinding.FragmentRecommendV2Binding

import org.json.JSONArray

import kotlin.math.abs

/**
 * 阅后推荐页
 */
class FragmentRecommendV2 : BookStoreFragmentBase() {

    /**
     * Holds the state shared by the handlers below: the book fields copied from the arguments,
     * currentItem set on each cover selection, and addedBookId set when a book is sent to the
     * shelf.
     */
    private val viewModel by viewModels<RecommendViewModel>()
    /**
     * Assigned in onCreateView, so every handler here assumes the view has already been inflated.
     */
    private lateinit var binding: FragmentRecommendV2Binding

    /**
     * Latches a qualifying pull-and-release across several over-scroll state callbacks until the
     * view settles back; onReleased resets it whenever a new gesture starts from state 0.
     */
    private var pullReleased = false

    /**
     * 封面 PageTransformer
     */
    private fun createPageTransformer(pager2: ViewPager2): ViewPager2.PageTransformer {
        val compositePageTransformer = CompositePageTransformer()
        val itemPadding = DensityUtil.dp2px(0)
        compositePageTransformer.addTransformer(ScaleInTransformerBottom(0.665f))
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; padding that
        // view on both sides with clipToPadding off leaves room for the neighbouring covers to
        // peek in at the edges.
        val recyclerView = pager2.getChildAt(0) as RecyclerView
        // itemPadding comes from DensityUtil.dp2px(0) and is added to the dimension resource to
        // give the side padding.
        val padding = recyclerView.context.resources.getDimensionPixelOffset(R.dimen.last_page_view_page_item_padding) + itemPadding
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.clipToPadding = false
        return compositePageTransformer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecommendV2Binding.inflate(inflater)
        return binding.root.also { rootView = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gestures on the host activity are turned back on here, undoing disableGuesture, which
        // runs only on API level 29.
        setGuestureEnabled(false)
        (activity as FragmentActivityBase).setGuestureEnable(true)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the shelf on return, so a book added elsewhere shows the added state; when
        // there is no current item nothing changes.
        viewModel.currentItem?.book_id?.let {
            if (DBAdapter.getInstance().queryBookIDIsExist(it.toInt()))
                showAddedState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog stays up until renderBody calls APP.hideProgressDialog once the
        // recommendation result is delivered.
        APP.showLoadingDialog()
        if (Build.VERSION.SDK_INT == 29) disableGestureLater()
        // Without arguments no load is started and the view model fields keep their defaults, so
        // only the static title bar and buttons get set up.
        arguments?.let {
            viewModel.bookId = it.getString("topicId") ?: ""
            viewModel.bookName = it.getString("topicName") ?: ""
            viewModel.authorName = it.getString("KEY_AUTHOR_NAME") ?: ""
            viewModel.isComplete = it.getBoolean("isComplete", false)
            viewModel.loadRecommend().observe(viewLifecycleOwner) { rs -> renderBody(rs) }
        }
        binding.titleBar.apply {
            adjustForStatusBar()
            setTitle(R.string.title_last_page)
            setTitleTextColor(APP.getColor(R.color.font_black))
            titleView.paint.isFakeBoldText = true
            leftIconView.setImageResource(R.drawable.icon_back)
            binding.scrollContainer.setPadding(0, IMenu.MENU_HEAD_HEI, 0, 0)
            setOnClickListener {
                scrollToTop()
            }
        }
        binding.backTopButton.setOnClickListener {
            scrollToTop()
        }
        // The completion flag must be read from the arguments before this line, because it chooses
        // between the end text and the unfinished text.
        binding.statusText.setText(if (viewModel.isComplete) R.string.the_end else R.string.novel_unfinished_desc)
        binding.allCommentText.setOnClickListener {
            openComments()
        }
        binding.commentButton.setOnClickListener {
            openComments(true)
        }
        BEvent.firebaseScreenEvent("read_lastpage")
    }

    private fun hideDiscount()
    {
        binding.discountText?.visibility = View.GONE
    }

    private fun renderBody(body: RecommendBody?) {
        APP.hideProgressDialog()
        // A null body only dismisses the dialog; no section is shown. A missing author_book_count
        // is treated as 0.
        body?.let {
            updateCommentCount(it.comment_count)
            renderAuthorBooks(it.author_book, it.author_book_count ?: 0)
            renderBooks(it.data)
            EventTracker.track("book_last_expose", "book_id",
                    viewModel.bookId, "book_name", viewModel.bookName)
        }
    }

    private fun scrollToTop() {
        binding.scrollContainer.smoothScrollTo(0, 0)
    }

    /**
     * 渲染推荐书籍
     */
    private fun renderBooks(recommendItems: List<RecommendItem>?) {
        // With no recommendations the pager, scroll listeners and pull-to-read handling are never
        // set up.
        if (recommendItems.isNullOrEmpty()) return
        binding.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            updateBottomButtons()
        }
        // 准备下拉相关监听器
        val threshold = DensityUtil.dp2px(40)
        // The over-scroll decor can be null, in which case pulling never changes the tips or opens
        // a book.
        ScrollStateFactory.INSTANCE.create(binding.scrollContainer)?.apply {
            // Both listeners share the threshold, so the text switches to release at the same
            // distance that onReleased treats as enough.
            setOverScrollUpdateListener { scroller, state, translationY -> updatePullTips(threshold, scroller, state, translationY) }
            setOverScrollStateListener { scroller, oldState, newState -> onReleased(threshold, scroller, oldState, newState) }
        }
        // Synopsis text arrives through this observer after renderRecommendItem calls loadBookName
        // for the selected book.
        viewModel.nameLiveData.observe(viewLifecycleOwner) { showContent(it) }
        val adapter = BookDetailVPHeaderAdapter(binding.coversPager.context)
        // 加载封面数据
        val bookIds = JSONArray()
        adapter.apply {
            itemLayoutRes = R.layout.item_recommend_book_cover
            // bookIds is filled inside the map as a side effect, so it lists the ids in the same
            // order as the covers.
            addCovers(recommendItems.map {
                bookIds.put(it.book_id)
                BookCover(it.book_id, it.pic_url ?: "")
            })
            clickListener = object : BookDetailVPHeaderAdapter.OnCoverClickListener {
                override fun onCoverClick(view: View, position: Int) {
                    // Tapping a partly visible neighbour cover moves it to the centre, which then
                    // fires onPageSelected below.
                    binding.coversPager.setCurrentItem(position)
                }
            }
        }.also {
            binding.coversPager.apply {
                visibility = View.VISIBLE
                setPageTransformer(createPageTransformer(this))
            }.adapter = it
        }

        // 可见页面变化时更新标题、简介信息
        binding.coversPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting a page is what makes that book current; the title, discount, shelf
                // button and synopsis all follow from this call.
                renderRecommendItem(recommendItems[position])
                // 书城曝光上报 ====================================================
                binding.coversPager.run {
                    ExposureTracker.setEvent(this, "book_expose")
                }
                binding.coversPager.run {
                    ExposureTracker.setParams(this,
                        "first_page", "书籍尾页",
                        "second_page", "猜你喜欢",
                        "module_name", viewModel.bookName,
                        "module_id", viewModel.bookId,
                        "book_id", recommendItems[position].book_id,
                        "book_name", recommendItems[position].book_name
                    )
                }
                // 书城曝光上报 ===================================================
            }
        })
        // 书城曝光上报 =======================================================
        EventTracker.track("interested_book_expose", "book_id", viewModel.bookId, "book_name",
                viewModel.bookName, "interested_book_list", bookIds)
        // 书城曝光上报 =======================================================
    }

    private fun updatePullTips(threshold: Int, scroller: IOverScrollDecor, state: Int, translationY: Float) {
        // translationY is negative when the content is pulled up past the bottom. For example,
        // with a 120 px threshold, -150 gives 150 > 120 and shows the release text, while -90
        // keeps the pull text.
        if (-translationY > threshold) {
            binding.pullTipsText?.setText(R.string.release_to_enter_read)
        } else {
            binding.pullTipsText?.setText(R.string.pull_to_enter_read)
        }
    }

    /**
     * 处理拖动松手事件。
     *
     * @param scroller 滚动容器
     * @param oldState 老状态
     * @param newState 新状态
     */
    private fun onReleased(threshold: Int, scroller: IOverScrollDecor, oldState: Int, newState: Int) {
        // 重置标识
        if (oldState == 0) {
            pullReleased = false
        }
        // Measured from the view's live translation, so the value is 0 only once the content has
        // moved fully back into place.
        val translationYAbs = abs(scroller.view.translationY)
        // 松手时拖动距离超过阈值，更新标识
        if (oldState == 2
                && newState == 3
                && translationYAbs > threshold) {
            pullReleased = true
        }
        // 确认本次松手超过阈值且 view 已恢复时才触发进入阅读逻辑
        if (pullReleased && newState == 0 && translationYAbs == 0f) {
            // When Util.doubleClickFilter(500) reports true the release is ignored and no book is
            // opened.
            if (Util.doubleClickFilter(500)) return
            // Nothing happens if no cover has been selected yet.
            viewModel.currentItem?.let {
                EventTracker.setPageName("书籍尾页_猜你喜欢推荐")
                // 书城打点 =============================
                val properties = mapOf(
                        Pair("type", "last_chapter_read"),
                        Pair("bookId", it.book_id))
                OnlineBookOpener.getInstance().openBookFromPage(it.book_id, it.book_full_name, it.book_type, 2, "read_lastpage", FromPageParam("none", "none", viewModel.bookId))
                BEvent.iEvent("click", viewModel.bookId, properties)
                BEvent.firebaseEventBook("last_page_click", "continue_reading", it.book_id, it.book_name)
                // 书城打点 =============================
                activity?.setResult(Activity.RESULT_OK)
                // Closing with RESULT_OK lets the caller tell this exit apart from back, which
                // returns RESULT_CANCELED.
                activity?.finish()
            }
        }
    }

    /**
     * 推荐项面板
     */
    private fun renderRecommendItem(item: RecommendItem) {
        // Every later handler reads currentItem: shelf checks, pull-to-open, the synopsis retry
        // and the discount visibility.
        viewModel.currentItem = item
        viewModel.loadBookName(item.book_id)
        BEvent.firebaseEventBook("last_page_click", "recomment_show", item.book_id, item.book_name)
        // 书名
        binding.guessText.visibility = View.VISIBLE
        binding.bookNameText.text = item.book_name
        // 专属折扣
        if (item.has_coupon == 1 && !item.is_draw) {
            // The scale is reset to 1 because a coupon claimed earlier animates this shared label
            // down to 0. Its visibility is left to updateBottomButtons at the end of this method.
            binding.discountText.apply {
                text = "${item.coupon_discount}%\nOFF"
                scaleX = 1F
                scaleY = 1F
                setOnClickListener { onCouponClick(item, this) }
            }
        } else {
            binding.discountText.visibility = View.GONE
        }
        // book_id is a string and is converted to Int for the shelf lookup.
        if (DBAdapter.getInstance().queryBookIDIsExist(item.book_id.toInt())) {
            showAddedState()
        } else {
            binding.addButton.apply {
                setImageResource(R.drawable.icon_add_library)
                isEnabled = true
                // The listener captures this item, so a later selection replaces it with that
                // book's own handler.
                setOnClickListener { onAddToShelf(item) }
            }
        }
        updateBottomButtons()
    }

    /**
     * 点击领取优惠券事件
     */
    private fun onCouponClick(item: RecommendItem, tv: TextView) {
        // Each click starts a new check; the Boolean result is passed on to onCouponClaimed.
        viewModel.checkSuccessful(item.coupon_key).observe(viewLifecycleOwner) {
            onCouponClaimed(item, tv, it)
        }
        BEvent.firebaseEventBook("last_page_click", "claim_coupon", item.book_id, item.book_name)
    }

    /**
     * 领券动作执行完成时动效处理
     */
    private fun onCouponClaimed(item: RecommendItem, tv: TextView, isClaimed: Boolean) {
        // Storing the result on the item keeps updateBottomButtons from showing the label again
        // for a claimed coupon.
        item.is_draw = isClaimed
        // 按结果刷新折扣标签
        if (isClaimed) {
            // 动画消失
            tv.animate().scaleX(0F).start()
            // The label is hidden only after the shrink ends, so the animation stays visible until
            // it finishes.
            tv.animate().scaleY(0F).withEndAction { hideDiscount() }.start()
            APP.showToast(R.string.claim_success)
        } else {
            // On failure the label is forced visible so the user can try again.
            tv.visibility = View.VISIBLE
            APP.showToast(R.string.claim_failed)
        }
    }

    /**
     * 点击 FAB 添加到书架事件
     */
    private fun onAddToShelf(item: RecommendItem) {
        if (Util.doubleClickFilter(500)) return
        // Remembered so handleMessage can match a later message carrying this id and switch the
        // button to the added state.
        viewModel.addedBookId = item.book_id
        OnlineBookOpener.getInstance().openOrDownload(item.book_id, item.book_full_name,
                                 item.book_type, 0, "")
        BEvent.firebaseEventBook("last_page_click", "add_bookshelf", item.book_id, item.book_name)
    }

    private fun updateCommentCount(count: Int) {
        binding.allCommentText?.let {
            val drawable =
                if (count > 0) {
                    it.setText(R.string.btn_all_comments)
                    ContextCompat.getDrawable(it.context, R.drawable.user_arrow)
                } else {
                    it.setText(R.string.tips_no_comments)
                    null
                }
            it.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    private fun updateBottomButtons() {
        val scrollY = binding.scrollContainer?.scrollY ?: 0
        // Elvis binds tighter than >, so this compares scrollY with the top of guessText, or with
        // 0 when it is absent. For example, with the top at 800, scrollY 900 shows the buttons and
        // 500 hides them.
        val visiable = scrollY > binding.guessText?.top ?: 0
        binding.backTopButton.visibility = if(visiable) View.VISIBLE else View.GONE
        // The discount label needs visible buttons, a coupon flag of 1 and a coupon not yet drawn;
        // otherwise it is gone.
        binding.discountText.visibility = if(visiable && viewModel.currentItem?.has_coupon == 1 && viewModel.currentItem?.is_draw != true) View.VISIBLE else View.GONE
        binding.addButton.visibility = if(visiable) View.VISIBLE else View.GONE
    }

    private fun showContent(content: String?) {
        // A null name result is the failure case: the text view turns into a retry control that
        // reloads the synopsis for the current item.
        if (content == null) {
            binding.pullTipsText.visibility = View.GONE
            // 加载失败时点击重试
            binding.contentText?.apply {
                text = getString(R.string.online_net_error_tip)
                setTextColor(APP.getColor(R.color.app_theme_color))
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.ripple_btn_bg)
                setOnClickListener { _ ->
                    viewModel.currentItem?.let { item -> viewModel.loadBookName(item.book_id) }
                }
            }
        } else {
            binding.pullTipsText.visibility = View.VISIBLE
            binding.contentText.apply {
                // Each single newline is doubled, so "a\nb" becomes "a\n\nb" and a blank line
                // separates the paragraphs.
                text = content.replace("\n", "\n\n")
                setTextColor(APP.getColor(R.color.font_black))
                gravity = Gravity.START
                background = null
                // Clears the retry handler left over from an earlier failure so that tapping the
                // synopsis does nothing.
                setOnClickListener(null)
            }
        }
    }

    private fun openComments(compose: Boolean = false) {
        // compose is true only from the comment button, and false from the all-comments text.
        DetailCommentFragment.show(viewModel.bookId, compose)
    }

    /**
     * 渲染作者其他書籍
     */
    private fun renderAuthorBooks(books: List<AuthorBookItem>?, totalCount: Int) {
        if (books.isNullOrEmpty()) return
        binding.moreText.apply {
            // "More" appears only when the author has more books than the three slots, so a total
            // of 5 shows it and a total of 3 hides it.
            visibility = if( totalCount > 3) View.VISIBLE else View.GONE
            setOnClickListener { openAuthorAllPage() }
        }
        binding.authorBooksCard.visibility = View.VISIBLE
        val bookCovers = ArrayList<BookCover>()
        val bookIDs = JSONArray()
        books.forEach {
            bookIDs.put("${it.book_id}")
            bookCovers.add(BookCover("${it.book_id}", it.pic_url ?: ""))
        }
        // Binds one book into a fixed slot and logs its exposure. The writer list event is sent
        // once per bound slot, so up to three times per render.
        val bindBook: (View, ImageView, TextView, AuthorBookItem) -> Unit = { group, coverView, nameView, item ->
            group.visibility = View.VISIBLE
            ImageUtil.loadImage(coverView, item.pic_url, R.drawable.store_item_book_default_cover)
            nameView.text = item.book_name
            (coverView.getParent() as ViewGroup).runCatching {
                getChildAt(0).setOnClickListener { onAuthorBookClick(item, bookCovers) }
            }
            // 书城曝光打点
            BEvent.firebaseEventBook("last_page_click", "author_show", "${item.book_id}", item.book_name)
            EventTracker.track("writer_book_expose", "book_id", viewModel.bookId, "book_name",
                    viewModel.bookName, "writer_book_list", bookIDs)
            // 大数据曝光打点 ======================
            (coverView.getParent() as ViewGroup).let {
                ExposureTracker.setEvent(it, "book_expose")
                (coverView.getParent() as ViewGroup).let { itt ->
                    ExposureTracker.setParams(itt,
                        "first_page", "书籍尾页",
                        "second_page", "作者的其他书",
                        "module_name", viewModel.bookName,
                        "module_id", viewModel.bookId,
                        "book_id", "${item.book_id}",
                        "book_name", item.book_name ?: "")
                }
            }
            // 大数据曝光打点 ======================
        }
        // Only indexes 0 to 2 have slots; any later books are skipped, though their ids are still
        // in bookIDs and bookCovers.
        books.forEachIndexed { idx, item ->
            when (idx) {
                0 -> bindBook(binding.bookGroup1, binding.coverImage1, binding.bookName1Text, item)
                1 -> bindBook(binding.bookGroup2, binding.coverImage2, binding.bookName2Text, item)
                2 -> bindBook(binding.bookGroup3, binding.coverImage3, binding.bookName3Text, item)
            }
        }
    }

    /**
     * 点击作者其他书籍
     */
    private fun onAuthorBookClick(item: AuthorBookItem, bookCovers: ArrayList<BookCover>) {
        EventTracker.setPageName("书籍尾页_作者其他书")
        // The lambda passes the full author cover list together with the clicked id to the started
        // fragment.
        BookDetailController.openBook(item.book_name, -1, "${item.book_id}") {
            BookStoreFragmentManager.getInstance().startFragment(1, Bundle().apply {
                putSerializable("mBookIds", bookCovers)
                putString("mBookId", "${item.book_id}")
                putSerializable("FROM_PAGE_INFO", FromPage("read_lastpage", "", "").apply {
                        fromName = item.book_name ?: ""
                    })
            })
        }
        BEvent.firebaseEventBook("last_page_click", "author_click", "${item.book_id}", item.book_name)
        EventTracker.track("book_click",
                "first_page", "书籍尾页",
                "second_page", "作者的其他书",
                "module_name", viewModel.bookName,
                "module_id", viewModel.bookId,
                "book_id", "${item.book_id}",
                "book_name", item.book_name ?: "")
        activity?.setResult(Activity.RESULT_OK)
        // The activity finishes right after the open is requested, with the same RESULT_OK as
        // pull-to-open.
        activity?.finish()
    }

    private fun openAuthorAllPage() {
        BookStoreFragmentManager.getInstance().startFragment(18, Bundle().apply {
            // The author's name goes in as the page label, and the current book id goes along with
            // it.
            putString("LABEL", viewModel.authorName)
            putString("mBookId", viewModel.bookId)
            putString("source", "书籍尾页")
        })
        BEvent.firebaseEvent("last_page_click", "author_all_click")
    }

    /**
     * 延迟禁用手势
     */
    private fun disableGestureLater() {
        // Runs 100 ms after view creation, and only on API level 29.
        APP.runDelayed(100) { disableGuesture() }
    }

    /**
     * 阻断所有手势
     */
    private fun disableGuesture() {
        (activity as FragmentActivityBase?)?.setGuestureEnable(false)
    }

    override fun handleMessage(msg: Message?) {
        // Any other message code, or a null message, goes to the base class.
        if (msg == null || msg.what != 222) {
            super.handleMessage(msg)
        } else if (isUnavailable()) {
            return
        } else {
            // For code 222 the object's string form is used as a book id. It must be non-blank and
            // equal to the id last sent to the shelf from this page.
            val bookId = msg.obj.toString()
            if (bookId.isNotBlank() && viewModel.addedBookId == bookId) {
                showAddedState()
            }
        }
    }

    /**
     * 展示已加入书架的状态
     */
    private fun showAddedState() {
        binding.addButton.apply {
            setImageResource(R.drawable.icon_library_added)
            // Disabling the button keeps a book already on the shelf from being added twice.
            isEnabled = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes with RESULT_CANCELED and consumes the key, so the base class never sees
            // it.
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * @return 页面名称
     */
    override fun getPageName(): String {
        // A fixed name that does not depend on which book is shown.
        return "FragmentRecommendV2"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
