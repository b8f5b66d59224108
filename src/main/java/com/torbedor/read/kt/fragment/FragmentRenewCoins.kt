/*
 * Shows the renew-coins subscription screen and lets the user buy a plan, change plans and turn a
 * push switch on or off. After the view is created it shows a loading dialog and observes the view
 * model's data. A null result shows a retry prompt. Otherwise renderBody builds either a list of
 * offers, when the user has no renewal info, or a subscribed card plus a change-plan card. Pay
 * results arrive from the event bus and go to the view model. The push switch is shared between
 * renderSubscribed and onResume, and a view tag stops code-driven toggles from being reported to
 * the server.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.tencent.mmkv.MMKV
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.ui.extension.view.ZYSwitch
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentSubscribeV2Binding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemChangePlanBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemSubscribedBinding
import com.torbedor.read.databinding.FragmentSubscribeV2ItemUnsubscribeBinding
import com.torbedor.read.kt.model.EventPayResult
import com.torbedor.read.kt.model.RenewCoinV2
import com.torbedor.read.kt.model.RenewCoinsBody
import com.torbedor.read.kt.viewmodel.RenewCoinsViewModel
import util.StringUtil
import anim.ColorEvaluator
import util.DensityUtil
import event.EventBusHelper
import navigation.FragmentLauncher
import app.sync.GooglePayManager
import push.PushNotification
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmStatic

class FragmentRenewCoins : BaseSingleFragment() {

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var binding: FragmentSubscribeV2Binding
    private val viewModel: RenewCoinsViewModel by viewModels()
    /**
     * Stays null until a subscribed card is rendered, so onResume does nothing on screens with no
     * such card.
     */
    private var pushSwitch: ZYSwitch? = null
    /**
     * Under "KEY_PUSH_SWITCH_BIG_BUNDLE", -1 is the read default when nothing is stored, and the
     * switch listener writes 1 for on or 0 for off.
     */
    private val pushStorage: MMKV? = MMKV.mmkvWithID("push")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscribeV2Binding.inflate(inflater)
        // Makes the container at least one display height below its top padding.
        binding.clContainer.minHeight = DeviceInfor.DisplayHeight() + binding.clContainer.paddingTop
        rootView = binding.getRoot()
        // Paired with the unregister in onDestroy; while registered, EventPayResult posts reach
        // onEventPayCallback.
        EventBusHelper.register(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onEventPayCallback(event: EventPayResult) {
        viewModel.onPayResult(event)
    }

    override fun onResume() {
        super.onResume()
        if (pushSwitch != null) {
            // refresh the switch without reporting the change to the server
            pushSwitch!!.setTag(R.id.tag_is_report_to_server, false)
            // The switch shows on only when system notifications are enabled and the stored value
            // is 1; a missing value reads as -1, so it shows off.
            val isOpen = PushNotification.isEnabled()
                    && (pushStorage?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 1)
            pushSwitch!!.setChecked(isOpen)
            pushSwitch!!.setTag(R.id.tag_is_report_to_server, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Hidden inside the observer after every emission, whether the body is null or not.
        APP.showLoadingDialog()
        // Observed with viewLifecycleOwner, so callbacks stop when the view is destroyed; a
        // retry's result comes back through this same observer.
        viewModel.getRenewCoinsData().observe(viewLifecycleOwner) { body ->
            if (body == null) {
                showRetryButton()
            } else {
                renderBody(body)
            }
            APP.hideProgressDialog()
        }
    }

    private fun setupListeners() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        setupTitleScroll()
    }

    private fun setupTitleScroll() {
        // mutate() gives this background its own drawable state, so changing alpha does not change
        // other users of the same resource; it starts fully transparent.
        val titleContainerDrawable = binding.flTitleContainer.background.mutate()
        titleContainerDrawable.alpha = 0
        val argbEvaluator = ColorEvaluator.getInstance()
        // The fade finishes over this scroll distance of 88dp, converted to pixels.
        val screenHeight = DensityUtil.dp2px(88)
        val startColor = APP.getColor(R.color.public_white)
        val endColor = APP.getColor(R.color.public_black)
        // fade in the title background and shift the title colors while scrolling
        binding.nsvContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val rate = (scrollY.toFloat() / screenHeight.toFloat()).coerceAtMost(
                    1.0f
                )
                val alpha = (255 * rate).toInt()
                titleContainerDrawable.alpha = alpha
                val textColor = argbEvaluator.evaluate(
                    rate, startColor, endColor
                ) as Int
                binding.tvTitle.setTextColor(textColor)
                binding.ivBack.setColorFilter(textColor)
            }
        )
    }

    private fun onBackClicked(view: View) {
        activity?.finish()
    }

    private fun showRetryButton() {
        binding.tvNetError.visibility = View.VISIBLE
        // The retry prompt stays visible while reloading; only a successful renderBody hides it
        // again.
        binding.tvNetError.setOnClickListener { onRetryClicked(it) }
    }

    private fun onRetryClicked(view: View) {
        viewModel.loadRenewCoins()
    }

    private fun renderBody(body: RenewCoinsBody) {
        binding.tvNetError.visibility = View.GONE
        binding.tvLabelNote.visibility = View.VISIBLE
        // Clearing first means each new emission replaces the cards instead of adding to them.
        binding.llContainer.removeAllViews()

        val viewModel = viewModel
        // A null userRenewInfo means the user has no current renewal, so the purchase offers are
        // shown; otherwise the subscribed and change-plan cards are shown.
        if (body.userRenewInfo == null) {
            renderUserInfo(body, viewModel.getTopDiscount())
        } else {
            renderRenewCoins(
                body, viewModel.getSubscribedRenewCoin(), viewModel.getChangePlanRenewCoin()
            )
        }

        binding.tvDescNotes.text = APP.getString(
            R.string.subscribe_desc_notes,
            viewModel.getFirstNoteValue(), viewModel.getSecondNoteValue(),
            viewModel.getThirdNoteValue(), viewModel.getFourthNoteValue(),
            viewModel.getFifthNoteValue()
        )

        // Posted so the scroll to the top runs after the new cards are added.
        APP.post {
            binding.nsvContainer.smoothScrollTo(0, 0)
        }
    }

    private fun renderUserInfo(body: RenewCoinsBody, discount: Int) {
        binding.gpTop.visibility = View.VISIBLE
        binding.tvNick.text = APP.getString(
            R.string.subscribe_hi_nick, body.userInfo.nick)
        binding.tvDescDiscountTop.text = APP.getString(
            R.string.subscribe_desc_discount_top, discount)

        body.renewCoinList?.let {
            it.forEach { renewCoin ->
                val item = FragmentSubscribeV2ItemUnsubscribeBinding.inflate(
                    getLayoutInflater(), binding.llContainer, false)
                // Type 0 is treated as weekly and 1 as monthly; any other type only gets a
                // weekly-format price, with no icon, original price or pack rule set.
                when (renewCoin.productType) {
                    0 -> {
                        item.iconImage.setImageResource(R.drawable.icon_subscribe_weekly)
                        item.priceText.text = APP.getString(
                            R.string.subscribe_price_per_week, renewCoin.showAmount)
                        item.originalPriceText.text = APP.getString(
                            R.string.subscribe_price_per_week, renewCoin.baseShowAmount ?: "")
                        item.packRuleText.text = APP.getString(
                            R.string.subscribe_desc_pack_rule_weekly,
                            renewCoin.discount.toString(), renewCoin.baseShowAmount)
                    }
                    1 -> {
                        item.iconImage.setImageResource(R.drawable.icon_subscribe_monthly)
                        item.priceText.text = APP.getString(
                            R.string.subscribe_price_per_monthly, renewCoin.showAmount)
                        item.originalPriceText.text = APP.getString(
                            R.string.subscribe_price_per_monthly, renewCoin.baseShowAmount ?: "")
                        item.packRuleText.text = APP.getString(
                            R.string.subscribe_desc_pack_rule_monthly,
                            renewCoin.discount.toString(), renewCoin.baseShowAmount)
                    }
                    else -> {
                        item.priceText.text = APP.getString(
                            R.string.subscribe_price_per_week, renewCoin.showAmount)
                    }
                }
                // The struck-through original price is hidden when it matches the shown price, for
                // example when both are the same string.
                item.originalPriceText.visibility =
                    if (renewCoin.showAmount == renewCoin.baseShowAmount) View.GONE
                    else View.VISIBLE
                // OR keeps the paint's existing flags and adds strike-through.
                item.originalPriceText.paint.setFlags(
                    item.originalPriceText.paint.getFlags()
                            or Paint.STRIKE_THRU_TEXT_FLAG)
                item.bundleText.text = APP.getString(
                    R.string.subscribe_bundle_value, renewCoin.showTotalGiftAmount)
                item.coinsText.text = APP.getString(
                    R.string.subscribe_desc_coins, renewCoin.showCurrentGiftAmount)
                item.vouchersText.text = APP.getString(
                    R.string.subscribe_desc_vouchers, renewCoin.showEverydayGiftAmount)
                // Tapping anywhere on the item starts the purchase; the outcome returns later as
                // an EventPayResult.
                item.rootItem.setOnClickListener { onSubscribeClicked(renewCoin, it) }
                binding.llContainer.addView(item.root)
            }
        }
    }

    private fun onSubscribeClicked(v: RenewCoinV2, view: View) {
        GooglePayManager.getInstance()
            .subscribe(true, v.feeId, v.actualDolar.toString())
    }

    private fun renderRenewCoins(
        body: RenewCoinsBody,
        subscribed: RenewCoinV2?,
        changePlan: RenewCoinV2?
    ) {
        // Hides the greeting and discount header used only in the offers layout.
        binding.gpTop.visibility = View.GONE
        // The subscribed card is added to llContainer before the change-plan card, so it appears
        // above it.
        renderSubscribed(subscribed, body)
        renderChangePlan(changePlan)
    }

    private fun renderSubscribed(v: RenewCoinV2?, body: RenewCoinsBody) {
        if (v != null) {
            val item = FragmentSubscribeV2ItemSubscribedBinding.inflate(
                getLayoutInflater(), binding.llContainer, false)
            when (v.productType) {
                0 -> {
                    item.iconImage.setImageResource(R.drawable.icon_subscribe_weekly)
                }
                1 -> {
                    item.iconImage.setImageResource(R.drawable.icon_subscribe_monthly)
                }
            }
            item.coinsText.text = v.showCurrentGiftAmount.toString() +
                " " + APP.getString(R.string.icoins)
            item.receiveOnText.text = APP.getString(
                R.string.subscribe_receive_on,
                body.userRenewInfo?.buyTimeShow ?: ""
            )
            item.vouchersText.text = v.showEverydayGiftAmount.toString() +
                " " + APP.getString(R.string.fee_vouchers)
            item.expireTimeText.text = APP.getString(
                R.string.subscribe_expire_time,
                body.userRenewInfo?.expireTimeShow ?: ""
            )
            // Kept so onResume can resync the switch after the user returns from system settings.
            pushSwitch = item.switchView
            var isOpen = PushNotification.isEnabled()
            var storeValue = pushStorage?.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1)
            // no stored choice yet: turn the push switch on by default
            if (storeValue == -1) {
                storeValue = 1
                pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", true)
                viewModel.reportPushSwitch(true)
            }
            // The old listener is removed so the initial setChecked below does not trigger it.
            pushSwitch!!.setOnCheckedChangeListener(null)
            // The tag is set to true so later user toggles are reported to the server.
            pushSwitch!!.setTag(R.id.tag_is_report_to_server, true)
            // Example: with notifications enabled and storeValue 1, the switch starts on; if
            // either condition is false, it starts off.
            isOpen = isOpen && (storeValue == 1)
            pushSwitch!!.setChecked(isOpen)
            // When notifications are enabled, the stored value follows the toggle. When they are
            // disabled, 1 is stored and settings open for user toggles, so onResume shows the
            // switch on after the user grants permission.
            pushSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
                val isReportToServer =
                    buttonView.getTag(R.id.tag_is_report_to_server)
                // A missing or non-Boolean tag counts as false, so nothing is reported and
                // settings do not open.
                val isEnable = (isReportToServer is Boolean) && isReportToServer
                if (PushNotification.isEnabled()) {
                    pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", if (isChecked) 1 else 0)
                } else {
                    pushStorage?.encode("KEY_PUSH_SWITCH_BIG_BUNDLE", 1)
                    if (isEnable) PushNotification.openSettings(getActivity())
                }
                if (isEnable) {
                    viewModel.reportPushSwitch(isChecked)
                }
                // Posted so a toggle made with the tag set to false is suppressed only once, and
                // the next change is reported again.
                APP.post { buttonView.setTag(R.id.tag_is_report_to_server, true) }
            }
            binding.llContainer.addView(item.root)
        }
    }

    private fun renderChangePlan(v: RenewCoinV2?) {
        if (v != null) {
            val item = FragmentSubscribeV2ItemChangePlanBinding.inflate(
                getLayoutInflater(), binding.llContainer, false)
            when (v.productType) {
                0 -> {
                    item.iconImage.setImageResource(R.drawable.icon_subscribe_weekly)
                    item.priceText.text = APP.getString(
                        R.string.subscribe_price_per_week, v.showAmount)
                }
                1 -> {
                    item.iconImage.setImageResource(R.drawable.icon_subscribe_monthly)
                    item.priceText.text = APP.getString(
                        R.string.subscribe_price_per_monthly, v.showAmount)
                }
            }
            item.coinsText.text = APP.getString(
                R.string.subscribe_desc_coins, v.showCurrentGiftAmount)
            item.vouchersText.text = APP.getString(
                R.string.subscribe_desc_vouchers, v.showEverydayGiftAmount)
            // Only the price text is clickable on this card, not the whole item.
            item.priceText.setOnClickListener { onChangePlanClicked(v, it) }
            binding.llContainer.addView(item.root)
        }
    }

    private fun onChangePlanClicked(info: RenewCoinV2, view: View) {
        // Passes the plan's feeId and its actualDolar value as a string to the change-plan flow.
        GooglePayManager.getInstance().changePlan(
            info.feeId, info.actualDolar.toString())
    }

    companion object {
        @JvmStatic
        fun launch() {
            // A null or empty user name, as judged by StringUtil, or a missing token sends the
            // user to login instead, and the screen is not opened.
            if (StringUtil.isNullString(Account.getInstance().getUserName())
                || !Account.getInstance().hasToken()) {
                LoginActivity.launchLoginScreen()
                return
            }
            FragmentLauncher.getInstance().start(
                FragmentRenewCoins::class.java, null)
        }
    }

}
