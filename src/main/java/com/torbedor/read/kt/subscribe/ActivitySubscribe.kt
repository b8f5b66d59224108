/*
 * Shows the subscription screen and handles purchases from it. The view model returns one
 * SubscriptionVipBody, and that body drives every section: the active subscriptions, a horizontal
 * list of purchasable cashier cards, recommended books and a tip whose highlighted phrase can be
 * clicked. loadData shows the spinner and asks the view model to load; the observer set up in
 * onCreate hides the spinner and then calls either bindBody or showNoData. Clicking a card starts
 * a PayFlow payment, and the EventPayResult that arrives later on the main thread reloads the
 * page. Subscription and book views are inflated in code, added to contentRoot and placed by
 * ConstraintLayout Flow helpers through their referencedIds, so clearFlowViews must run before
 * each refill.
 */
package com.torbedor.read.kt.subscribe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.app.ui.IMenu
import com.torbedor.iReader.nativeBookStore.model.BookEntity
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import com.torbedor.read.R
import com.torbedor.read.databinding.ActSubscribeBinding
import com.torbedor.read.databinding.SubscribeBookItemBinding
import com.torbedor.read.databinding.SubscribeItemViewBinding
import com.torbedor.read.kt.helper.LeftSnapHelper
import com.torbedor.read.kt.model.BookCover
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.statistic.model.ClickSubscribeContent
import com.torbedor.read.kt.statistic.model.EnterSubscribePage
import com.torbedor.read.kt.statistic.model.GetSubscribeContent
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration
import com.torbedor.read.kt.subscribe.adapter.UnSubscribeItemViewHorScrollAdapter
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip
import com.torbedor.read.kt.subscribe.model.OperationRecPosition
import com.torbedor.read.kt.subscribe.model.SubscribeTip
import com.torbedor.read.kt.subscribe.model.SubscriptionVipBody
import com.torbedor.read.kt.subscribe.model.VipProductCashier
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfo

import android.animation.ArgbEvaluator
import app.bookdetail2.BookDetailController
import app.bookstore.DateHelper
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter
import event.EventBusHelper
import app.recharge.PayFlow
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker
import timeutil.TimeUtil
import util.DensityUtil
import widget.TextViewDrawables

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashMap

/**
 *  Subscription activity.
 */
class ActivitySubscribe : FragmentActivityBase() {

    var successTip: SubscribeSuccessTip? = null
    lateinit var binding: ActSubscribeBinding
    /**
     * Set to true once either tracking method has reported a non-empty list. onResume reads it to
     * report exposure again when the user comes back, so the first resume, which runs before any
     * data arrives, sends only the page-entry event.
     */
    var subscribeLoaded = false
    /**
     * Scoped to this activity by the viewModels delegate. Its itemLiveData keeps the last loaded
     * body, so onResume can read it again without reloading.
     */
    val viewModel by viewModels<SubscribeViewModel>()
    /**
     * One PayFlow serves the whole activity. Each card click overwrites its cashierItem before it
     * starts a payment.
     */
    private val payHelper = PayFlow()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering lets onEventPayResult receive payment results. It must be paired with the
        // unregister call in onDestroy.
        EventBusHelper.register(this)
        setGuestureEnable(false)
        SystemBarUtil.initBaseStatusBar(this, APP.getColor(R.color.transparent), false)
        binding = ActSubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer is bound to this activity's lifecycle. A non-null result makes let return
        // Unit, so the elvis branch runs only when the emitted value itself is null.
        viewModel.itemLiveData.observe(this) { result ->
            hideProgress()
            result?.let { bindBody(it) } ?: showNoData()
        }
        // The snap helper is attached once here and not in showSubscribeCards, so each rebind of
        // the cards reuses it.
        LeftSnapHelper().attachToRecyclerView(binding.subscribeCardContainer)
        // The page starts in the unsubscribed style, with a transparent bar and a hidden title,
        // until bindBody applies the mode from the body.
        setupTitleBar(false)
        loadData()

    }

    override fun onResume() {
        super.onResume()
        // The page-entry event is sent on every resume, including the first.
        val model = EnterSubscribePage()
        model.event_time = TimeUtil.currentTime().toString()
        StatisticsTracker.track(model)

        // On later resumes, exposure is reported again from the cached LiveData value, with no new
        // request.
        if (subscribeLoaded) {
            val body = viewModel.itemLiveData.value
            trackCashierItems(body?.vip_product_cashier_list?.list)
            val body2 = viewModel.itemLiveData.value
            trackSubscriptionInfos(body2?.vip_subscription_info)
        }
    }


    private fun loadData() {
        showProgress()
        viewModel.loadSubscriptionVip()
    }

    /**
     * Sets the title bar and background mode first so the sections below render in the matching
     * style. The null check repeats the observer's check for any direct caller.
     */
    private fun bindBody(body: SubscriptionVipBody?) {
        if (body == null) {
            showNoData()
            return
        }
        hideNoData()
        binding.contentRoot.visibility = View.VISIBLE
        val isShowSubscribed = body.isShowSubscribed
        setupTitleBar(isShowSubscribed)
        updateBackground(isShowSubscribed)
        showSubscriptionInfos(body.vip_subscription_info)
        // vip_product_cashier_list is read without a safe call, so the model must supply it
        // non-null.
        showSubscribeCards(body.vip_product_cashier_list.list, isShowSubscribed)
        showRecommend(body.operation_rec_position)
        showTip(body.vip_product_cashier_list.tip)
    }

    /**
     * Runs on the main thread. The spinner shown by a card click is hidden whatever the outcome. A
     * reload and the success dialog happen only on success while the activity is not stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        hideProgress()
        val mIsSuccess = event.isSuccess
        if (mIsSuccess && !mIsStoped) {
            loadData()

            val vipSuccessTip = event.getVipSuccessTip()
            if (!vipSuccessTip.isNullOrBlank()) {
                // The handler already runs on the main thread, so runOnUiThread runs this block at
                // once.
                runOnUiThread {
                    val tip = SubscribeSuccessTip()
                    tip.successTip = vipSuccessTip
                    tip.show(supportFragmentManager, "subscribe")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }


    /**
     * Rebuilds the card list. A null or empty list hides both the divider and the list, and
     * return@with skips building the adapter.
     */
    private fun showSubscribeCards(
            list: List<VipProductCashier?>?,
            showSubscribed: Boolean,
    ) {
        with(binding) {
            subscribeCardContainer.removeAllViews()
            subscribeDivider.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
            subscribeCardContainer.visibility =
                    if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (list.isNullOrEmpty()) {
                return@with
            }

            // The adapter receives only non-null items, but click indexes come from the original
            // list. For example, with [null, A], clicking A reports index 1 even though its
            // adapter position is 0.
            val adapter = UnSubscribeItemViewHorScrollAdapter(list.filterNotNull(), showSubscribed)

            // Each click sends a click event and a pay_click event, shows the spinner and then
            // starts the payment. The spinner is hidden again by onEventPayResult or by the back
            // key. cashierItem must be set before startVipPay is called.
            adapter.onItemClick = { item ->
                val model = ClickSubscribeContent(item.productId, list.indexOf(item))
                model.event_time = TimeUtil.currentTime().toString()
                model.page_arrive_key = EnterSubscribePage.s_page_arrive_key
                StatisticsTracker.track(model)

                val map = HashMap<String, String>()
                map["recharge_type"] = "36"
                map["inner_item_id"] = item.productId
                map["outer_item_id"] = item.externalProductId
                map["from"] = "vip"
                tracePayEvent("pay_click", map)

                showProgress()

                payHelper.cashierItem = item
                payHelper.startVipPay(
                    "3",
                    "subscribe",
                    ""
                )
            }

            subscribeCardContainer.adapter = adapter
            subscribeCardContainer.layoutManager =
                    LinearLayoutManager(
                        this@ActivitySubscribe,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

            // The existing decoration at index 0 is removed before adding a new one, so rebinding
            // does not stack extra spacing. This only works while this is the list's only
            // decoration.
            subscribeCardContainer.apply {
                if (itemDecorationCount > 0) {
                    removeItemDecorationAt(0)
                }
                addItemDecoration(SubscribeUnSubscribeItemDecoration())
            }

        }
        // Runs after the with block, so it is reached even when the list is empty, in which case
        // trackCashierItems returns at once.
        trackCashierItems(list)
    }

    /**
     * Old book views are cleared first, so an unavailable position leaves the section with no
     * books. with is inline, so the return below exits showRecommend.
     */
    private fun showRecommend(position: OperationRecPosition?) {
        with(binding) {
            recommendBookFlow.clearFlowViews()
            if (position == null || !position.isAvailable()) {
                return
            }

            recommendBookTitle.text = position.name
            moreId.text = APP.getString(R.string.public_more)

            TextViewDrawables.setEnd(
                    moreId,
                    AppCompatResources.getDrawable(
                        this@ActivitySubscribe,
                        R.drawable.ic_right_arrow_12
                    )
            )
            // The "more" link opens a bar list keyed by the position id, using the first section's
            // resourceId as the rank id.
            moreId.setOnClickListener {
                val book = StoreItemBarBean().apply {
                    mRankID = position.sectionList[0].resourceId
                    mRankName = position.name
                }

                StoreItemRouter.openBarList(position.id.toString(), book)
            }

            // Holds one generated view id per section, in section order. The Flow lays out these
            // views after they are added to contentRoot.
            val recommendBookIds = IntArray(position.sectionList.size)

            // Each item is inflated with contentRoot's layout params but without attaching it; it
            // is added by hand further down.
            position.sectionList.forEachIndexed { index, subscribeSection ->
                val tempBind =
                        SubscribeBookItemBinding.inflate(layoutInflater, binding.contentRoot, false)
                tempBind.root.id = View.generateViewId()
                recommendBookIds[index] = tempBind.root.id
                ImageUtil.loadImage(
                        tempBind.bookCover,
                        subscribeSection.book.picUrl
                )

                tempBind.bookName.text = subscribeSection.book.bookName
                tempBind.root.setOnClickListener {
                    // The book is opened by name and id. The trailing lambda passed to openBook
                    // opens a book list holding only this book's cover.
                    BookDetailController.openBook(
                        subscribeSection.book.bookName,
                        -1,
                        subscribeSection.book.bookId.toString()
                    ) {
                        val bookCover = BookCover(
                            subscribeSection.book.bookId.toString(),
                            subscribeSection.book.picUrl
                        )

                        val entity = BookEntity()
                        entity.value = subscribeSection.book.bookId.toString()

                        StoreItemRouter.openBookList(arrayListOf(bookCover), entity)
                    }
                }

                binding.contentRoot.addView(tempBind.root)
            }
            // Assigning the ids after every view has been added lets the Flow arrange the new book
            // row.
            binding.recommendBookFlow.referencedIds = recommendBookIds
        }
    }

    /**
     * When the tip or its text is missing, the title, content and divider are all hidden.
     */
    private fun showTip(tip: SubscribeTip?) {

        val desc = tip?.desc
        if (tip == null || desc.isNullOrBlank()) {
            binding.tipTitle.visibility = View.GONE
            binding.tipContent.visibility = View.GONE
            binding.tipDivider.visibility = View.GONE
            return
        }

        val spannableString = SpannableString(desc)
        val highLight = tip.highLight
        // Only the first match of highLight is made clickable. For example, desc "Read the terms
        // here" with highLight "terms" gives intex 9 and end 14. If there is no match, plain text
        // is shown.
        if (!highLight.isNullOrBlank()) {
            val intex = desc.indexOf(highLight)
            if (intex >= 0) {
                val end = intex + highLight.length
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The span opens the tip's url only when one is set, so a highlight
                        // without a url does nothing when tapped.
                        if (!tip.url.isNullOrBlank()) {
                            UrlRouter.open(tip.url, "")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = APP.getColor(R.color.md_text_color)
                        super.updateDrawState(ds)
                    }
                }, intex, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        binding.tipContent.text = spannableString
        // LinkMovementMethod is required for the ClickableSpan to receive taps. The transparent
        // highlight stops a colored flash when the span is pressed.
        binding.tipContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tipContent.highlightColor = Color.TRANSPARENT
    }

    /**
     * Renders the active subscriptions. Null or unavailable entries are skipped and leave a zero
     * in their slot of ids.
     */
    private fun showSubscriptionInfos(list: List<VipSubscriptionInfo?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val ids = IntArray(list.size)

        binding.subscribedFlow.clearFlowViews()
        list.forEachIndexed { index, subscriptionInfo ->
            if (subscriptionInfo?.isAvailable() == true) {
                val subscribeItemViewBinding = SubscribeItemViewBinding
                    .inflate(layoutInflater, binding.contentRoot, false)

                subscribeItemViewBinding.root.id = View.generateViewId()
                ids[index] = subscribeItemViewBinding.root.id

                subscribeItemViewBinding.subscribedIdTitle.text = VipProductCashier.getNumberInStrSizeSpan(
                    subscriptionInfo.nameShow, 18
                )
                // The expiry date is formatted as MM-dd-yyyy and followed by the "expired" label.
                subscribeItemViewBinding.subscribedExpire.text =
                        DateHelper.formatTime(subscriptionInfo.periodExpireTime, "MM-dd-yyyy") + " " + APP.getString(
                                R.string.expired
                        )
                subscribeItemViewBinding.subscribedAvailableVoucher.text = String.format(
                        APP.getString(R.string.available_before_expiration),
                        subscriptionInfo.remainAmount.toString()
                )
                // cycleType selects the "received" string: 1 is weekly, 2 monthly, 3 yearly, and
                // any other value falls back to weekly. For example, cycleType 2 with
                // receivedAmount 5 gives received_this_month formatted with "5".
                subscribeItemViewBinding.subscribedHasGetVoucher.text = when (subscriptionInfo.cycleType) {
                    1 -> String.format(
                            APP.getString(R.string.received_this_week),
                            subscriptionInfo.receivedAmount.toString()
                    )
                    2 -> String.format(
                            APP.getString(R.string.received_this_month),
                            subscriptionInfo.receivedAmount.toString()
                    )
                    3 -> String.format(
                            APP.getString(R.string.received_this_year),
                            subscriptionInfo.receivedAmount.toString()
                    )
                    else -> String.format(
                            APP.getString(R.string.received_this_week),
                            subscriptionInfo.receivedAmount.toString()
                    )
                }

                // In day mode the text is forced to black on a translucent background. In night
                // mode the layout's own colors stay.
                if (!APP.isNightMode()) {
                    subscribeItemViewBinding.subscribedIdTitle.setTextColor(APP.getColor(R.color.font_black))
                    subscribeItemViewBinding.subscribedExpire.setTextColor(APP.getColor(R.color.font_black))
                    subscribeItemViewBinding.subscribedAvailableVoucher.setTextColor(APP.getColor(R.color.font_black))
                    subscribeItemViewBinding.subscribedHasGetVoucher.setTextColor(APP.getColor(R.color.font_black))
                    subscribeItemViewBinding.root.setBackgroundColor(APP.getColor(R.color.color_0D000000))
                }

                binding.contentRoot.addView(subscribeItemViewBinding.root)
            }
        }
        // Exposure is reported for the whole list, skipped entries included, using their positions
        // in the server list.
        trackSubscriptionInfos(list)

        binding.subscribedFlow.referencedIds = ids
    }

    /**
     * Removes every view this Flow references from contentRoot, skipping ids with no matching
     * view, such as zero slots. Emptying referencedIds afterwards stops the next call from trying
     * again.
     */
    private fun Flow.clearFlowViews() {
        this.referencedIds.forEach { id ->
            val view = binding.contentRoot.findViewById<View>(id)
            view ?: return@forEach
            binding.contentRoot.removeView(view)
        }
        this.referencedIds = IntArray(0)
    }

    /**
     * Subscribed mode uses a white page, hides the voucher banner and background icon, and gives
     * the dividers gray 5dp bands. Unsubscribed mode uses the gradient, transparent dividers and a
     * 122dp top margin on subscribeDivider.
     */
    private fun updateBackground(showSubscribed: Boolean) {
        with(binding) {
            if (showSubscribed) {
                root.setBackgroundColor(APP.getColor(R.color.white))
            } else {
                root.setBackgroundResource(R.drawable.bg_gradient_ffe1ea_dceaff_angle_90)
            }
            voucherBundle.visibility = if (showSubscribed) View.GONE else View.VISIBLE
            unSubscribeBgIcon.visibility = if (showSubscribed) View.GONE else View.VISIBLE

            subscribeDivider.setBackgroundColor(
                    if (showSubscribed) APP.getColor(
                        R.color.book_list_F3F3F3
                    ) else APP.getColor(R.color.transparent)
            )
            (subscribeDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    (if (showSubscribed) DensityUtil.dp2px(5) else DensityUtil.dp2px(122))

            cardDivider.setBackgroundColor(
                    if (showSubscribed) APP.getColor(
                        R.color.book_list_F3F3F3
                    ) else APP.getColor(R.color.transparent)
            )
            cardDivider.layoutParams.height = (if (showSubscribed) DensityUtil.dp2px(5) else DensityUtil.dp2px(0))

            tipDivider.setBackgroundColor(
                    if (showSubscribed) APP.getColor(
                        R.color.book_list_F3F3F3
                    ) else APP.getColor(R.color.transparent)
            )
            tipDivider.layoutParams.height = (if (showSubscribed) DensityUtil.dp2px(5) else DensityUtil.dp2px(15))
            // Changing layoutParams in place does not start a layout by itself. This call
            // schedules a layout pass for the edited dividers.
            subscribeDivider.requestLayout()

            if (!APP.isNightMode()) {
                voucherBundle.setTextColor(APP.getColor(R.color.font_black))
            }
        }
    }

    /**
     * Sizes the status-bar strip and title offsets from IMenu.MENU_HEAD_HEI. spaceTitle adds
     * publicTop's measured height, which is 0 before the first layout, so the call from onCreate
     * gives only titleHeight.
     */
    private fun setupTitleBar(showSubscribed: Boolean) {
        with(binding) {
            publicTop.setTitleText(APP.getString(R.string.vouchers_bundle))
            val titleHeight = IMenu.MENU_HEAD_HEI
            (publicTop.layoutParams as ViewGroup.MarginLayoutParams).topMargin = titleHeight
            statusBarBack.layoutParams.height = titleHeight
            spaceTitle.layoutParams.height = titleHeight + publicTop.getHeight()

            val evaluator = ArgbEvaluator.getInstance()
            val coverColor = APP.getColor(R.color.transparent)
            val solidColor = APP.getColor(R.color.white)
            // Subscribed mode keeps a solid, fully visible bar. The empty listener replaces any
            // fading listener set by an earlier unsubscribed bind.
            if (showSubscribed) {
                publicTop.setBackgroundColor(APP.getColor(R.color.white))
                statusBarBack.setBackgroundColor(APP.getColor(R.color.white))
                publicTop.getTitleView().alpha = 1f
                scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(
                            v: NestedScrollView,
                            scrollX: Int,
                            scrollY: Int,
                            oldScrollX: Int,
                            oldScrollY: Int
                    ) {

                    }
                })
            } else {
                publicTop.setBackgroundColor(coverColor)
                statusBarBack.setBackgroundColor(coverColor)
                publicTop.getTitleView().alpha = 0f
                scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(
                            v: NestedScrollView,
                            scrollX: Int,
                            scrollY: Int,
                            oldScrollX: Int,
                            oldScrollY: Int
                    ) {
                        // The scroll is mapped to a 0–1 factor. For example, with a 150px bar,
                        // scrollY 75 gives 0.5, so the title is half opaque and the color sits
                        // halfway from transparent to white. scrollY 300 gives 2, which is capped
                        // at 1.
                        val offsetPx = scrollY
                        // Fade the title bar in over the first title-bar height of scrolling
                        val factor =
                                (offsetPx / publicTop.getHeight().toFloat()).coerceAtMost(1f)
                        publicTop.getTitleView().alpha = factor
                        val colorValue = evaluator.evaluate(factor, coverColor, solidColor) as Int
                        publicTop.setBackgroundColor(colorValue)
                        statusBarBack.setBackgroundColor(colorValue)
                    }
                })
            }

        }
    }

    /**
     * Both the app-wide progress dialog and this screen's spinner are hidden after the default
     * back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        APP.hideProgressDialog()
        if (binding.mdProgress.visibility == View.VISIBLE) hideProgress()

    }

    private fun showProgress() {
        binding.mdProgress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.mdProgress.visibility = View.GONE
    }

    private fun hideNoData() {
        binding.noDataView.visibility = View.GONE
    }

    /**
     * Hides the content, which bindBody shows again. Retry runs the full load once more, spinner
     * included.
     */
    private fun showNoData() {
        binding.noDataView.visibility = View.VISIBLE
        binding.noDataView.setOnRetryListener { loadData() }
        binding.contentRoot.visibility = View.GONE
    }

    /**
     * Sends one exposure event per subscription entry with the flag set to true, which separates
     * these from cashier cards. A null entry is still reported, with a null productId.
     */
    private fun trackSubscriptionInfos(list: List<VipSubscriptionInfo?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEachIndexed { index, subscriptionInfo ->
            val model =
                    GetSubscribeContent(subscriptionInfo?.productId, true, index)
            model.event_time = TimeUtil.currentTime().toString()
            model.page_arrive_key = EnterSubscribePage.s_page_arrive_key
            StatisticsTracker.track(model)

        }
        subscribeLoaded = true
    }

    /**
     * Same as the subscription tracking, but for cashier cards with the flag set to false. Index
     * is the position in the server list.
     */
    private fun trackCashierItems(list: List<VipProductCashier?>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        list.forEachIndexed { index, vipProductCashier ->
            val model = GetSubscribeContent(vipProductCashier?.productId, false, index)
            model.event_time = TimeUtil.currentTime().toString()
            model.page_arrive_key = EnterSubscribePage.s_page_arrive_key
            StatisticsTracker.track(model)
        }
        subscribeLoaded = true
    }


    companion object {

        /**
         * A null activity is ignored and nothing is started.
         */
        fun start(activity: Activity?) {
            activity ?: return
            val intent = Intent(activity, ActivitySubscribe::class.java)
            activity.startActivity(intent)

        }
    }


}
