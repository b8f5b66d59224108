/*
 * Shows a horizontal, scaled carousel of recommended books. Below it sits a panel for the centred
 * book with its name, popularity, description, tag chips and a chapter excerpt. Books come from
 * the welfare fragment's cached list when it has recommendations, otherwise from a network
 * request, and are appended to the adapter. Each page selection refreshes the panel through
 * updateItemAt and sends show and switch statistics. Chapter text is fetched per item by
 * ChapterLoadCallback, which stores it on the item and calls back into showChapter. Tapping the
 * centred page or the bottom bar opens that book in trial reading.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.NewSignRepository
import app.bookstore.StoreItemRouter
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.online.UrlRouter
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActivityRewardBookSheetRecBinding
import com.torbedor.read.databinding.BookDetailItemTagItemInReadBinding
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.RecBookSheetItem
import com.torbedor.read.kt.statistic.model.ClickSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.EnterSuggestBookPageEventModel
import com.torbedor.read.kt.statistic.model.ShowSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import ext.StringExt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import li.StatisticsTracker
import zi.ClickGuard
import util.DensityUtil

class ActivityRewardBookSheetRec : FragmentActivityBase() {

    /**
     * Assigned in onCreate before any other member reads it.
     */
    private lateinit var binding: ActivityRewardBookSheetRecBinding

    private val bookSheetApi = NewSignRepository()
    private var adapter: RecBookSheetAdapter? = null
    /**
     * Set only in onPause, so onResume resends statistics after a real pause but not on the first
     * resume after creation.
     */
    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        mIsInitBaseStatusBar = true
        super.onCreate(savedInstanceState)
        binding = ActivityRewardBookSheetRecBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarUtil.initMainStatusBar(this)

        // The entry event is sent here once; onResume sends it again only under the conditions
        // checked there.
        StatisticsTracker.track(EnterSuggestBookPageEventModel())

        setupTitleBar()
        // The pager and adapter must exist before loadRecBooks, because showRecBooks appends
        // through adapter?. and would silently do nothing on a null adapter.
        setupPager()

        binding.llNexChapter.setOnClickListener {
            // Taps that ClickGuard reports as too fast are dropped.
            if (ClickGuard.isFastClick()) return@setOnClickListener
            openCurrentBook()
        }
        loadRecBooks()
    }

    private fun setupTitleBar() {
        binding.titleBar.setIconOnClickListener { finish() }
        binding.titleBar.setTitle(R.string.book_sheet_page_title).setTitleTextColor(resources.getColor(R.color.font_black))
    }

    private fun setupPager() {
        adapter = RecBookSheetAdapter(this, 1)
        binding.vpReadTimeBookSheet.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(createPageTransformer(this))
            // The pager does not save or restore its current page; the list is loaded again on
            // every onCreate anyway.
            isSaveEnabled = false
            adapter = this@ActivityRewardBookSheetRec.adapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateItemAt(position)
                }
            })
        }

        adapter?.setOnItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, index: Int) {

                // A tap on a partly visible neighbour only scrolls it to the centre; a second tap
                // on the centred page opens it.
                if (binding.vpReadTimeBookSheet.currentItem != index) {
                    binding.vpReadTimeBookSheet.setCurrentItem(index)
                } else {
                    // 打开当前书籍
                    openCurrentBook()
                }
            }
        })
    }

    // 直接在方法内部创建转换器
    private fun createPageTransformer(viewPager: ViewPager2): ViewPager2.PageTransformer {
        // 创建组合转换器
        val transformer = CompositePageTransformer()
        DensityUtil.dp2px(10) // 返回值未使用
        // 添加缩放效果
        transformer.addTransformer(ScaleInTransformerCenter(0.8f))

        // ViewPager2's first child is its internal RecyclerView. Padding it by half the leftover
        // width leaves a slot 100dp wide for the current page. For example, a 1080px display with
        // dp2px(100) at 300px gives (1080 - 300) / 2 = 390px on each side.
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val startPadding = (DeviceInfor.DisplayWidth() - DensityUtil.dp2px(100)) / 2
        recyclerView.setPadding(startPadding, 0, startPadding, 0)
        // With clipping off on both views, neighbouring pages draw into the padding and show at
        // the edges.
        recyclerView.clipToPadding = false
        viewPager.clipToPadding = false

        return transformer
    }

    /**
     * Separates the first displayed item from later user switches; only updateItemAt reads and
     * clears it.
     */
    private var firstLoad = true

    /**
     * Returns without change for an empty adapter or an out-of-range position. The adapter is
     * non-null here because it is assigned before the page callback is registered.
     */
    private fun updateItemAt(pos: Int) {
        val adapter = adapter!!
        if (adapter.itemCount <= 0) return
        if (pos >= adapter.itemCount) return
        val item = adapter.getItem(pos)
        // The item is captured now, but the views are filled in a posted runnable on the root
        // view's queue.
        binding.root.post {
            binding.tvRecBookName.text = item.bookNameNoQuotation
            binding.tvRecBookHot.text = String.format(
                APP.getString(R.string.hot_num_read),
                StringExt.countText(item.popularCountStr)
            )
            binding.tvSheetBookDesc.text = item.bookDescription
            renderTags(item.tag)
            loadChapter(item)
            // A show event fires for every displayed item; a "switch" click event fires only from
            // the second one on.
            StatisticsTracker.track(ShowSuggestBookItemEventModel(item.bookNameNoQuotation, pos, item.bookId.toString()))
            // 首次展示不算切换
            if (!firstLoad) {
                StatisticsTracker.track(ClickSuggestBookItemEventModel(item.bookNameNoQuotation, pos, item.bookId.toString(), "switch"))
            } else {
                firstLoad = false
            }
        }
    }


    /**
     * Clears the previous chips, then adds one chip per comma-separated, trimmed, non-blank tag.
     * For example, " fantasy, ,romance" yields two chips, "fantasy" and "romance". An empty string
     * leaves the row empty.
     */
    private fun renderTags(tagStr: String) {
        binding.llSheetTags.removeAllViews()
        if (TextUtils.isEmpty(tagStr)) {
            return
        }
        tagStr.split(",").forEach {
            val tag = it.trim()
            if (!TextUtils.isEmpty(tag)) {
                val tagBinding = BookDetailItemTagItemInReadBinding.inflate(layoutInflater, binding.llSheetTags, false)
                tagBinding.root.text = tag
                tagBinding.root.id = View.generateViewId()
                binding.llSheetTags.addView(tagBinding.root)

                tagBinding.root.setOnClickListener {
                    if (ClickGuard.isFastClick()) {
                        return@setOnClickListener
                    }
                    StoreItemRouter.openTagDetail(tag, "")
                }
            }
        }
    }

    /**
     * The fragment's cache is used only when hasRecBook() is true, and in that case no request is
     * made. A failed request is only logged, so the carousel stays empty.
     */
    private fun loadRecBooks(){
        HomeNewWelfareFragment.cachedRecBook?.takeIf { it.hasRecBook() }?.also {
            showRecBooks(it)
            return
        }

        bookSheetApi.getRecBookSheet()
            .enqueue(object : Callback<Result<RecBookSheetBody>> {
                override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                    LOG.e(t.message ?: "")
                }

                override fun onResponse(
                    call: Call<Result<RecBookSheetBody>>,
                    response: Response<Result<RecBookSheetBody>>
                ) {
                    // A missing outer or inner body leaves the list unchanged.
                    if (response.body() == null) return
                    if (response.body()!!.body != null) {
                        showRecBooks(response.body()!!.body!!)
                    }
                }
            })
    }

    /**
     * Appends rather than replaces; a null recommendation list is ignored.
     */
    private fun showRecBooks(body: RecBookSheetBody) {
        val recBooks = body.book_recommend_get
        if (recBooks != null) {
            adapter?.appendItems(recBooks)
        }
    }

    /**
     * Disables the base activity's gesture handling for this screen.
     */
    override fun isEnableGuesture(): Boolean {
        return false
    }

    override fun scrollToFinishActivity() {
        super.scrollToFinishActivity()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the custom exit transition is applied to this close.
        Util.overridePendingTransitionFinish(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    /**
     * Non-empty cached content is shown at once. Otherwise a request is made, and its callback
     * writes the result onto the item. Because a failed or empty fetch stores "", that item is
     * requested again on its next selection.
     */
    fun loadChapter(item: RecBookSheetItem){
        if (!TextUtils.isEmpty(item.chapterContent)) {
            showChapter(item.chapterName ?: "", item.chapterContent ?: "")
            return
        }

        bookSheetApi.getChapterData(item.bookId)
            .enqueue(ChapterLoadCallback(item, this))

    }


    /**
     * Sets the text, then waits for one global layout pass to cut the excerpt to the whole lines
     * that fit the view's height.
     */
    fun showChapter(chapterName: String, chapterContent: String) {
        binding.tvRectBookChapterName.text = chapterName
        binding.tvSheetChapterContent.text = chapterContent

        val textView = binding.tvSheetChapterContent
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 只执行一次，完成后移除监听器
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Lifts any line limit left from the previous item before the lines are counted.
                textView.maxLines = Integer.MAX_VALUE

                val layout: Layout? = textView.layout
                val maxHeight: Int = textView.measuredHeight
                val lineCount: Int = textView.lineCount

                var keepLine: Int = lineCount  // 默认为所有行
                for (curLine in 0 until lineCount) {
                    val lineBottom: Int = layout!!.getLineBottom(curLine)
                    if (lineBottom > maxHeight) {
                        keepLine = curLine
                        break
                    }
                }


                // The limit is applied in a post, outside the running layout callback.
                textView.post {
                    textView.maxLines = keepLine
                }

            }
        })


    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            // The entry event is resent only when the tracker reports no current page event.
            if (StatisticsTracker.getCurrentPageEvent() == null) {
                StatisticsTracker.track(EnterSuggestBookPageEventModel())
            }
            // The show event for the centred item is repeated only when the list is non-empty.
            if ((adapter?.itemCount ?: 0) > 0) {
                val pos = binding.vpReadTimeBookSheet.currentItem
                adapter?.getItem(pos)?.also {
                    StatisticsTracker.track(ShowSuggestBookItemEventModel(it.bookNameNoQuotation, pos, it.bookId.toString()))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        val pos = binding.vpReadTimeBookSheet.currentItem

        // Records a close event with the page index at destruction, using "close" for the name, id
        // and type fields.
        StatisticsTracker.track(ClickSuggestBookItemEventModel("close", pos, "close", "close"))
    }

    fun openCurrentBook() {
        // Does nothing while the list is empty. Otherwise it opens the centred page's book and
        // tracks it with type "book".
        val count = adapter?.itemCount ?: 0
        if (count <= 0) return

        val pos = binding.vpReadTimeBookSheet.currentItem
        val data = adapter?.getItem(pos) ?: return
        openTrialRead(data.bookId)
        StatisticsTracker.track(ClickSuggestBookItemEventModel(data.bookNameNoQuotation, pos, data.bookId.toString(), "book"))
    }

    fun openTrialRead(id: Int) {
        // The router's flag is cleared before opening.
        UrlRouter.routeFlag.set(false)
        val isOnShelf = DBAdapter.getInstance().queryBookIDIsExist(id)
        val url = "native://trialread?id=$id&requestCode=12290${if (isOnShelf) "" else "&chapterid=1"}"
        UrlRouter.open(url, "RecBookSheet")
    }
}
