package com.torbedor.read.kt.bookstore.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookStoreItemGridEntranceBinding
import com.torbedor.read.databinding.BookStoreItemGridEntranceItemBinding
import com.torbedor.read.databinding.GuideForNewWelfareTabBinding
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond
import com.torbedor.read.kt.bookstore.model.BookStoreListModel
import com.torbedor.read.kt.model.EventCancelRewardGuideCountDown
import com.torbedor.read.kt.model.EventStartRewardGuideCountDown
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import util.DensityUtil
import event.EventBusHelper
import app.host.HostBridgeFacade
import app.bookstore.ImageUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker

class BookStoreItemDiamondHolder(val activity: Activity, view: ViewGroup) :
    BaseRVHolder(activity, view) {

    /**
     * Total margin taken off the display width before the width is split among the cells.
     */
    private val horizontalPadding = DensityUtil.dp2px(30)
    /**
     * Inflated once and reused; added to the window content when shown, and removed by a touch or
     * by hideGuide.
     */
    var guideView:ViewGroup? = null
    /**
     * Runs on the main handler and also ends the EventBus subscription that showWelfareGuide
     * started.
     */
    private val hideGuide = Runnable {
        removeGuide()
        EventBusHelper.unregister(this)
    }
    /**
     * Set by the cancel event; a guide attached while this is true waits for a start event before
     * it schedules its hide.
     */
    private var paused = false


    companion object {
        fun create(activity: Activity, parent: ViewGroup): BookStoreItemDiamondHolder {
            return BookStoreItemDiamondHolder(
                activity, BookStoreItemGridEntranceBinding.inflate(
                    LayoutInflater.from(activity), parent, false
                ).root
            )
        }

        fun onDiamondClick(
            pageEventParam: PageEventParam?,
            bean: BookStoreListModel<*>,
            fromPageParam: FromPageParam?,
            item: BookStoreItemDiamond,
            index: Int,
            view: View
        ) {
            // A true result drops the click before it is tracked or routed.
            if (Util.doubleClickFilter(0)) {
                return
            }
            // Statistics carry the block fields from bean, plus the cell's name, index and id,
            // under the content type "diamond".
            StatisticsTracker.track(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    BlockEventParam(bean.mRankID, bean.mDataPosition, bean.mRankType, bean.mRankName),
                    fromPageParam,
                    ContentParam(item.name, index, item.id.toString(), "diamond")
                )
            )
            UrlRouter.open(item.linkUrl, "book_store_diamond")
        }
    }

    private fun removeGuide() {
        (guideView?.parent as ViewGroup?)?.removeView(guideView)
    }

    private fun scheduleHide() {
        // Hides after 5000 ms; removeCallbacks(hideGuide) in the cancel handler drops any pending
        // run.
        HostBridgeFacade.mainHandler().postDelayed(hideGuide, 5000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventStartRewardGuideCountDown) {
        paused = false
        scheduleHide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventCancelRewardGuideCountDown) {
        paused = true
        HostBridgeFacade.mainHandler().removeCallbacks(hideGuide)
    }

    fun bind(
        bean: BookStoreListModel<BookStoreItemDiamond>,
        pageEventParam: PageEventParam?,
        fromPageParam: FromPageParam?
    ) {
        val itemView = itemView as ViewGroup
        // Keeps only child 0, so cells from an earlier bind are removed before new ones are added.
        if (itemView.childCount > 1) {
            itemView.removeViews(1, itemView.childCount - 1)
        }
        // 处理新的容器内的 item
        val flow = getView<Flow>(R.id.flow_group)
        val datas = bean.datas
        if (!datas.isNullOrEmpty()) {
            // Integer division: with a display width of 1080 and dp2px(30) equal to 90, four items
            // give (1080 - 90) / 4 = 247 per cell.
            val width = (DeviceInfor.DisplayWidth() - horizontalPadding) / datas.size
            var index = 0
            val refs = IntArray(datas.size)
            for (data in datas) {
                val itemBinding = BookStoreItemGridEntranceItemBinding.inflate(
                    LayoutInflater.from(activity), itemView, false
                )
                itemBinding.root.layoutParams.width = width
                // The Flow finds cells by these generated ids, and refs is filled in the same
                // order the cells are added.
                val viewId = View.generateViewId()
                itemBinding.root.id = viewId
                refs[index] = viewId
                ImageUtil.loadImage(itemBinding.coverImage, data.picUrl, false)
                itemBinding.nameText.text = data.name
                // 点击事件
                val clickIndex = index
                itemBinding.root.setOnClickListener { clickedView ->
                    onDiamondClick(
                        pageEventParam,
                        bean,
                        fromPageParam,
                        data,
                        clickIndex,
                        clickedView
                    )
                }
                // 添加到 view
                itemView.addView(itemBinding.root)
                // Only cells at index 2 or later are checked for the rewards link.
                if (index > 1) {
                    val url = data.linkUrl
                    if (url != null) {
                        if(url.startsWith("native://rewards")){
                            // The SPHelperTemp flag is written before showWelfareGuide runs, so it
                            // is set even when that method returns early on its MMKV flag.
                            val shownGuide = SPHelperTemp.getInstance()
                                .getBoolean("key_is_show_guide_welfare_tab", false)
                            if(!shownGuide){
                                SPHelperTemp.getInstance()
                                    .setBoolean("key_is_show_guide_welfare_tab", true)
                                showWelfareGuide(itemBinding.nameText)
                            }
                        }
                    }
                }
                ++index
            }
            // With null or empty datas nothing is added and referencedIds is left as it was.
            flow.referencedIds = refs
        }
    }

    private fun showWelfareGuide(view: AppCompatTextView) {
        // A second flag guards the overlay; it is written only once the overlay has actually been
        // added.
        val mmkv = MMKV.mmkvWithID("book_store")
        if(mmkv?.decodeBool("KEY_HAS_SHOWN_WELFARE_TAB_GUIDE", false) == true) {
            return
        }
        // Registers before the overlay appears so start and cancel events are received while it
        // waits for layout.
        EventBusHelper.register(this)
        val decorView = activity.window.decorView as ViewGroup
        if(guideView == null) {
            val guideViewBinding = GuideForNewWelfareTabBinding.inflate(LayoutInflater.from(activity), decorView, false)
            guideView = guideViewBinding.root
        }
        // The text's window position is known only after a layout pass gives it a measured width,
        // so the overlay is placed inside this listener.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onGlobalLayout() {
                if (view.measuredWidth > 0) {
                    // The overlay is attached only when decorView does not already hold it as a
                    // direct child.
                    if(decorView.indexOfChild(guideView!!) == -1) {
                        val parent = guideView?.parent as ViewGroup?
                        parent?.removeView(guideView)
                        val tipsView = guideView?.findViewById<View>(R.id.tv_tips)
                        val layoutParam = tipsView?.layoutParams as ConstraintLayout.LayoutParams?
                        val point = intArrayOf(0, 0)
                        view.getLocationInWindow(point)
                        // Right-aligns the tip with the text's right edge: decor width 1080, text
                        // at x 800 and 120 wide gives a rightMargin of 160.
                        layoutParam?.rightMargin = decorView.measuredWidth - (point[0] + view.measuredWidth)
                        // Puts the tip dp2px(5) below the text's bottom, in window coordinates.
                        layoutParam?.topMargin = point[1] + view.height + DensityUtil.dp2px(5)
                        tipsView?.layoutParams = layoutParam
                        activity.window.addContentView(
                            guideView,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        )
                        mmkv?.encode("KEY_HAS_SHOWN_WELFARE_TAB_GUIDE", true)
                        // Any touch on the overlay removes it, and returning false leaves the
                        // touch unconsumed by this listener.
                        guideView?.setOnTouchListener { v, event ->
                            // 点外面不拦截
                            removeGuide()
                            return@setOnTouchListener false
                        }

                        // While a cancel event is in force, no hide is scheduled; a later start
                        // event schedules it.
                        if (!paused) {
                            scheduleHide()
                        }
                    }

                    // The listener is removed only once a pass gives a positive width, so earlier
                    // passes keep it waiting.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }


    /**
     * True when the event's raw point lies strictly inside the view's on-screen bounds; points on
     * an edge count as outside.
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val position = IntArray(2)
        view.getLocationOnScreen(position)
        val expectation = event.rawX > position[0] && event.rawX < position[0] + view.width &&
                event.rawY > position[1] && event.rawY < position[1] + view.height
        return expectation
    }
}
