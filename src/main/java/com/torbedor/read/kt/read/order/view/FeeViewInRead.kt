/*
 * Renders the paywall that the text reader shows for a chapter that must be bought. It displays
 * the price, the coupon discount, the coin and voucher balances, an action button and an auto-buy
 * checkbox from a FeeResultBean, and tints itself to match the reader's current colors. Data
 * enters through bindFeeResult, either directly or through refresh, which pulls the result from
 * the ReadOrder. bindFeeResult hands the views to the FeeState object, stores the pending amount
 * in the view model and then fills the price, balance and title text. The title can switch to a
 * retention-prize line with a countdown, driven by PaymentPrizeManager or by event-bus events, and
 * clicks are routed to the FeeHtmlHelper taken from the activity and reported as statistics
 * blocks.
 */
package com.torbedor.read.kt.read.order.view

import quamevo.QuameVoManager
import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.UserRepository
import util.StringUtils
import event.EventBusHelper
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.nativeBookStore.model.CouponBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.persional.model.PersionalBean
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.model.EventCompleteTask
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventReardedForFeeView
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.model.UserInfo
import com.torbedor.read.kt.statistic.model.ClickReadPageChargeBlock
import feestate.FeeStateImpl
import feestate.ReadPage
import feestate.FeeState
import order.FeeHtmlHelper
import fee.FeeState as ReadOrder
import li.FromPageUtils
import li.StatisticsTracker
import popup.PaymentPrizeManager
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements ReadPage so the reader can host this view as a page. It takes the reader activity
 * directly instead of a Context, so it cannot be inflated from XML, which is why the
 * ViewConstructor lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class FeeViewInRead @JvmOverloads constructor(
    override val activityTxt: Activity_BookBrowser_TXT,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private var bookId: String? = null,
    private var chapterId: Int = 0,
    private var readOrder: ReadOrder? = null,
) : ConstraintLayout(activityTxt, attrs, defStyleAttr, defStyleRes), ReadPage {

    override fun getBookId(): String? {
        return this.bookId
    }

    override fun setBookId(bookId: String?) {
        this.bookId = bookId
    }

    override fun getChapterId(): Int {
        return this.chapterId
    }

    override fun setChapterId(chapterId: Int) {
        this.chapterId = chapterId
    }

    override fun getReadOrder(): ReadOrder? {
        return this.readOrder
    }

    override fun setReadOrder(readOrder: ReadOrder?) {
        this.readOrder = readOrder
    }

    /**
     * Returns the fixed value 5 for every instance.
     */
    override fun getPageType(): Int {
        return 5
    }

    /**
     * The page view handed to the reader is this ConstraintLayout itself.
     */
    override fun getView(): View {
        return this
    }

    /**
     * Shared state for the binding methods and the FeeState: the pending amount, the coupon key,
     * the balance check and color parsing all live here.
     */
    val viewModel = FeeViewModel<RechargeListBean>()
    /**
     * Set only by startCountDown, which refuses to start a new timer while this field is non-null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Always starts as a FeeStateImpl. Every use is null-checked, so setting it to null turns off
     * state binding, coloring through the state, and touch forwarding.
     */
    private var readingState: FeeState? = FeeStateImpl()
    /**
     * Taken from the activity in init. Every call goes through ?., so with a null helper the
     * clicks only reach FeeState.onClick and the auto-buy box defaults to checked.
     */
    var feeHtmlHelper: FeeHtmlHelper? = null

    var binding: ReaderOrderV3Binding
    /**
     * Written by onEventRetainPay. onEventPayResult runs its retention flow only while this is
     * above 0.
     */
    var mBuiltInVoucherInstanceID: Int = 0
    /**
     * Guards the register and unregister calls so repeated attach and detach cycles never register
     * this view twice.
     */
    private var isBusRegistered = false

    init {
        // The view registers itself on the event bus while it is being built; onDetachedFromWindow
        // unregisters it and onAttachedToWindow registers it again.
        EventBusHelper.register(this)
        isBusRegistered = true
        feeHtmlHelper = activityTxt.novelHelper
        // Inflating with this as the parent attaches the layout's children directly to this view,
        // so binding must exist before any bind method runs.
        binding = ReaderOrderV3Binding.inflate(activityTxt.layoutInflater, this)
    }

    /**
     * Fetches the user profile asynchronously and, only when the response body has code 0 and a
     * non-null body, posts the voucher amount into tvBalanceIvouchers after 300 ms. This
     * overwrites the value setBalance wrote. A failure or a non-zero code leaves the old text
     * unchanged.
     */
    private fun fetchUserInfo() {
        val repository = UserRepository()
        val userInfoCall = repository.getUserInfo()
        userInfoCall.enqueue(object : Callback<Result<UserInfo>> {
            override fun onResponse(
                call: Call<Result<UserInfo>>,
                response: Response<Result<UserInfo>>,
            ) {
                val data = response.body()
                if ((data != null) && (data.code == 0)) {
                    if (data.body != null) {
                        val userInfo = data.body as UserInfo
                        val persionBean: PersionalBean = userInfo.toPersionalBean()
                        binding.apply {
                            APP.getCurrHandler()
                                .postDelayed({
                                    tvBalanceIvouchers.text =
                                        persionBean.vouncherAmount.toString() + " " + APP.getString(
                                            R.string.fee_vouchers
                                        )
                                    tvBalanceIvouchers.invalidate()
                                }, 300)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Result<UserInfo>>, t: Throwable) {}
        })
    }

    private fun bindCheckBoxAndButton() {
        binding.apply {
            // The listener is removed before isChecked is restored, so restoring the stored
            // auto-buy state does not call onAutoBuyChanged. It is attached again right after.
            cbAuto.setOnCheckedChangeListener(null)
            cbAuto.isChecked = feeHtmlHelper?.isAutoBuy() ?: true

            cbAuto.setOnCheckedChangeListener { box, z ->
                feeHtmlHelper?.onAutoBuyChanged(z)
            }

            // Tapping anywhere on the row toggles the checkbox, which goes through the listener
            // above and so calls onAutoBuyChanged. The click is logged with the state code and
            // text, or with 0 and an empty string when there is no state.
            layoutAutoBuy.setOnClickListener {
                cbAuto.setChecked(!cbAuto.isChecked, true)
                feeHtmlHelper?.logClick(
                    "自动购买按钮",
                    state = readingState?.getStateCode() ?: 0,
                    stateText = readingState?.getStatusText() ?: ""
                )
            }
        }
    }

    /**
     * Chooses between the plain action button and the promotion layout layoutActivie. When isBuy
     * is true, meaning no recharge is needed, the button is always shown. When it is false and the
     * balance is enough, the button is also shown. Otherwise the first entry from readItems(16)
     * fills the promotion layout, or the button is used if that list is empty. Example: isBuy is
     * false, the balance is short, and one item has an empty sub_title. layoutActivie is then
     * shown, and tvRecharegeFirst and ivFirst are hidden.
     */
    private fun bindFeeState(feeState: FeeState, isBuy: Boolean) {
        if (isBuy) {
            binding.btnAction.visibility = VISIBLE
            binding.layoutActivie.visibility = GONE
            binding.btnAction.text = feeState.getButtonText()
            binding.btnAction.setOnClickListener {
                feeHtmlHelper?.buyChapter(chapterId, null)
                feeHtmlHelper?.onBuy(viewModel.getPayInfo())
                feeState.onClick(this@FeeViewInRead)
            }
        } else {

            // Unlike the other branches, this button's click calls buyChapter and onClick but not
            // onBuy.
            if (viewModel.isBalanceEnough()) {
                binding.btnAction.visibility = VISIBLE
                binding.layoutActivie.visibility = GONE
                binding.btnAction.text = feeState.getButtonText()
                binding.btnAction.setOnClickListener {
                    feeHtmlHelper?.buyChapter(chapterId, null)
                    feeState.onClick(this@FeeViewInRead)
                }
            } else {
                binding.btnAction.visibility = GONE
                binding.layoutActivie.visibility = VISIBLE
                val prizeList = QuameVoManager.readItems(16)
                if (!prizeList.isNullOrEmpty()) {

                    binding.tvRecharegeName.text = prizeList.get(0).title
                    // An empty subtitle hides both the subtitle and its icon. Nothing in this
                    // method makes them visible again.
                    if (prizeList.get(0).sub_title.length > 0) {
                        binding.tvRecharegeFirst.text = prizeList.get(0).sub_title
                    } else {
                        binding.tvRecharegeFirst.visibility = GONE
                        binding.ivFirst.visibility = GONE
                    }
                    binding.btnAction.visibility = GONE
                    binding.layoutActivie.visibility = VISIBLE
                } else {
                    binding.btnAction.visibility = VISIBLE
                    binding.layoutActivie.visibility = GONE
                    binding.btnAction.text = feeState.getButtonText()
                }

                // The click handler is attached to whichever control ended up visible. Both
                // handlers make the same three calls.
                if (binding.btnAction.visibility == VISIBLE) {
                    binding.btnAction.setOnClickListener {
                        feeHtmlHelper?.buyChapter(chapterId, null)
                        feeHtmlHelper?.onBuy(viewModel.getPayInfo())

                        feeState.onClick(this@FeeViewInRead)
                    }
                } else {
                    binding.layoutActivie.setOnClickListener {
                        feeHtmlHelper?.buyChapter(chapterId, null)
                        feeHtmlHelper?.onBuy(viewModel.getPayInfo())
                        feeState.onClick(this@FeeViewInRead)
                    }
                }
            }
        }
        // Opens the batch purchase one chapter back, clamped at 0: chapterId 5 gives 4, and 0
        // gives 0. The click is then logged and reported as block button 3.
        binding.btnBatch.setOnClickListener {
            activityTxt.showBatchBuy(Math.max(0, chapterId - 1), 2)
            feeHtmlHelper?.logClick("批量购买")
            reportClickBlock(3)
        }
    }

    /**
     * Hides the countdown and rebuilds the title from the first bookItems(16) entry as two-colored
     * HTML, with the title dark and the sub_title red. It falls back to the plain recharge label
     * when the list is empty or the title is null.
     */
    private fun refreshTitleText() {
        binding.rechargeCountdown.visibility = GONE
        val prizeList = QuameVoManager.bookItems(16)
        if (!(prizeList.isNullOrEmpty())) {
            if (prizeList.get(0).title != null) {
                binding.tvChargeTitle.text = Html.fromHtml(
                    ("<font color='#372D2C'>" + QuameVoManager.bookItems(16)
                        ?.get(0)!!.title +
                            "</font> <font color='#FF7373'> " + QuameVoManager.bookItems(
                        16
                    )
                        ?.get(0)!!.sub_title + "</font>")
                )
            } else {
                binding.tvChargeTitle.setText(APP.getResources().getText(R.string.label_recharge_amount));
            }
        } else {
            binding.tvChargeTitle.setText(APP.getResources().getText(R.string.label_recharge_amount));
        }

        // Runs bindFeeState again with the current fee result, so the button or promotion area
        // reflects the prize list as it is now.
        if (this.readingState != null) {
            val feeResultBean = getFeeResultBean()
            if (feeResultBean != null) {
                bindFeeState(this@FeeViewInRead.readingState!!, feeResultBean.isNeedRecharge.not())
            }
        }

    }

    /**
     * The pending amount starts at the full price, or 0 when there is no result. Only the first
     * voucher in the list counts. When a voucher exists, the pending amount is replaced by
     * calcRoundedAmount of the price and its discount, and the voucher's key is stored as the
     * coupon key.
     */
    private fun bindCoupon(feeResultBean: FeeResultBean?) {
        val price = feeResultBean?.fee_info?.price ?: 0
        viewModel.setPendingAmount(price)

        // Hidden first, so a result without vouchers clears a coupon line left over from an
        // earlier bind.
        binding.tvCoupon.visibility = GONE

        if (feeResultBean != null && !feeResultBean.voucher_list.isNullOrEmpty()) {
            val couponBean: CouponBean = feeResultBean.voucher_list[0]
            binding.tvCoupon.visibility = VISIBLE
            binding.tvCoupon.text = APP.getString(R.string.label_coupons) + couponBean.discountText

            viewModel.setPendingAmount(viewModel.calcRoundedAmount(price, couponBean.discount))

            viewModel.couponKey = couponBean.key
        }
    }

    private fun setBalance(feeInfo: FeeInfoBean) {
        binding.apply {
            tvBalanceCoins.text = "${feeInfo.coin_balance} ${APP.getString(R.string.icoins)}"
            tvBalanceIvouchers.text =
                "${feeInfo.vouchers_balance} ${APP.getString(R.string.fee_vouchers)}"


        }
    }

    private fun setBgAndTextColor(reading: FeeState) {
        val config = activityTxt.configChanger.renderConfig

        val backgroundColor = activityTxt.colorHelper.getBgColor(config)

        // toHexString of the ARGB int keeps the alpha byte and drops leading zeros. For example,
        // 0xFFF5F0E6 becomes "fff5f0e6".
        val backgroundColorStr = "#" + Integer.toHexString(backgroundColor)

        val textColor = config.textColor
        val textColorStr = Integer.toHexString(textColor)

        //1级子文本颜色
        val firstLevelText = viewModel.parseColor(textColorStr, "33")

        //2级子文本颜色
        val secondLevelText = viewModel.parseColor(textColorStr, "A6")

        //3级子文本颜色
        val thirdLevelText = viewModel.parseColor(textColorStr, "80")

        binding.apply {
            ivLock.setColorFilter(secondLevelText)

            val colorFF = viewModel.parseColor(backgroundColorStr, "FF")
            val color00 = viewModel.parseColor(backgroundColorStr, "00")

            vMask0.setBackgroundColor(backgroundColor)

            // The background must be a GradientDrawable or the cast throws. Its colors run from
            // the opaque to the fully transparent page background.
            vMask1.background.let {
                (it as GradientDrawable).colors = intArrayOf(colorFF, color00)
            }
        }


        reading.bindColors(binding, viewModel, backgroundColor, textColor, thirdLevelText, secondLevelText, firstLevelText)
    }

    /**
     * The struck-through list price is shown only when the pending amount is below it. For
     * example, a price of 50 with a pending amount of 40 shows 50 struck through, while a pending
     * amount of 50 hides the line.
     */
    private fun setDeletePrice(feeInfo: FeeInfoBean) {
        val nativeView = binding.tvDeletePrice
        if (viewModel.getPendingAmount() < feeInfo.price) {
            nativeView.visibility = VISIBLE
            nativeView.text =
                feeInfo.price.toString() + APP.getString(R.string.icoins)
            // 设置中划线
            nativeView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            nativeView.visibility = GONE
        }
    }

    /**
     * A pending amount above 0 is shown with the coin unit. An amount of 0 or less shows the free
     * label instead.
     */
    private fun updatePriceText() {
        binding.apply {
            tvPriceValue.text =
                if (viewModel.getPendingAmount() > 0) "${viewModel.getPendingAmount()} ${APP.getString(R.string.icoins)}" else APP.getString(
                    R.string.free
                )
        }
    }

    /**
     * Uses the prize held by PaymentPrizeManager. A missing prize or a countdown of 0 or less
     * falls back to the normal title. Otherwise the title becomes the retention text plus the
     * normalized recharge text, and a countdown starts in milliseconds, so 90 becomes 90000. With
     * empty text, refreshTitleText still runs first, which rebinds the fee state, but the title is
     * then overwritten.
     */
    private fun updateRetainPrize() {
        val info = PaymentPrizeManager.getInstance().prizeInfo


        if (info.receivePrize != null) {
            val countDownNum = info.receivePrize!!.countDownNum
            val personRechargeText = info.receivePrize!!.personRechargeText
            if (countDownNum <= 0L) {
                refreshTitleText()
                return
            }
            if (TextUtils.isEmpty(personRechargeText)) {
                refreshTitleText()
            }

            val s = "<font color='#333333'>" + APP.getAppContext().resources.getString(R.string.retain_person_text) + "</font> <font color='#FF8564'> " + StringUtils.normalize(
                personRechargeText
            )
                .toString() + "</font>"
            binding.tvChargeTitle.text = Html.fromHtml(s)
            startCountDown(countDownNum * 1000)
        } else {
            refreshTitleText()
        }
    }

    /**
     * Delivered on the main thread. It follows the same steps as updateRetainPrize but uses the
     * prize carried by the event and a different highlight color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCompleteTask(event: EventCompleteTask) {
        if (event.receivePrize != null) {
            val receivePrize: ReceivePrize = event.receivePrize!!
            val countDownNum = receivePrize.countDownNum
            val personRechargeText = receivePrize.personRechargeText
            if (countDownNum <= 0L) {
                refreshTitleText()
                return
            }
            if (TextUtils.isEmpty(personRechargeText)) {
                refreshTitleText()
            }

            val s = "<font color='#333333'>" + APP.getAppContext().resources.getString(R.string.retain_person_text) + "</font> <font color='#FF5050'> " + StringUtils.normalize(
                personRechargeText
            )
                .toString() + "</font>"
            binding.tvChargeTitle.text = Html.fromHtml(s)
            startCountDown(countDownNum * 1000)
        } else {
            refreshTitleText()
        }
    }

    /**
     * The chapterId parameter is not read here; clicks use the view's own chapterId field.
     * bindCoupon must run before updatePriceText and setDeletePrice because both read the pending
     * amount it sets. updateRetainPrize runs last and may replace the title and start the
     * countdown.
     */
    fun bindFeeResult(feeResult: FeeResultBean, chapterId: Int) {
        SPHelperTemp.getInstance().setBoolean("key_is_show_fee_view_in_read", true)
        val reading = readingState
        if (reading != null) {

            reading.bindViews(binding, activityTxt, viewModel)
            bindFeeState(reading, feeResult.isNeedRecharge.not())
            setBgAndTextColor(reading)
        }

        bindCoupon(feeResult)
        updatePriceText()

        setDeletePrice(feeResult.fee_info)
        setBalance(feeResult.fee_info)
        bindCheckBoxAndButton()
        binding.nsvContainer.setOnScrollChangeListener {
                v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            // no-op
        }
        updateRetainPrize()

    }

    /**
     * Ticks once per second and shows the remaining time in parentheses. It holds a strong
     * reference to the view until it finishes.
     */
    class FeeCountDownTimer(
        private val millisInFuture: Long,
        private val feeView: FeeViewInRead,

        ) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            feeView.binding.rechargeCountdown.visibility = View.VISIBLE
            val re_second = "(" + Util.getCountdownTimeText(millisUntilFinished) + ")"
            feeView.binding.rechargeCountdown.text = re_second
        }

        override fun onFinish() {
            LOG.E("retain", "FeeViewInRead onFinish()")
            // The title is restored only when the reader activity is still the current one. The
            // restore repeats refreshTitleText's title logic without rebinding the fee state.
            if (APP.getCurrActivity() == feeView.activityTxt) {
                feeView.binding.rechargeCountdown.visibility = View.GONE
                feeView.binding.rechargeCountdown.visibility = View.GONE
                val prizeList = QuameVoManager.bookItems(16)
                if (!(prizeList.isNullOrEmpty())) {
                    if (prizeList.get(0).title != null) {
                        feeView.binding.tvChargeTitle.text = Html.fromHtml(
                            ("<font color='#372D2C'>" + QuameVoManager.bookItems(16)
                                ?.get(0)!!.title + "</font> <font color='#FF7373'> " + QuameVoManager.bookItems(
                                16
                            )
                                ?.get(0)!!.sub_title)
                                    + "</font>"
                        )
                    } else {
                        feeView.binding.tvChargeTitle.setText(APP.getResources().getText(R.string.label_recharge_amount));
                    }
                } else {
                    feeView.binding.tvChargeTitle.setText(APP.getResources().getText(R.string.label_recharge_amount));
                }
            }
        }
    }

    override fun onPageChanged(curPage: Int, total: Int) {
        readingState?.onPageChanged(curPage, total)
    }

    override fun clear() {
        readingState?.clear()
    }

    /**
     * Recolors first, then rebinds from the ReadOrder's result, which recolors again. Nothing is
     * rebound when there is no result, and bindFeeResult does not read the second argument.
     */
    override fun refresh() {
        val reading = readingState
        if (reading != null) {
            setBgAndTextColor(reading)
        }
        val bean = getReadOrder()?.getFeeResult()
        if (bean != null) {
            bindFeeResult(bean, getBookId()?.toInt() ?: 0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isBusRegistered) {
            EventBusHelper.register(this)
            isBusRegistered = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isBusRegistered) {
            EventBusHelper.unregister(this)
            isBusRegistered = false
        }
    }

    /**
     * Every touch reaches the FeeState before normal dispatch, and the state's handling does not
     * change the returned value.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        readingState?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Does nothing without a fee result. The coupon key comes from the result bean, not from
     * viewModel.couponKey.
     */
    fun requestOrder() {
        val feeResultBean = getFeeResultBean()
        if (feeResultBean == null) {
            return
        }
        feeHtmlHelper?.requestOrder(
            activityTxt.book?.bookItem, chapterId, false, feeResultBean.getCouponKey(), feeResultBean
        )
    }

    fun getFeeResultBean(): FeeResultBean? {
        return (readOrder)?.getFeeResult()
    }

    /**
     * The field is set here and nothing in this class clears it, so only the first call creates a
     * timer. Later calls just log and return.
     */
    private fun startCountDown(l: Long) {
        if (countDownTimer != null) {
            LOG.E("retain", "FeeViewInread countDownTimer != null");
            return
        }
        LOG.E("retain", "FeeViewInread createTimer()");
        this.countDownTimer = FeeCountDownTimer(l, this@FeeViewInRead)
        countDownTimer!!.start()
    }

    /**
     * The pay split is filled in only for button 1. Vouchers cover up to the pending amount and
     * coins cover the rest. With a pending amount of 30 and a voucher balance of 20, vouchers pay
     * 20 and coins pay 10. With 15 against 20, vouchers pay 15 and coins pay 0.
     */
    fun reportClickBlock(button: Int) {
        val feeResultBean = getFeeResultBean() ?: return
        // The file extension falls back to "none" when there is no helper, no book info or no
        // extension.
        val fileExt = FILE.getExt(feeHtmlHelper?.getBookInfo()?.getFilePath()) ?: "none"
        val bookId = feeResultBean.fee_info.book_id
        val title = feeResultBean.fee_info.book_name
        val filter = FromPageUtils.INSTANCE.getBookType(feeResultBean.fee_info.book_id)
        val block = ClickReadPageChargeBlock(bookId, title, filter, fileExt)
        val iconsPrice = viewModel.getPendingAmount()
        block.icoins_price = iconsPrice.toString()
        block.chapter = feeResultBean.fee_info.chapter_name
        block.cid = chapterId.toString()
        if (feeResultBean.voucher_list != null && feeResultBean.voucher_list.isNotEmpty()) {
            block.coupon_name = feeResultBean.voucher_list[0].discountText
        }
        block.icoins_balance = feeResultBean.fee_info.coin_balance.toString()
        block.ivouchers_balance = feeResultBean.fee_info.vouchers_balance.toString()
        if (button == 1) {
            block.ivouchers_pay_amount = (
                if (iconsPrice < feeResultBean.fee_info.vouchers_balance) iconsPrice.toString()
                else feeResultBean.fee_info.vouchers_balance.toString()
            )
            block.icoins_pay_amount = (
                if (viewModel.getPendingAmount() < feeResultBean.fee_info.vouchers_balance) "0"
                else (viewModel.getPendingAmount() - feeResultBean.fee_info.vouchers_balance).toString()
            )
        }
        block.button = FromPageUtils.INSTANCE.getPayButtonText(button)
        block.is_auto_buy = binding.cbAuto.isChecked
        FromPageUtils.INSTANCE.fillFromIntent(block, activityTxt.intent)
        StatisticsTracker.track(block)
    }

    /**
     * Returns a JSON array with five entries, ordered "1" to "5", only when a recharge is needed.
     * The action and batch entries are marked as buttons. In every other case it returns an empty
     * array.
     */
    fun getViewContents(): String {
        val s = JSONArray()
        getFeeResultBean()?.let {
            if (it.isNeedRecharge == true) {
                with(binding) {
                    val title =
                        tvPrice.text.toString() + " " + tvPriceValue.text.toString() + " " + tvDeletePrice.text.toString() + " " + if (tvCoupon.visibility == View.VISIBLE) tvCoupon.text.toString() else ""
                    val sent = tvBalance.text.toString()
                    val body = btnAction.text.toString()
                    val actionBar = btnBatch.text.toString()
                    val toolbarActions = tvAutoBuy.text.toString()
                    s.put(FromPageUtils.INSTANCE.buildContentJson(title, "1", "none", "none"))
                    s.put(FromPageUtils.INSTANCE.buildContentJson(sent, "2", "none", "none"))
                    s.put(FromPageUtils.INSTANCE.buildContentJson(body, "3", "none", "button"))
                    s.put(FromPageUtils.INSTANCE.buildContentJson(actionBar, "4", "none", "button"))
                    s.put(FromPageUtils.INSTANCE.buildContentJson(toolbarActions, "5", "none", "none"))
                }
            }
        }
        return s.toString()
    }

    private fun postActivityAndPrize() {

        LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()");
        PaymentPrizeManager.getInstance().refresh()
    }

    private fun postRetainUpdate(view: FeeViewInRead) {
        view.updateRetainPrize()
    }

    /**
     * On a successful payment while a built-in voucher id is set, it resets the title and hides
     * the retention float. It refreshes the prize manager after 6100 ms and rereads the prize
     * after 7000 ms, then saves the current time in the default time zone. The voucher id is not
     * reset, so a later success repeats this flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventPayResult");
        if (event.status == 0) {
            if (mBuiltInVoucherInstanceID > 0) {
                LOG.E("retain",
                    "onEventRetainPay "
                            + "isBuiltInVoucherInstanceID > 0");
                refreshTitleText();
                EventBusHelper.post(EventHideRetainFloat());
                LOG.E("retain",
                    "onEventRetainPay " + "initTopUpAndRechargeTitleView")
                APP.postDelayed({
                    postActivityAndPrize()
                }, 6100)

                APP.postDelayed({
                    postRetainUpdate(this)
                }, 7000)

                val simple = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val dt = simple.format(Date())

                PaymentPrizeManager.getInstance().saveTime(dt)
                LOG.E("retain",
                    "onEventRetainPayTest  " + "save simpdata: " + dt + "  userName: " + Account.getInstance().userName)
            }
        }
    }


    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onEventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "FeeviewInRead onEventRetainPay");
        mBuiltInVoucherInstanceID = event.builtInVoucherInstanceID
    }


    /**
     * A null event throws at the !!. The user info is fetched again only when isReaded is true.
     */
    @Subscribe
    fun onAdEvent(event: EventReardedForFeeView?) {
        if (event!!.isReaded) {
            fetchUserInfo()
        }
    }

}
