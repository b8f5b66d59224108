/*
 * Drives a recharge screen. Intent extras set the voucher and the entry source, then the
 * FeeViewModel LiveData chain runs from the payment-way list to the selected way to the price-gear
 * list, and each callback re-renders the part it owns. Gear rows are inflated into a
 * Flow-referenced container and one of them is marked default. Clicks then move selectedIndex, the
 * voucher-card row and the total text, which currentChargeBean, currentVoucherId and
 * getVoucherDiscount read back at pay time. A delayed server prize lookup and the QuameVoManager
 * items switch the bottom area between a plain top-up button and an activity layout with a
 * countdown, while EventBus events and a retention popup on back refresh or intercept this state.
 */
package com.torbedor.read.kt.topup

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.ContextCompat

import api.ActivityRepository
import api.NewbieHelper

import app.banner.invite.Banner

import event.EventBusHelper

import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Entrance.Online
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.feedback.ActivityFeedBack
import com.torbedor.iReader.nativeBookStore.model.ChargeBean
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActTopUpBinding
import com.torbedor.read.databinding.GoogleChargeLayoutItemBinding
import com.torbedor.read.kt.model.ActivityPrizeInfo
import com.torbedor.read.kt.model.EventCompleteTaskLimit
import com.torbedor.read.kt.model.EventFristChargeHideFloat
import com.torbedor.read.kt.model.EventHideRetainFloat
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove
import com.torbedor.read.kt.model.EventNewUserRechargeActivity
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.EventRetainPay
import com.torbedor.read.kt.model.ReceivePrize
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.statistic.model.ClickRechargeEndButtonEventModel
import com.torbedor.read.kt.statistic.model.EnterRechargeEventModel
import com.torbedor.read.kt.statistic.model.RetainRechargeShowEventModel
import com.torbedor.read.kt.statistic.model.ShowPayEvent
import com.torbedor.read.kt.statistic.model.ShowPersonalRechargeGearLimitEventModel
import com.torbedor.read.kt.statistic.model.tech.tracePayEvent
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel

import util.DensityUtil

import api.ActivityApi
import quamevo.QuameVoManager

import app.invitation.InvitationController

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import app.region.LanguageUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import app.popup.QuestionnaireDialog

import popup.ExpireRetentionPopup
import popup.PaymentPrizeManager

import app.recharge.PayFlow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


import app.reader.session.EventTracker

import util.StringUtil

/**
 * 充值页
 */
class ActivityRechargeIntermediate : FragmentActivityBase() {

    /**
     * Inflated in onCreate before initIntentData runs, so every observer and callback set up there
     * can reach the views; setBinding can replace it.
     */
    private lateinit var binding: ActTopUpBinding

    /**
     * Payment ways from the last non-empty way-list load; also pushed into
     * ShowPayEvent.rechargeList on a resume that follows a pause.
     */
    private var wayList: List<RechargeWayWrapV2>? = null
    /**
     * Gears of the current way as last loaded; selectedIndex indexes into it, and
     * currentChargeBean returns null while it is null or empty.
     */
    private var chargeItems: List<ChargeBean>? = null
    /**
     * Kept in step with eventPoster.rechargeWay through setSelectedWay; its way name is reported
     * as recharge_type on the pay click.
     */
    private var selectedWay: RechargeWayWrapV2? = null

    /**
     * Set after a successful EventPayResult; while it is false and QuestionnaireDialog.submitted
     * is true, finish shows the questionnaire instead of closing.
     */
    private var paymentDone = false
    /**
     * Becomes true on the first onPause and is never reset here, so every later onResume repeats
     * the show reports and the banner display.
     */
    private var paused = false
    /**
     * Gate for the retention popup in handleBackPress. A retention payment or either popup button
     * clears it, and after that back simply finishes.
     */
    private var popupEnabled = true

    /**
     * -1 until a gear is clicked or markDefaultSelected resolves one; from then on
     * markDefaultSelected reuses this position when the list reloads.
     */
    private var defaultIndex = -1
    /**
     * Position of the chosen gear in chargeItems; reset to 0 on every gear load, then moved by
     * rendering and by row clicks.
     */
    private var selectedIndex = 0

    /**
     * Carries the chosen way, the gear and this activity into startPay, and queries pending
     * third-party orders on each resume.
     */
    private val eventPoster = PayFlow()

    /**
     * Bottom-area timer driven by the prize countdown; onDestroy cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Most recently started gear timer; all gear timers are also kept in textCountDownTimers so
     * they can be cancelled together.
     */
    private var textCountDownTimer: CountDownTimer? = null
    /**
     * Every running gear timer; renderChargeList and onDestroy cancel and clear the list, so
     * timers from an earlier render stop before their rows are removed.
     */
    private val textCountDownTimers = mutableListOf<CountDownTimer>()
    /**
     * Request body of pending gear countdowns built by readCountDown; also exposed through a
     * getter and a setter.
     */
    private var countdownArray = JSONArray()

    /* ===================== 跳转来源 ===================== */
    private var orderFrom: String? = null

    /**
     * Voucher passed in the intent, 0 meaning none; together with the price and the limit it
     * overrides each gear's own voucher data.
     */
    private var useVoucherId = 0
    /**
     * Discount rate from the intent. It is multiplied by 100 for the percentage shown and by the
     * gear's coins for the extra vouchers; any value above 0 takes priority over the gear's own
     * voucher rate.
     */
    private var useVoucherPrice = 0f
    /**
     * Price threshold: the intent voucher applies only to gears whose mDoloar is strictly greater
     * than this value.
     */
    private var voucherLimitValue = 0f

    /**
     * Activity-scoped view model that owns the way list, the selected way and the gear LiveData
     * observed in initIntentData.
     */
    val viewModel: FeeViewModel<RechargeListBean> by viewModels()

    /**
     * Non-null once the prize lookup returns a prize; it switches back handling, exposure tracking
     * and the click tracking to the activity variant.
     */
    private var receivePrize: ReceivePrize? = null
    /**
     * Created at most once per activity, by the first qualifying back press in handleBackPress.
     */
    private var retainPopup: ExpireRetentionPopup? = null
    /**
     * Title and subtitle of the first QuameVoManager item read by refreshBanner; reported on
     * resume when no prize is present.
     */
    private var bannerText: String = ""
    /**
     * Id of that same item; sent as the popup id in show and click events when no prize is
     * present.
     */
    private var bannerId = 0
    /**
     * Stays null when APP.rechargeBannerClosed was already true at creation, so every use goes
     * through a safe call.
     */
    private var bannerController: InvitationController? = null

    /**
     * Set from EventRetainPay. A value above 0 makes a successful payment run the retention
     * follow-up, and a value of 0 lets refreshBanner skip its work while the prize countdown is
     * shown.
     */
    private var voucherInstanceId: Int = 0

    /**
     * Set by the popup's confirm button, so dismissing the popup afterwards does not finish the
     * activity.
     */
    private var exitHandled = false


    /**
     * Uses EventBus's default posting thread mode, so it runs on whichever thread posts the event;
     * it only records the built-in voucher instance for onEventPayResult.
     */
    @Subscribe
    fun EventRetainPay(event: EventRetainPay) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventRetainPay")
        voucherInstanceId = event.builtInVoucherInstanceID
    }

    /**
     * Reads the entry extras and hooks the three observers in way, selected-way, gear order. It
     * then starts the first load and schedules the prize lookup after a delay derived from the
     * saved payment time.
     */
    fun initIntentData() {
        intent?.let {
            orderFrom = it.getStringExtra("order_from")
            it.extras?.let { bundle ->
                useVoucherId = bundle.getInt("use_voucher_id", 0)
                useVoucherPrice = bundle.getFloat("use_voucher_price", 0f)
                voucherLimitValue = bundle.getFloat("voucher_limit_value", 0f)
            }
        }
        // Missing and blank sources are stored the same way, so later reads of orderFrom never see
        // null.
        if (orderFrom.isNullOrBlank()) {
            orderFrom = "none"
        }
        // The observers are bound to this activity's lifecycle, so their callbacks arrive only
        // while it is at least started.
        viewModel.rechargeWayList.observe(this) { wrap -> onWayListLoaded(wrap) }
        viewModel.selectedWayData().observe(this) { way -> onSelectedWayChanged(way) }
        viewModel.itemLiveData.observe(this) { bean -> onChargeListLoaded(bean) }

        // Shows the progress bar and asks the view model for the ways; the result comes back
        // through onWayListLoaded.
        refreshRecharge()


        // 获取当前延迟时间
        val retainDelay = Util.getRetainDelay(PaymentPrizeManager.getInstance().getSaveTime())

        // The stored time is cleared right after it is read, so only the first opening after a
        // retention payment gets this delay; onEventPayResult writes it again.
        PaymentPrizeManager.getInstance().saveTime("")

        LOG.E("retain", "Util.getRetainDelay: $retainDelay")


        // loadActivityPrize runs after retainDelay milliseconds have passed.
        APP.postDelayed(Runnable {
            loadActivityPrize()
        }, retainDelay.toLong())
    }

    /**
     * Used by the nested timers and the listeners, which reach the views through an explicit
     * reference to this activity.
     */
    fun getBinding(): ActTopUpBinding {
        return binding
    }

    /**
     * Every touch, before any view handles it, hides the slide-up hint and stores that the hint
     * was seen.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        showUpslideTip(true)
        return super.dispatchTouchEvent(ev)
    }

    fun getCountdownArray(): JSONArray {
        return countdownArray
    }

    /**
     * Back, the title icon and the popup callbacks all end here. While the questionnaire condition
     * holds, the call is swallowed and the dialog is shown instead. Because showExitDialog clears
     * QuestionnaireDialog.submitted, the next finish closes normally.
     */
    override fun finish() {
        if (shouldShowExitDialog()) {
            showExitDialog()
            return
        }
        // Calls the superclass finish, then applies the slide-right transition.
        super@ActivityRechargeIntermediate.finish()
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    /* ===================== 发奖浮层的展示 ===================== */
    fun loadActivityPrize() {
        // Asks the server for a prize. With a prize, the activity layout replaces the top-up
        // button, a render is posted 100 ms later and the countdown starts. Without one, or when
        // the request fails, refreshBanner decides the bottom area from the QuameVoManager items.
        ActivityApi().getActivityPrize().enqueue(object : Callback<Result<ActivityPrizeInfo>> {
            override fun onResponse(
                call: Call<Result<ActivityPrizeInfo>>,
                response: Response<Result<ActivityPrizeInfo>>,
            ) {
                var personRechargeText = ""
                var activityId = 0
                var taskId = 0



                // Both the HTTP body and its inner body must be present; if either is missing, the
                // outer else restores the plain button before refreshBanner runs.
                if (response.body() != null && response.body()?.body != null) {
                    if (response.body()?.body?.receivePrize != null) {


                        getBinding().activeLayout.setVisibility(View.VISIBLE)
                        // The render runs 100 ms later and reads the response again through
                        // non-null assertions, relying on the receivePrize check above.
                        APP.getCurrHandler().postDelayed(Runnable {
                            renderActivityPrize(response, this@ActivityRechargeIntermediate)
                        }, 100)

                        getBinding().topUpButton.setVisibility(View.GONE)

                        receivePrize = response.body()?.body?.receivePrize

                        response.body()?.body?.receivePrize!!.countDownNum

                        // countDownNum is in seconds, and startCountDown receives it times 1000,
                        // so 90 becomes 90000 ms. A value of 0 or less skips the countdown and the
                        // prize text and hands over to refreshBanner with the activity layout
                        // still visible.
                        val countDown = response.body()?.body?.receivePrize!!.countDownNum
                        if (countDown <= 0) {
                            refreshBanner()
                            return
                        }

                        // Shows rechargeCountdown for a positive value; ButtonCountDown later
                        // hides it and reloads the banner and the ways.
                        startCountDown(countDown * 1000);

                        // The prize text and ids are captured for the exposure event below.
                        personRechargeText = response.body()?.body?.receivePrize!!.personRechargeText
                        response.body()?.body?.receivePrize!!.activityId
                        activityId = response.body()?.body?.receivePrize!!.activityId
                        response.body()?.body?.receivePrize!!.taskId
                        taskId = response.body()?.body?.receivePrize!!.taskId

                        LOG.E("retain", "receivePrize: " + activityId + "  taskId " + taskId + " ")


                    } else {
                        getBinding().activeLayout.setVisibility(View.GONE)
                        getBinding().topUpButton.setVisibility(View.VISIBLE)
                        LOG.E("retain", "onGoingActivity and receivePrize == null")
                    }

                    // A non-empty prize text returns before refreshBanner, so rechargeAmount keeps
                    // the prize text rather than a QuameVoManager item.
                    if (!TextUtils.isEmpty(personRechargeText)) {
                        // The plain text set here is replaced a few lines later by the styled
                        // version.
                        getBinding().rechargeAmount.setText(APP.getAppContext().resources.getString(R.string.retain_person_text) + " " + personRechargeText.trim().toString())

                        // 富文本
                        var resultText = "<font color='#333333'>" + APP.getAppContext().resources.getString(R.string.retain_person_text) + "</font>" + " " + "<font color='#FF5050'> " + personRechargeText.trim().toString() + "</font>"
                        getBinding().rechargeAmount.setText(Html.fromHtml(resultText))

                        // The tracked message is the styled text as a plain string plus the
                        // remaining time derived from countDownNum seconds.
                        var message = getBinding().rechargeAmount.getText().toString() + " " + Util.getCountdownTimeText(response.body()?.body?.receivePrize!!.countDownNum * 1000)

                        EventTracker.track(RetainRechargeShowEventModel(message, activityId.toString(), "activity"))

                        return;
                    } else {
                        // An empty prize text restores the plain button, then falls through to
                        // refreshBanner.
                        getBinding().activeLayout.setVisibility(View.GONE)
                        getBinding().topUpButton.setVisibility(View.VISIBLE)
                    }


                } else {
                    getBinding().activeLayout.setVisibility(View.GONE)
                    getBinding().topUpButton.setVisibility(View.VISIBLE)
                }
                // Reached with no prize, with an empty prize text or with a missing body.
                refreshBanner()

            }

            // A failed request falls back to the banner items, the same as a missing prize.
            override fun onFailure(call: Call<Result<ActivityPrizeInfo>>, t: Throwable) {
                refreshBanner()
                LOG.E("retain", "onFailure: $t")
            }
        })
    }

    /**
     * Order matters here. The binding must be inflated and set before initIntentData, whose
     * observers and refreshRecharge touch views, and before initBanner, which wires clicks that
     * read the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscribers can run at any time
        // the activity exists, including while it is paused.
        EventBusHelper.register(this)

        setGuestureEnable(false)
        SystemBarUtil.initMainStatusBar(this)
        binding = ActTopUpBinding.inflate(layoutInflater)

        setContentView(getBinding().getRoot())
        initIntentData()
        initBanner()
        RechargeWayListDialog.setMoreEnabled(true)
    }

    /**
     * Unregisters from EventBus first, then stops the timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // The button countdown and the gear text countdowns are cancelled here.
        textCountDownTimers.forEach { it.cancel() }
        // Clearing the list after cancelling drops the references to the finished timers and to
        // their text views.
        textCountDownTimers.clear()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Waits 3 s, then asks the controller for a new invitation, but only if the invitation banner
     * has not been closed and the activity is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInviteCloseRechargeBanner(event: EventInviteCloseRechargeBanner?) {
        mHandler?.postDelayed({
            if (!APP.rechargeBannerClosed && !isFinishing) {
                bannerController?.requestInvitation()
            }
        }, 3000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoadFloatAndBannerRemove(event: EventLoadFloatAndBannerRemove) {
        // The tag on bannerView is compared with the event id. Only an Int tag equal to that id,
        // with no invitation banner showing, hides the view.
        val tag: Any? = getBinding().bannerView.getTag()
        val id = event.id

        if (tag is Int && id == tag) {
            if (bannerController?.isBannerShowing() != true) {
                getBinding().bannerView.setVisibility(View.GONE)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNewUserRechargeActivity(event: EventNewUserRechargeActivity?) {
        showNewUserVoucher()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayResult(event: EventPayResult) {
        LOG.E("retain", "ActivityRechargeIntermediate onEventPayResult")
        if (event.status == 0) {
            QuameVoManager.removeStored(7, 18)
            QuameVoManager.removeStored(7, 17)
            // Only a payment that followed EventRetainPay with an instance id runs the retention
            // follow-up. That follow-up disables the popup, hides the retention floats, reloads
            // the prize after 6.1 s and saves the payment time for the next opening's delay.
            if (voucherInstanceId > 0) {
                popupEnabled = false
                refreshBanner()
                EventBusHelper.post(EventHideRetainFloat())

                APP.postDelayed(Runnable {
                    LOG.E("retain", "onEventRetainPay  APP.postDelay 6100 getActivityAndPrize()")
                    loadActivityPrize()
                }, 6100L)

                // This string is what initIntentData later passes to Util.getRetainDelay; the
                // pattern-only constructor formats in the device's default locale.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val formattedDate = sdf.format(Date())

                PaymentPrizeManager.getInstance().saveTime(formattedDate)
                LOG.E("retain", "onEventRetainPayTest  save simpdata: " + formattedDate + "  userName: " + Account.getInstance().getUserName())

                APP.hasRetain = false

                APP.retainList.clear()

                EventBusHelper.post(EventFristChargeHideFloat())
            }
            // After every success, the intent voucher is dropped and the screen closes without
            // animation when it was opened from a purchase entry; the gears and the banner are
            // reloaded in every case.
            paymentDone = true
            resetVoucherState()
            finishIfFromOrder()
            refreshRecharge()
            // This subscriber already runs on the main thread, so runOnUiThread executes the block
            // right away.
            runOnUiThread {
                refreshBanner()
            }
        }
    }

    /**
     * Back goes through handleBackPress so the retention popup can intercept it; the key is
     * reported as consumed either way.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Each resume re-queries third-party pay orders and logs the entry. After a previous pause it
     * also reports the gear impressions again and shows the invitation banner, then tracks the
     * prize exposure or the popup exposure.
     */
    override fun onResume() {
        super.onResume()
        eventPoster.queryThirdPayOrder()
        EventTracker.track(EnterRechargeEventModel())

        // The QuameVoManager banner is shown unless the invitation banner is currently visible;
        // once the invitation banner has been closed, it is always shown.
        if (!APP.rechargeBannerClosed) {
            if (bannerController?.isBannerShowing() != true) {
                QuameVoManager.show(7, getBinding().bannerView)
            }
        } else {
            QuameVoManager.show(7, getBinding().bannerView)
        }
        if (paused) {
            ShowPayEvent.rechargeList = wayList
            reportChargeItemsShow()
            bannerController?.showBanner()
        }

        // With a prize, the exposure uses the prize text and remaining time; without one, it uses
        // the last banner text from refreshBanner, if there is any.
        if (receivePrize != null) {
            var message = APP.getAppContext().resources.getString(R.string.retain_person_text) + " " + receivePrize?.personRechargeText + " " + Util.getCountdownTimeText(receivePrize!!.countDownNum * 1000)

            EventTracker.track(RetainRechargeShowEventModel(message, receivePrize!!.activityId.toString(), "activity"))
        } else {
            if (!TextUtils.isEmpty(bannerText)) {
                EventTracker.track(RetainRechargeShowEventModel(bannerText, bannerId.toString(), "popup"))
            }
        }

    }

    fun getWayList(): List<RechargeWayWrapV2>? {
        return wayList
    }

    /**
     * Replaces the way list that onResume reports; the way selection itself is not changed.
     */
    fun setWayList(wayList: List<RechargeWayWrapV2>?) {
        this.wayList = wayList
    }

    /**
     * Replaces the binding that every view access in this class goes through.
     */
    fun setBinding(path1: ActTopUpBinding) {
        this.binding = path1
    }

    fun getVoucherInstanceId(): Int {
        return voucherInstanceId
    }

    fun setVoucherInstanceId(voucherInstanceId: Int) {
        this.voucherInstanceId = voucherInstanceId
    }

    /**
     * readCountDown replaces this array again on the next gear render.
     */
    fun setCountdownArray(countdownArray: JSONArray) {
        this.countdownArray = countdownArray
    }

    /**
     * Read by the retention popup's dismiss listener.
     */
    fun setExitHandled(exitHandled: Boolean) {
        this.exitHandled = exitHandled
    }

    fun isExitHandled(): Boolean {
        return exitHandled
    }

    /**
     * Returns null while there are no gears; otherwise it indexes with selectedIndex, which must
     * stay below the list size.
     */
    private fun currentChargeBean(): ChargeBean? =
        chargeItems?.takeIf { it.isNotEmpty() }?.get(selectedIndex)

    /**
     * Returns 0 when the voucher box is unchecked. With an intent voucher price, the intent
     * voucher id applies only if the gear costs more than voucherLimitValue: with a limit of 4.99,
     * a 9.99 gear uses useVoucherId and a 4.99 gear uses 0. Otherwise the gear's own mUseVoucherId
     * is used, or 0 when there is no gear.
     */
    private fun currentVoucherId(): Int =
        if (!getBinding().topUpCardCheck.isSelected()) 0
        else if (useVoucherPrice > 0) (if (currentChargeBean()?.let { it.mDoloar > voucherLimitValue } == true) useVoucherId else 0)
        else currentChargeBean()?.mUseVoucherId ?: 0

    /**
     * While the newbie activity is on, shows the tip with a 16 dp icon, 6 dp padding and the bonus
     * amount formatted into the text, and switches its layout height to wrap content; otherwise
     * hides it.
     */
    private fun showNewUserVoucher() {
        if (NewbieHelper.activityStatus) {
            getBinding().newbieTip.setVisibility(View.VISIBLE)
            val drawable = ContextCompat.getDrawable(this, R.drawable.dollar_icon_with_color)
            // setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds
            // variant, draws the drawable with its existing bounds.
            drawable!!.setBounds(0, 0, resources.getDimension(R.dimen.dp_16).toInt(), resources.getDimension(R.dimen.dp_16).toInt())
            getBinding().newbieTip.setCompoundDrawables(drawable, null, null, null)
            getBinding().newbieTip.setCompoundDrawablePadding(resources.getDimension(R.dimen.dp_6).toInt())
            getBinding().newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), NewbieHelper.activityAmount))
            (getBinding().newbieTip.getLayoutParams() as ViewGroup.MarginLayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            getBinding().newbieTip.setVisibility(View.GONE)
        }
    }

    /**
     * Fills the activity layout. The first QuameVoManager item, when there is one, supplies the
     * title and subtitle and forces the activity layout visible. Otherwise the title is the
     * recharge label and a non-empty prize text becomes the subtitle.
     */
    private fun renderActivityPrize(response: Response<Result<ActivityPrizeInfo>>, this1: ActivityRechargeIntermediate) {
        val personRechargeText = response.body()!!.body!!.receivePrize!!.personRechargeText
        val list = QuameVoManager.readItems(7)
        if (list != null && !list.isEmpty()) {
            this1.getBinding().topUpButton.setVisibility(View.GONE)
            this1.getBinding().activeLayout.setVisibility(View.VISIBLE)
            this1.getBinding().rechargeName.setText(list[0].title)
            if (list[0].sub_title.length > 0) {
                this1.getBinding().rechargeFirst.setText(list[0].sub_title)
            }
            return
        }
        this1.getBinding().rechargeName.setText(APP.getAppContext().resources.getString(R.string.fee_recharge))
        if (!TextUtils.isEmpty(personRechargeText)) {
            this1.getBinding().rechargeFirst.setText(personRechargeText)
        }
    }

    /**
     * True only before a successful payment and while the questionnaire flag is set.
     */
    private fun shouldShowExitDialog(): Boolean =
        !paymentDone && QuestionnaireDialog.submitted

    /**
     * Back is stopped only for a stage-1 prize with time left and the popup still enabled. On the
     * first such press the retention popup is created, shown and the method returns; once the
     * popup exists, back finishes instead. Every other case finishes at once, though finish itself
     * may still show the questionnaire.
     */
    private fun handleBackPress() {
        if (receivePrize != null && receivePrize?.stage == 1) {
            // The remaining seconds for the task come from PaymentPrizeManager, not from
            // countDownNum.
            val number: Number = PaymentPrizeManager.getRemainingSeconds(receivePrize!!.taskId)
            var nowT = number.toLong()

            if (nowT > 0 && popupEnabled) {
                if (retainPopup == null) {
                    retainPopup = ExpireRetentionPopup(this, receivePrize!!)
                    retainPopup!!.setListener(object : ExpireRetentionPopup.Listener {

                        // Closing clears popupEnabled and then finishes, so a later back skips the
                        // popup.
                        override fun onClose() {
                            popupEnabled = false

                            finish()
                        }

                        // Confirming marks the exit as handled, so the dismiss listener below
                        // keeps the screen open.
                        override fun onConfirm() {
                            setExitHandled(true)
                            popupEnabled = false
                        }
                    })
                    // Marks the popup as shown according to popupEnabled, which is true at this
                    // point.
                    retainPopup!!.shown = popupEnabled
                    if (!retainPopup!!.isShowing()) {
                        retainPopup!!.showAtLocation(getBinding().listContainer, Gravity.CENTER, 0, 0)
                    }
                    // Set after the popup is shown; any dismissal not preceded by confirm finishes
                    // the activity.
                    retainPopup!!.setOnDismissListener {
                        if (!exitHandled) {
                            finish()
                        }
                    }

                    return
                }
                // The popup already exists from an earlier back press, so this back finishes.
                finish()
                return
            }
        }

        finish()
    }

    /**
     * Clears submitted first, so the next finish passes shouldShowExitDialog and closes.
     */
    private fun showExitDialog() {
        QuestionnaireDialog.submitted = false
        QuestionnaireDialog(this).show()
    }

    /**
     * The right-hand text opens feedback, and the back icon shares handleBackPress with the
     * hardware back key.
     */
    private fun initTitleBar() {
        binding.titleBar.setTitle(R.string.fee_recharge)
        binding.titleBar.addRightText(APP.getString(R.string.vip_question_answer_text)) {
            onFeedbackClick(this, it)
        }
        binding.titleBar.setIconOnClickListener {
            handleBackPress()
        }
    }

    /**
     * Voucher use starts checked, with the row selected and the check icon shown; clicks toggle it
     * through onVoucherCheckClick.
     */
    private fun initVoucherCheckbox() {
        getBinding().useTopupCard.setSelected(true)
        getBinding().topUpCardCheck.setSelected(true)
        getBinding().topUpCardCheck.setImageDrawable(ContextCompat.getDrawable(APP.getCurrentContext(), R.drawable.books_management_skinfont_focus))
        getBinding().useTopupCard.setOnClickListener(View.OnClickListener { this@ActivityRechargeIntermediate.onVoucherCheckClick(this@ActivityRechargeIntermediate, it) })
    }


    /**
     * The string marks its link with two '|' characters. start is the index of the first bar, and
     * end is the index of the last bar minus one, which becomes the end of the enclosed text once
     * both bars are removed. For "see |help| now" the bars sit at 4 and 9, the cleaned text is
     * "see help now", and the span from 4 to 8 covers "help". Without bars, setSpan throws and the
     * catch returns without setting any text.
     */
    private fun initReminderText() {
        val rawText = APP.getString(R.string.charge_tip_2)

        getBinding().reminder.feedBackText.apply {
            val start = rawText.indexOf("|")
            val end = rawText.lastIndexOf("|") - 1
            val span = SpannableString(rawText.replace("\\|".toRegex(), "")).apply {
                try {
                    setSpan(FeedbackSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            text = span
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * The way tabs are shown and bound only when the view model allows a charge choice.
     */
    private fun updatePaymentWayVisibility() {
        if (viewModel.shouldShowCharge()) {
            getBinding().gpPaymentWay.setVisibility(View.VISIBLE)
            getBinding().paymentTabLayout.bind(this, viewModel)
        } else {
            getBinding().gpPaymentWay.setVisibility(View.GONE)
        }
    }

    /**
     * After this reset, currentVoucherId, getVoucherDiscount and showTopUpCard fall back to each
     * gear's own voucher data.
     */
    private fun resetVoucherState() {
        useVoucherId = 0
        useVoucherPrice = 0f
        voucherLimitValue = 0f
    }

    /**
     * Screens opened from these three purchase entry points close right after a successful
     * payment, without a transition.
     */
    private fun finishIfFromOrder() {
        val source = EventTracker.getOrderFrom()

        if (source == "orderPlugin" || source == "purchasePopup" || source == "batchPurchasePopup") {
            finishNoAnim()
        }
    }

    /**
     * Reports one show event for each gear flagged as default, or a single "none" event when there
     * are no gears.
     */
    private fun reportChargeItemsShow() {
        val items = chargeItems
        if (items.isNullOrEmpty()) {
            EventTracker.track(
                ShowPayEvent.getShowPayEvent("none", "none", "recharge", null)
            )
        } else {
            for (bean in items) {
                if (bean.mDefaultSelected == 1) {
                    EventTracker.track(
                        ShowPayEvent.getShowPayEvent(
                            bean.mDoloar.toString(),
                            bean.mFeeID,
                            "recharge",
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Does nothing when no gear is selected. The source is reported as "operationAct" only when
     * the screen was entered that way, and as "recharge" otherwise. The click event carries the
     * prize data when a prize exists, or the banner text and id when it does not. Payment then
     * starts, behind a confirmation dialog while account cancellation is pending.
     */
    private fun submitRecharge() {

        val bean = currentChargeBean() ?: return
        var source = EventTracker.getOrderFrom()

        if (source != "operationAct") {
            source = "recharge"
        }
        // The way and the gear are written into eventPoster right before startPay, which itself
        // receives only the voucher id and the source.
        eventPoster.rechargeWay = selectedWay
        eventPoster.cashierItem = currentChargeBean()

        eventPoster.activity = this

        receivePrize?.let {
            val message =
                APP.getAppContext().resources.getString(R.string.retain_person_text) + " " + it.personRechargeText + " " + Util.getCountdownTimeText(
                    it.countDownNum * 1000
                )
            val eventTracker = ClickRechargeEndButtonEventModel(
                message,
                it.activityId.toString(),
                "activity"
            )
            eventTracker.pay_amount = "${bean.mDoloar}"
            eventTracker.recharge_sub_id = bean.mID
            eventTracker.icoins = "${bean.getICoins()}"
            eventTracker.ivouchers = "${bean.getIVouchers()}"
            eventTracker.recharge_type = selectedWay?.way?.name ?: "none"
            EventTracker.track(eventTracker)
        } ?: run {
            val message = binding.rechargeAmount.text.toString()
            val eventTracker =
                ClickRechargeEndButtonEventModel(message, bannerId.toString(), "popup")
            eventTracker.pay_amount = "${bean.mDoloar}"
            eventTracker.recharge_sub_id = bean.mID
            eventTracker.icoins = "${bean.getICoins()}"
            eventTracker.ivouchers = "${bean.getIVouchers()}"
            eventTracker.recharge_type = selectedWay?.way?.name ?: "none"
            EventTracker.track(eventTracker)
        }


        if (CancelAccountViewModel.isCancelPending()) {

            CancelAccountViewModel.showDialog(
                this, APP.getString(R.string.reopen_account),
                APP.getString(R.string.the_account_is_under_review_tip_by_recharge),
                APP.getString(R.string.recharge), null, object : CancelAccountViewModel.SuccessListener {
                    override fun onSuccess() {
                        // currentVoucherId is read when the user confirms, so it reflects the
                        // checkbox state at that moment.
                        eventPoster.startPay(currentVoucherId(), source, "")
                    }
                })
        } else {
            eventPoster.startPay(currentVoucherId(), source, "")
        }
    }

    /**
     * At setup, called with false, the hint stays while the stored flag is still true. When called
     * with true, on any touch, or once the flag is false, the hint is hidden and the flag is
     * stored as false.
     */
    private fun showUpslideTip(usrClick: Boolean) {
        if (SPHelperTemp.getInstance().getBoolean("show_topup_list_upslide_tip", true) && !usrClick
        ) {
            return
        }

        getBinding().iconSlideUp.setVisibility(View.GONE)
        SPHelperTemp.getInstance().setBoolean("show_topup_list_upslide_tip", false)
    }

    /**
     * Re-binds retry to refreshRecharge on every call before toggling the visibility.
     */
    private fun setNoDataVisible(visible: Boolean) {
        getBinding().noDataView.setOnRetryListener {
            refreshRecharge()
        }
        getBinding().noDataView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Called once from onCreate after initIntentData. The invitation controller is created only
     * while APP.rechargeBannerClosed is false. Its close callback records the closing and shows
     * the QuameVoManager banner in its place.
     */
    private fun initBanner() {
        initTitleBar()
        initVoucherCheckbox()
        showNewUserVoucher()
        initReminderText()
        refreshBanner()
        showUpslideTip(false)
        if (!APP.rechargeBannerClosed) {
            bannerController = InvitationController(
                this,
                getBinding().flBannerContainer,
                1
            )
            bannerController?.listener = object : Banner.Listener {
                override fun onClose() {
                    APP.rechargeBannerClosed = true
                    QuameVoManager.show(7, getBinding().bannerView)
                }

                override fun onHide() {
                    getBinding().bannerView.setVisibility(View.GONE)
                }

                override fun onShow() {
                }
            }
        }
    }

    /**
     * Skips all work while the prize countdown is showing and no retention voucher is recorded, so
     * banner items do not replace the prize view. Otherwise it hides the countdown, rewires both
     * pay buttons and disables them until a way is selected. The first QuameVoManager item then
     * picks between the top-up button and the activity layout, and the book items set the amount
     * label.
     */
    private fun refreshBanner() {
        if (voucherInstanceId == 0 && binding.rechargeCountdown.visibility == View.VISIBLE) {
            return
        }

        getBinding().iconSlideUp.setImageTintList(ColorStateList.valueOf(APP.getResColor(R.color.app_theme_color)))
        getBinding().rechargeCountdown.setVisibility(View.GONE)
        getBinding().topUpButton.setOnClickListener(View.OnClickListener { this@ActivityRechargeIntermediate.onTopUpPayClick(this@ActivityRechargeIntermediate, it) })
        getBinding().activeLayout.setOnClickListener(View.OnClickListener { this@ActivityRechargeIntermediate.onActivityPayClick(this@ActivityRechargeIntermediate, it) })
        // The buttons stay disabled until onChargeListLoaded enables them again.
        if (viewModel.selectedWayData()?.getValue() == null) {

            getBinding().activeLayout.setEnabled(false)
            getBinding().topUpButton.setEnabled(false)
        }
        val phoneGoneModels = QuameVoManager.readItems(7)

        if (phoneGoneModels == null || phoneGoneModels.isEmpty()) {
            getBinding().topUpButton.setVisibility(View.VISIBLE)
            getBinding().activeLayout.setVisibility(View.GONE)
        } else {
            getBinding().topUpButton.setVisibility(View.GONE)
            getBinding().activeLayout.setVisibility(View.VISIBLE)
            getBinding().rechargeName.setText(phoneGoneModels[0].title)
            if (phoneGoneModels.get(0).sub_title.length > 0) {
                getBinding().rechargeFirst.setText(phoneGoneModels[0].sub_title)
            } else {
                // Without a subtitle, both the subtitle and its icon are hidden.
                getBinding().rechargeFirst.setVisibility(View.GONE)
                getBinding().firstIcon.setVisibility(View.GONE)
            }

            // bannerId and bannerText are kept for the exposure event in onResume and for the
            // popup click event in submitRecharge.
            bannerId = phoneGoneModels[0].id

            val str = "<font color='#372D2C'>" + phoneGoneModels[0].title + "</font>" +
                    "<font color='#FF7373'>" + phoneGoneModels[0].sub_title + "</font>"

            bannerText = phoneGoneModels[0].title + " " + phoneGoneModels[0].sub_title

            EventTracker.track(
                RetainRechargeShowEventModel(
                    phoneGoneModels[0].title + " " + phoneGoneModels[0].sub_title,
                    bannerId.toString(),
                    "popup"
                )
            )
        }
        // Without book items, the amount label falls back to the default text.
        val bookModels = QuameVoManager.bookItems(7)
        if (bookModels == null || bookModels.isEmpty()) {
            getBinding().rechargeAmount.setText(resources.getString(R.string.label_recharge_amount))
        } else {

            val str: String =
                "<font color='#372D2C'>" + bookModels[0].title + "</font>" + "<font color='#FF7373'>" + bookModels[0].sub_title + "</font>"
            getBinding().rechargeAmount.setText(Html.fromHtml(str))

            EventTracker.track(
                RetainRechargeShowEventModel(
                    bookModels[0].title + " " + bookModels[0].sub_title,
                    bannerId.toString(),
                    "popup"
                )
            )
        }
    }

    /**
     * Passes false unchanged to loadRechargeInfo; the way list arrives in onWayListLoaded.
     */
    private fun refreshRecharge() {
        runOnUiThread {
            showProgressAndRefresh()
        }
        viewModel.loadRechargeInfo(false)
    }

    private fun showProgressAndRefresh() {
        getBinding().progressBar.setVisibility(View.VISIBLE)
    }

    /**
     * countDownNum is in milliseconds here. The label is shown only for a positive value, but the
     * timer is started either way.
     */
    private fun startCountDown(countDownNum: Long) {
        if (countDownNum > 0) {
            getBinding().rechargeCountdown.setVisibility(View.VISIBLE)
        }
        countDownTimer = ButtonCountDown(countDownNum, this)
        countDownTimer!!.start()
    }

    /**
     * Each gear timer is tracked so that the next render or onDestroy can cancel it.
     */
    private fun startTextCountDown(countDownNum: Long, textView: TextView) {
        textCountDownTimer = TextCountDown(countDownNum, textView, this)
        textCountDownTimer!!.start()
        textCountDownTimers.add(textCountDownTimer!!)
    }

    /**
     * Keeps the local field and eventPoster pointing at the same way.
     */
    private fun setSelectedWay(way: RechargeWayWrapV2?) {
        selectedWay = way
        eventPoster.rechargeWay = way
    }

    /**
     * Child 0 of the container is never a gear row. Every child after it is removed and one row
     * per gear is inflated, given a generated id and referenced by the Flow for layout. Empty
     * input instead adds a 280 dp NoDataView as the only referenced view and reports a "none" show
     * event.
     */
    private fun renderChargeList(items: List<ChargeBean>?, container: ViewGroup) {
        val flowGroup = container.findViewById<View>(R.id.flow_group)!! as Flow
        // Old gear timers are cancelled before their rows are removed.
        textCountDownTimers.forEach { it.cancel() }
        textCountDownTimers.clear()
        if (container.childCount > 1) {
            container.removeViews(1, container.childCount - 1)
        }

        if (items.isNullOrEmpty()) {
            val noDataView = NoDataView(this).apply {
                id = View.generateViewId()
                showState(ContextCompat.getDrawable(this@ActivityRechargeIntermediate, R.drawable.no_data_record)!!, APP.getString(R.string.no_data))
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(280))
            }
            container.addView(noDataView)
            flowGroup.setReferencedIds(intArrayOf(noDataView.id))
            EventTracker.track(
                ShowPayEvent.getShowPayEvent("none", "none", "recharge", null)
            )
            return
        }
        // The bottom countdown label is hidden when any gear has its own countdown, and shown when
        // none does.
        if (hasCountDown(items)) {
            getBinding().rechargeCountdown.setVisibility(View.GONE)
        } else {
            getBinding().rechargeCountdown.setVisibility(View.VISIBLE)
        }

        // Needs a selected way, because readCountDown reads its id with a non-null assertion.
        readCountDown(items)

        // Resolves the default gear before the rows are built, so the loop below can select it and
        // set selectedIndex.
        markDefaultSelected(items)
        // ids follows gear order; a row whose build throws before its id is stored leaves 0 in its
        // slot.
        val ids = IntArray(items.size)
        items.forEachIndexed { index, bean ->
            try {

                val itemBinding = GoogleChargeLayoutItemBinding.inflate(layoutInflater, container, false)
                val itemView = itemBinding.root
                val id = View.generateViewId()
                itemView.id = id
                ids[index] = id
                val tvTag = itemView.findViewById<TextView>(R.id.tv_tag)!!
                val tvLimitTag = itemView.findViewById<TextView>(R.id.tv_limit_tag)!!
                val tvCoin = itemView.findViewById<TextView>(R.id.tv_coin_num)!!
                val tv_ivouchers_num = itemView.findViewById<TextView>(R.id.tv_ivouchers_num)!!
                val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)!!
                val itemTvPriceBase = itemView.findViewById<TextView>(R.id.tv_price_base)!!


                itemView.setBackgroundResource(R.drawable.bg_selector_item_5886ff)
                tvPrice!!.setTextColor(APP.getResColor(R.color.font_gray_999))

                val layersPrice = itemView.findViewById<View>(R.id.layer_price)!!
                layersPrice.setBackgroundResource(R.drawable.bg_rect_f6_corner_bl_br_5dp)
                (layersPrice.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                    APP.getResources().getDimension(R.dimen.dp_2)
                        .toInt(), 0, APP.getResources().getDimension(R.dimen.dp_2).toInt(), APP.getResources().getDimension(R.dimen.dp_2).toInt()
                )

                // Timed gears get the limit styling and a per-row countdown of mCountDown seconds,
                // so 3600 runs for 3600000 ms. The smaller 9 sp text applies only with content
                // corner text that Util flags for reduction. The gradient limit background applies
                // only when there is no such text.
                if (bean.mCountDown > 0) {
                    val cornerStyle = bean.mCornerStyle
                    if (cornerStyle.contains("content") && StringUtil.isNotNullString(bean.mCornerContent) && Util.isReduceLimitTagSize(
                            bean.mCountDown * 1000L,
                            bean.mCornerContent
                        )
                    ) {
                        tvLimitTag!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                        tvTag!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    }
                    tvLimitTag!!.setVisibility(View.VISIBLE)
                    startTextCountDown(bean.mCountDown * 1000L, tvLimitTag)
                    itemBinding.tag.setBackgroundResource(R.drawable.bg_gradient_limit_8564_5050_lr)
                    itemView.setBackgroundResource(R.drawable.bg_selector_item_fff2df)
                    layersPrice.setBackgroundResource(R.drawable.bg_rect_f8_limit_corner_bl_br_5dp)
                    tvPrice.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
                    itemTvPriceBase.setTextColor(APP.getResColor(R.color.store_item_bar_more_color))
                    if (!bean.mCornerStyle.contains("content") || !StringUtil.isNotNullString(bean.mCornerContent)) {
                        tvLimitTag.setBackgroundResource(R.drawable.bg_gradient_limit_time_left_top_radius_f15a3d_lr)
                    }

                }

                itemView.setSelected(bean.mDefaultSelected == 1)


                LOG.E("title", "bean " + bean + " ")
                // The default gear sets selectedIndex to its position and fills the voucher-card
                // row and the total for itself.
                if (bean.mDefaultSelected == 1) {
                    selectedIndex = index
                    itemView.setSelected(true)
                    // 处理抵用券相关 UI
                    showTopUpCard(bean)
                    updateTotalText()
                    EventTracker.track(
                        ShowPayEvent.getShowPayEvent(
                            bean.mDoloar.toString(),
                            bean.mFeeID,
                            "recharge",
                            null
                        )
                    )
                } else {
                    itemView.setSelected(false)
                }

                container.addView(itemView)

                // A click stores the position in defaultIndex, so markDefaultSelected picks the
                // same position after a reload.
                itemView.setOnClickListener {
                    defaultIndex = index

                    updateSelection(it, container)
                    // 处理抵用券相关 UI
                    showTopUpCard(bean)
                    updateTotalText()
                }

                tvPrice.text = bean.mAmoutShow
                itemTvPriceBase.text = bean.mBaseAmoutShow
                itemTvPriceBase.visibility = if (StringUtil.isNullString(bean.mBaseAmoutShow)) View.GONE else View.VISIBLE
                // The base amount is drawn struck through next to the price, and it is hidden when
                // it is empty.
                itemTvPriceBase.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)

                var coinNum = bean.mCoin

                var displayVoucher = 0

                // Only the first gift counts. Its coins are added to the shown number, so 500
                // coins with a 100-coin gift shows 600, and mDisplayVoucher is shown as well. A
                // corner tag needs a base gift or a voucher in that gift plus a non-empty corner
                // style. "content" sets the tag text, and "image" adds a hot icon, padded by 2 dp
                // when text is also present.
                if (bean.mGifts != null && bean.mGifts.size > 0) {
                    val gift = bean.mGifts[0]
                    coinNum += gift.mCoin
                    displayVoucher = bean.mDisplayVoucher.toInt()
                    if ((gift.mBaseGift != 0 || gift.mVoucher != 0) && StringUtil.isNotNullString(bean.mCornerStyle)) {
                        val style = bean.mCornerStyle
                        var isText = false

                        if (style.contains("content") && StringUtil.isNotNullString(bean.mCornerContent)
                        ) {
                            isText = true
                            // 设置文字角标
                            itemBinding.tag.setVisibility(View.VISIBLE)
                            itemBinding.tag.setText(bean.mCornerContent)
                        }
                        if (bean.mCornerStyle.contains("image")) {
                            itemBinding.tag.setVisibility(View.VISIBLE)
                            val flagImage =
                                ContextCompat.getDrawable(APP.getAppContext(), R.drawable.icon_hot_white)
                            flagImage?.let {
                                tvTag!!.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                                if (isText) {
                                    tvTag.setCompoundDrawablePadding(
                                        Util.dipToPixel(
                                            APP.getAppContext(),
                                            2f
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // 设置 Coin、赠币和优惠券
                tvCoin!!.text = "$coinNum"
                if (displayVoucher > 0) {
                    tv_ivouchers_num!!.visibility = View.VISIBLE
                    val voucherText =
                        "+$displayVoucher " + APP.getString(R.string.fee_vouchers)
                    tv_ivouchers_num.text = voucherText

                } else {
                    tv_ivouchers_num!!.visibility = View.GONE
                }

                // The reported gear key joins the amount, the total coins and the vouchers with
                // localized unit labels: amount 4.99 with 600 coins and 100 vouchers gives
                // 4.99_600 plus the coin label, then _100 plus the voucher label.
                var prima_id = "${bean.mAmount}_${coinNum}${APP.getString(R.string.icoins)}_${bean.mDisplayVoucher.toInt()}${APP.getString(R.string.fee_vouchers)}"
                if (bean.mCountDown > 0) {
                    EventTracker.track(ShowPersonalRechargeGearLimitEventModel(prima_id, index, bean.mID, "time_limit"))
                } else {
                    EventTracker.track(ShowPersonalRechargeGearLimitEventModel(prima_id, index, bean.mID, "normal"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The Flow lays out exactly the ids collected above.
        flowGroup.setReferencedIds(ids)
    }

    /**
     * Returns true as soon as one gear has a positive mCountDown, and false for an empty list.
     */
    fun hasCountDown(items: List<ChargeBean>): Boolean {
        items.forEach { item ->
            if (item.mCountDown > 0) return true
        }
        return false
    }

    /**
     * Walks the rows from index 1 and selects the one whose id matches the clicked view.
     * selectedIndex is set to that index minus 1, which matches gear order only while every gear
     * produced a row.
     */
    private fun updateSelection(selectedView: View?, container: ViewGroup) {
        for (i in 1 until container.childCount) {
            val child = container.getChildAt(i)
            if (selectedView != null && child.id == selectedView.id) {
                child.setSelected(true)
                selectedIndex = i - 1
            } else {
                child.setSelected(false)
            }
        }
    }

    /**
     * Returns 0 when the gear cannot take a voucher card. Without an intent voucher, the gear's
     * own rate is used. With one, the rate applies only above the limit: with a limit of 4.99 and
     * a rate of 0.2, a 9.99 gear gets 0.2 and a 4.99 gear gets 0.
     */
    private fun getVoucherDiscount(bean: ChargeBean?): Float {
        if (bean == null || !bean.canUserTopUpCard()) {
            return 0f
        } else {
            return if (useVoucherPrice <= 0) {
                bean.mUseVoucherPrice
            } else {
                if (voucherLimitValue < bean.mDoloar) {
                    useVoucherPrice
                } else {
                    0F
                }

            }
        }
    }

    /**
     * An earlier user choice wins: the first flagged gear is cleared and the stored position,
     * capped at the last index, is flagged, so index 5 on a 3-gear list becomes 2. Otherwise the
     * server default stays, unless an intent limit exists and the default costs less than it. In
     * that case the first gear above the limit becomes default, or the last gear if none is above
     * it. With a limit of 4.99 and gears 0.99, 4.99 and 9.99 defaulting to 0.99, the 9.99 gear is
     * chosen.
     */
    private fun markDefaultSelected(items: List<ChargeBean>?) {
        if (items.isNullOrEmpty()) return
        var defaultItem: ChargeBean? = null

        for (item in items) {
            if (item.mDefaultSelected == 1) {
                defaultItem = item
                break
            }
        }

        if (defaultIndex >= 0) { // 用户选中过档位就选择用户的
            defaultItem?.mDefaultSelected = 0
            defaultIndex = defaultIndex.coerceAtMost(items.size - 1)
            items[defaultIndex].mDefaultSelected = 1
        } else {

            // indexOf gives -1 when no gear is flagged, which leaves defaultIndex unresolved
            // unless the voucher branch below picks a gear.
            defaultIndex = items.indexOf(defaultItem)
            if (voucherLimitValue <= 0) return

            if (defaultItem == null || defaultItem.mDoloar < voucherLimitValue) {
                defaultItem?.mDefaultSelected = 0
                var nextItem: ChargeBean? = null
                for (item in items) {
                    if (item.mDoloar > voucherLimitValue) {
                        nextItem = item
                        break
                    }
                }
                if (nextItem != null) {
                    nextItem.mDefaultSelected = 1
                    defaultIndex = items.indexOf(nextItem)
                } else {
                    items[items.size - 1].mDefaultSelected = 1
                    defaultIndex = items.size - 1
                }
            }
        }
    }

    /**
     * Collects gears with a running countdown and status 0 into the request array, together with
     * the current way id; any gear with status 1 posts EventCompleteTaskLimit at once. Only a
     * non-empty array is sent, an OK reply posts the same event, and failures are ignored.
     */
    private fun readCountDown(items: List<ChargeBean>) {

        countdownArray = JSONArray()
        items.forEach { item ->
            if (item.mCountDown > 0) {
                if (item.mCountDownStatus == 0) {
                    val jsonObject = JSONObject()
                    jsonObject.put("rechargeType", viewModel.selectedWayData().value!!.way.id.toString())
                    jsonObject.put("countDownKey", item.mCountDownKey)
                    jsonObject.put("chargeIterm", item.mID)
                    countdownArray.put(jsonObject)
                }
                if (item.mCountDownStatus == 1) {
                    EventBusHelper.post(EventCompleteTaskLimit());
                }
            }
        }

        if (countdownArray.length() == 0) {
            return;
        }

        ActivityRepository().getCountDownList(countdownArray.toString()).enqueue(object : Callback<Result<String>> {
            override fun onResponse(call: Call<Result<String>>, response: Response<Result<String>>) {
                var ret = response.body()
                ret?.let {
                    if (ret.isOk()) {
                        EventBusHelper.post(EventCompleteTaskLimit());
                    }
                }
            }

            override fun onFailure(call: Call<Result<String>>, t: Throwable) {
            }
        })

    }

    /**
     * With an intent voucher price and no built-in voucher on the gear, the row is shown only for
     * gears above the limit, using the intent rate. Otherwise, gears that accept cards use their
     * own rate. The tip shows the rate as a percentage and the extra vouchers: a rate of 0.1 on
     * 600 coins gives 10 and 60.
     */
    private fun showTopUpCard(bean: ChargeBean) {
        if (useVoucherPrice > 0 && bean.mBuiltInVoucherInstanceID <= 0) {
            if (bean.mDoloar <= voucherLimitValue) {
                getBinding().useTopupCard.setVisibility(View.GONE)
                return
            } else {
                getBinding().useTopupCard.setVisibility(View.VISIBLE)
                getBinding().topUpCardTip.setText(
                    Html.fromHtml(
                        String.format(
                            resources.getString(R.string.use_top_up_card_tip),
                            (useVoucherPrice * 100).toInt(),
                            (useVoucherPrice * bean.getICoins()).toInt()
                        )
                    )
                )
            }
        } else if (bean.canUserTopUpCard()) {
            getBinding().useTopupCard.setVisibility(View.VISIBLE)
            getBinding().topUpCardTip.setText(
                Html.fromHtml(
                    String.format(
                        resources.getString(R.string.use_top_up_card_tip),
                        (bean.mUseVoucherPrice * 100).toInt(),
                        (bean.mUseVoucherPrice * bean.getICoins()).toInt()
                    )
                )
            )
        } else {
            getBinding().useTopupCard.setVisibility(View.GONE)
        }
    }

    /* ===================== 数据回调 ===================== */

    private fun onWayListLoaded(wrap: RechargeWayListV2Wrap?) {
        // A null or empty list hides the progress bar and shows the no-data view. Otherwise the
        // view model picks its default way, and the first way in the list is stored locally as
        // selected.
        if (wrap == null) {
            hideProgress()
            return
        }

        val list = wrap.recharge_list
        if (list.isNullOrEmpty()) {
            hideProgress()
            return
        }

        setWayList(wrap.recharge_list)
        viewModel.selectDefaultWay()
        ShowPayEvent.rechargeList = wrap.recharge_list
        setSelectedWay(wrap.recharge_list!![0])

        updatePaymentWayVisibility()
        setNoDataVisible(false)
    }

    /**
     * Besides hiding the progress bar, this shows the no-data view with its retry action.
     */
    private fun hideProgress() {
        getBinding().progressBar.setVisibility(View.GONE)
        setNoDataVisible(true)
    }

    /**
     * Locks the pay buttons and the way tabs until the gear list for this way arrives in
     * onChargeListLoaded.
     */
    private fun onSelectedWayChanged(way: RechargeWayWrapV2?) {
        if (way == null) return
        getBinding().topUpButton.setEnabled(false)
        getBinding().activeLayout.setEnabled(false)
        getBinding().paymentTabLayout.setEnabled(false)
        setSelectedWay(way)
        requestChargeList(way.way.id)
        getBinding().paymentTabLayout.bind(viewModel)
    }

    /**
     * selectedIndex is reset before rendering, so the default gear found by renderChargeList
     * replaces it. The controls are unlocked even when the result is null.
     */
    private fun onChargeListLoaded(bean: RechargeListBean?) {
        selectedIndex = 0

        if (bean == null) {
            runCatching {
                setNoDataVisible(true)
                getBinding().progressBar.setVisibility(View.GONE)
            }
        } else {
            chargeItems = bean.items
            renderChargeList(bean.items, getBinding().chargeList)
            getBinding().progressBar.setVisibility(View.GONE)
        }

        getBinding().topUpButton.setEnabled(true)
        getBinding().activeLayout.setEnabled(true)
        getBinding().paymentTabLayout.setEnabled(true)
    }

    // 上报支付点击并发起充值
    private fun pay(bundle: ActivityRechargeIntermediate) {
        var eventMap = HashMap<String, String>()

        // With no selected way, toString on the null id stores the string "null".
        eventMap["recharge_type"] = bundle.viewModel.selectedWayData()?.value?.way?.id.toString()

        bundle.currentChargeBean()?.let {
            eventMap["inner_item_id"] = it.mID
            eventMap["outer_item_id"] = it.mFeeID
        }

        eventMap["from"] = "recharge"

        tracePayEvent("pay_click", eventMap)

        bundle.submitRecharge()
    }

    private fun onTopUpPayClick(bundle: ActivityRechargeIntermediate, view: View) {
        pay(bundle)
    }


    private fun onActivityPayClick(bundle: ActivityRechargeIntermediate, view: View) {
        pay(bundle)
    }


    /**
     * Toggles both the row and the check icon from the row's current state, then recomputes the
     * total. currentVoucherId reads topUpCardCheck at pay time.
     */
    private fun onVoucherCheckClick(bundle: ActivityRechargeIntermediate, view: View) {
        bundle.getBinding().useTopupCard.setSelected(!view.isSelected())
        bundle.getBinding().topUpCardCheck.setSelected(bundle.getBinding().useTopupCard.isSelected())
        bundle.getBinding().topUpCardCheck.setImageDrawable(if (view.isSelected) ContextCompat.getDrawable(
            APP.getCurrentContext(),
            R.drawable.books_management_skinfont_focus
        ) else null)
        bundle.updateTotalText()
    }

    /**
     * The total is the gear's coins plus its vouchers. With the card checked and a positive
     * discount, the discount times the coins is added, so 600 coins, 50 vouchers and a rate of 0.1
     * give 110 vouchers. During the newbie activity its amount is added as well.
     */
    private fun updateTotalText() {
        val bean = currentChargeBean() ?: return
        val totalStr = StringBuilder()
            .append(APP.getString(R.string.label_total)).append(": ")
            .append(bean.getICoins()).append(" ").append(APP.getString(R.string.icoins))
            .append(" + ")
        var iVouchers = bean.getIVouchers()
        if (getBinding().topUpCardCheck.isSelected() && getVoucherDiscount(bean) > 0) {
            iVouchers += (getVoucherDiscount(bean) * bean.getICoins()).toInt()
        }
        totalStr
            .append(if (NewbieHelper.activityStatus) iVouchers + NewbieHelper.activityAmount else iVouchers)
            .append(APP.getString(R.string.voucher))

        getBinding().canGet.setText(totalStr.toString())
    }

    /**
     * App language codes starting with "th-" open the in-app feedback screen; all other languages
     * open the feedback URL.
     */
    private fun onFeedbackClick(bundle: ActivityRechargeIntermediate, view: View) {
        if (LanguageUtil.getAppLanguageCode().startsWith("th-")) {
            bundle.startActivity(Intent(bundle, ActivityFeedBack::class.java))
            Util.overridePendingTransition(bundle, R.anim.push_left_in, R.anim.push_left_out)
        } else {
            Online.openUrl(URL.getFeedbackUrl(), -1, "", false)
        }
    }

    /**
     * The result comes back through itemLiveData to onChargeListLoaded.
     */
    private fun requestChargeList(type: Int) {

        getBinding().progressBar.setVisibility(View.VISIBLE)
        viewModel.loadRechargeList(type, "Organic", null)
    }

    private fun onNewUserIntentPlaceholder() {}

    /**
     * Opens the feedback screen from whichever activity APP reports as current, using the
     * slide-left transition.
     */
    class FeedbackSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(APP.getCurrActivity(), ActivityFeedBack::class.java)
            APP.getCurrActivity().startActivity(intent)
            Util.overridePendingTransition(
                APP.getCurrActivity(),
                R.anim.push_left_in,
                R.anim.push_left_out
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setColor(APP.getResColor(R.color.md_text_color))
            super.updateDrawState(ds)
        }
    }

    /**
     * Ticks every second and writes the remaining time into its label. When it ends, it hides the
     * label and reloads the gears of the selected way, which cancels all gear timers and rebuilds
     * the rows.
     */
    class TextCountDown(
        private val countDownNum: Long,
        private var textView: TextView,
        private var this1: ActivityRechargeIntermediate,
    ) : CountDownTimer(countDownNum, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val str: String = Util.getCountdownTimeText(millisUntilFinished)
            textView.setText(str)
        }

        override fun onFinish() {
            textView.setVisibility(View.GONE)
            this1.requestChargeList(this1.viewModel.selectedWayData().getValue()!!.way.id)
        }
    }

    /**
     * Shows the remaining time in parentheses on the bottom label. When it ends, it hides the
     * label, so refreshBanner no longer skips, then reloads the banner and the ways.
     */
    class ButtonCountDown(private val countDownNum: Long, private var this1: ActivityRechargeIntermediate) :
        CountDownTimer(countDownNum, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val str: String = Util.getCountdownTimeText(millisUntilFinished)
            this1.getBinding().rechargeCountdown.setText("($str)")
            return
        }

        override fun onFinish() {
            this1.getBinding().rechargeCountdown.setVisibility(View.GONE)

            // 更新ui
            this1.refreshBanner()
            this1.refreshRecharge()
            return
        }
    }
}
