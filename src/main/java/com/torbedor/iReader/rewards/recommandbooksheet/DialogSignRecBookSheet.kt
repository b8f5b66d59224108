/*
 * Shows a popup of recommended books as a horizontal, centre-scaled card carousel, with a header
 * line about the sign-in streak built from SignReq. Construction inflates the layout and wires
 * touch handling, buttons, the pager and the dismiss hook. The book list is not bound at
 * construction: it waits for the card background's first global layout, when side padding is
 * computed and bindSheetData fills the adapter. Each page change refreshes the name, popularity
 * and description and sends statistics. Confirming opens trial reading and dismisses. The
 * bookSelected and isInitialPage flags decide which statistics events fire.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.NewSignRepository
import zi.ClickGuard
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogSignRecBookSheetBinding
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.model.SignReq
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ClickSignSuggestBookItemEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookEventModel
import com.torbedor.read.kt.statistic.model.ShowSignSuggestBookItemEventModel
import com.torbedor.read.kt.transformer.ScaleInTransformerCenter
import util.DensityUtil
import ext.StringExt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker
import util.ClickableTextHelper

/**
 * 签到推荐书籍弹窗。
 *
 * 展示多书籍卡片，支持左右滑动切换、点击选中阅读或关闭弹窗。
 * 数据来源：[RecBookSheetBody]，通过构造注入。
 */
class DialogSignRecBookSheet(
    mContext: Context,
    val signReq: SignReq,
    mRecBookSheetBody: RecBookSheetBody
) : BasePopupWindow() {

    /** 关闭回调接口 */
    interface OnCloseListener {
        fun onClose()
    }

    /**
     * Assigned first thing in setupView, and every other method reads it, so nothing may touch the
     * popup's views before init has run.
     */
    private lateinit var binding: DialogSignRecBookSheetBinding
    var closeListener: OnCloseListener? = null
    /**
     * Stays null until setupPager runs; showPage dereferences it with !! because it is only
     * reached through the pager callback registered after creation.
     */
    private var adapter: RecBookSheetAdapter? = null
    /**
     * Set to true only by confirmSelection, just before it dismisses, so the dismiss listener can
     * skip the "close" event for a confirmed pick.
     */
    private var bookSelected = false
    var sheetBody: RecBookSheetBody = mRecBookSheetBody

    /**
     * Must be set before setupView, because setupView inflates with it; init keeps that order.
     */
    var context: Context

    /**
     * The first page selection after data is bound counts as an automatic display, so only later
     * selections also send the item-click event.
     */
    private var isInitialPage = true

    init {
        context = mContext
        setupView()
    }

    /** 触发关闭回调并消失弹窗（关闭按钮走此路径） */
    private fun dismissAndNotify() {
        closeListener?.onClose()
        dismiss()
    }

    @Deprecated("废弃")
    private fun fetchSheet() {
        NewSignRepository().getRecBookSheet().enqueue(object : Callback<Result<RecBookSheetBody>> {

            override fun onFailure(call: Call<Result<RecBookSheetBody>>, t: Throwable) {
                LOG.e(t.message ?: "")
            }

            override fun onResponse(call: Call<Result<RecBookSheetBody>>, response: Response<Result<RecBookSheetBody>>) {
                if (response.body() != null && response.body()!!.body != null) {
                    val body = response.body()!!.body
                    body!!.book_recommend_get?.let { adapter?.appendItems(it) }
                    if (body.btnDesc != null) {
                        binding.buttonDescText.setText(body.btnDesc!!.btnDesc ?: "")
                    }
                }
            }
        })
    }

    private fun setupView() {
        binding = DialogSignRecBookSheetBinding.inflate(LayoutInflater.from(context), null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = binding.getRoot()
        isFocusable = true
        isOutsideTouchable = true
        // Disabling clipping lets the popup window extend beyond the screen bounds, so the dimmed
        // background can cover the whole display.
        isClippingEnabled = false
        // 40% 透明度黑色遮罩
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        // On a press outside the box from contentLayout's top to buttonLayout's bottom and between
        // contentLayout's left and right edges, the popup dismisses and consumes the touch.
        // Presses inside fall through to the child views.
        binding.root.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (event.y < binding.contentLayout.top || event.y > binding.buttonLayout.bottom || event.x < binding.contentLayout.left || event.x > binding.contentLayout.right) {
                    dismiss()
                    return@OnTouchListener true
                }
            }
            false
        })

        binding.closeImage.setOnClickListener {
            // A tap is ignored whenever ClickGuard.isFastClick() returns true.
            if(ClickGuard.isFastClick()){
                return@setOnClickListener
            }
            dismissAndNotify()
        }

        binding.buttonLayout.setOnClickListener {
            if(ClickGuard.isFastClick()){
                return@setOnClickListener
            }
            confirmSelection()
            closeListener?.onClose()
        }

        val headerDesc = APP.getString(R.string.book_sheet_dialog_title)
        binding.headerTitleText.setText(headerDesc)
        ClickableTextHelper.boldText(binding.headerTitleText)
        binding.continuousSignLabel.visibility = View.VISIBLE
        // Picks the label by surplusDays. For example, 3 uses the "other" string with 3 and
        // multiple, 1 uses the "one" string, and 0 uses the "zero" string. A negative value hides
        // the label and sets empty text.
        binding.continuousSignLabel.text = when {
            signReq.surplusDays > 1 ->
                String.format(APP.getString(R.string.welfare_sign_complete_label_other), signReq.surplusDays, signReq.multiple)
            signReq.surplusDays == 1 ->
                String.format(APP.getString(R.string.welfare_sign_complete_label_one), signReq.multiple)
            signReq.surplusDays == 0 ->
                String.format(APP.getString(R.string.welfare_sign_complete_label_zero), signReq.multiple)
            else -> { binding.continuousSignLabel.visibility = View.GONE; "" }
        }

        setupPager()

        // Runs on every dismiss path: outside touch, the close image and confirmSelection. It
        // records a "close" event with the current page only when no book was confirmed, then
        // notifies closeListener.
        setOnDismissListener {
            if (!bookSelected) {
                val currentIndex = binding.bookSheetPager.getCurrentItem()
                StatisticsTracker.track(ClickSignSuggestBookEventModel("close", currentIndex, "close"))
            }
            closeListener?.onClose()
        }
    }

    /**
     * 初始化 ViewPager2 + Adapter。
     */
    private fun setupPager() {
        adapter = RecBookSheetAdapter(context, 0)
        binding.bookSheetPager.run {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL

            // Building the transformer also registers the layout listener that later binds the
            // book data, so this call must come before any data is expected.
            setPageTransformer(createPageTransformer(binding.bookSheetPager))

            setSaveEnabled(false)
            // Qualified with this@ because, inside run, a bare adapter would mean ViewPager2's own
            // property rather than this popup's field.
            adapter = this@DialogSignRecBookSheet.adapter
        }

        adapter?.setOnItemClickListener(object : RecBookSheetAdapter.OnItemClickListener {
            override fun onItemClick(holder: BaseRVHolder, pos: Int) {
                // Tapping a side card scrolls it to the centre. Tapping the card already centred
                // confirms it.
                if (binding.bookSheetPager.getCurrentItem() != pos) {
                    binding.bookSheetPager.setCurrentItem(pos)
                } else {
                    confirmSelection()
                }
            }
        })

        // Also fires for the first item once data is bound, which is the call that isInitialPage
        // absorbs.
        binding.bookSheetPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showPage(position)
            }
        })
    }

    /** 在屏幕中央展示弹窗 */
    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
        // Every show also records a show statistics event.
        StatisticsTracker.track(ShowSignSuggestBookEventModel())
    }

    /** 点击选中当前位打开试读，关闭弹窗；adapter 为空或列表为空时跳过 */
    fun confirmSelection() {
        val currentAdapter = adapter
        // With a null adapter or an empty list, nothing happens and the popup stays open.
        if ((currentAdapter?.getItemCount() ?: 0) > 0) {
            val item = adapter?.getItem(binding.bookSheetPager.getCurrentItem())
                ?: return
            openTrialRead(item.bookId)
            val currentIndex = binding.bookSheetPager.getCurrentItem()
            StatisticsTracker.track(ClickSignSuggestBookEventModel("sure", currentIndex, item.bookId.toString()))
            // Must be set before dismiss(), because dismiss runs the dismiss listener, which reads
            // this flag.
            bookSelected = true
            dismiss()
        }
    }

    /** 创建 ViewPager2 页面变换器（中心放大），并在布局完成后设置左右留白 */
    private fun createPageTransformer(pager: ViewPager2): ViewPager2.PageTransformer {
        val compositeTransformer = CompositePageTransformer()

        val sidePagePadding = DensityUtil.dp2px(3)
        compositeTransformer.addTransformer(ScaleInTransformerCenter(0.8f))
        // ViewPager2 hosts its pages in a RecyclerView that is its first child. The padding below
        // is applied to that RecyclerView.
        val recyclerView = pager.getChildAt(0) as RecyclerView

        // 将左右 padding 设为 (卡片背景宽度 - 90dp) / 2，使中间卡片视觉居中
        val card_BG = binding.contentLayout
        // 添加监听器，等待布局就绪
        card_BG.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 移除监听器，防止多次触发
                    card_BG.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val currentWidth = card_BG.width

                    val targetCardWidth = 90

                    // Worked example: a card background 900 px wide, where 90 dp comes to 270 px,
                    // gives padding (900 - 270) / 2 = 315 px on each side. That leaves the centre
                    // page 270 px wide.
                    val padding = (currentWidth - DensityUtil.dp2px(targetCardWidth))/2

                    recyclerView.setPadding(padding, 0, padding, 0)

                    // 关闭裁剪，使两侧卡片在 padding 区域可见
                    recyclerView.setClipToPadding(false)
                    // Data is bound only after the padding is in place, so the first pages are
                    // laid out with their final insets.
                    bindSheetData()
                    }
                }
            )
        return compositeTransformer
    }

    /** 打开试读阅读器 */
    fun openTrialRead(bookId: Int) {
        UrlRouter.routeFlag.set(true)
        val isOnShelf = DBAdapter.getInstance().queryBookIDIsExist(bookId)
        val requestCode = 12290
        UrlRouter.open(
            "native://trialread?id=$bookId&requestCode=$requestCode${if (isOnShelf) "" else "&chapterid=1"}",
            "RecBookSheet"
        )
    }

    /** 显示指定页的书籍信息（描述、热度、追踪） */
    private fun showPage(position: Int) {
        val pageCount = adapter!!.itemCount
        // Positions at or beyond the current item count are ignored.
        if (position >= pageCount) return
        val item = adapter!!.getItem(position)
        // The text updates and tracking are posted to the root view, so they run on a later pass
        // of the UI thread rather than inside the pager callback.
        binding.root.post {
            binding.recBookNameText.setText(item.bookNameNoQuotation)
            binding.bookHotText.setText(String.format(APP.getString(R.string.hot_num_read), StringExt.countText(item.popularCountStr)))
            binding.bookDescText.setText(item.bookDescription)
            StatisticsTracker.track(ShowSignSuggestBookItemEventModel(item.bookNameNoQuotation, position, item.bookId.toString()))
            // The first call only clears the flag. Every later call also records the item-click
            // event.
            if (!isInitialPage) {
                StatisticsTracker.track(ClickSignSuggestBookItemEventModel(item.bookNameNoQuotation, position, item.bookId.toString()))
            } else {
                isInitialPage = false
            }
        }
    }

    /** 将 sheetBody 中的推荐书籍列表同步到 adapter 并绑定到 pager 与按钮描述 */
    private fun bindSheetData() {
        // When the list is null, neither the append nor the setAdapter call happens. Otherwise the
        // same adapter is set again on the pager after its items are appended.
        sheetBody.book_recommend_get?.let { books ->
            adapter?.appendItems(books)
            binding.bookSheetPager.setAdapter(adapter)
        }
        // When btnDesc is null, the layout's text stays as it is. A null inner btnDesc gives empty
        // text.
        if (sheetBody.btnDesc != null) {
            binding.buttonDescText.setText(sheetBody.btnDesc!!.btnDesc ?: "")
        }
    }
}
