/*
 * Shows a subscription screen in one of two modes, chosen by a launch argument: a redemption mode
 * where the user types a gift code, and a purchase mode that shows prices and starts a quick
 * payment. openRedeem sends users to login when they have no user name or token, and otherwise
 * starts this fragment with the mode flag. onViewCreated copies that flag into the view model's
 * subscribed field before initViews builds the mode-specific controls. initViews then loads
 * subscription info through the view model and either renders it with renderInfo or falls back to
 * a retry view. It also observes codeLiveData, so a redeem check result either starts payment or
 * shows a toast.
 */
package com.torbedor.read.kt.fragment

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.fee.RechargeManager
import app.sync.GooglePayManager
import navigation.FragmentStackManager
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.account.Account
import com.torbedor.iReader.account.Login.ui.LoginActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout
import com.torbedor.read.R
import com.torbedor.read.kt.model.SubscriptionInfoBody
import com.torbedor.read.kt.viewmodel.SubscriptionViewModel
import stats.Stats
import util.StringUtils
import util.DensityUtil

class FragmentSubscription : BaseSingleFragment() {
    private val viewModel by viewModels<SubscriptionViewModel>()

    companion object {
        @JvmStatic
        fun openRedeem(isRedemption: Boolean) {
            // The fragment only opens when isNullString rejects the user name and a token exists;
            // failing either check leads to the login screen instead.
            if (StringUtils.isNullString(Account.getInstance().userName)
                || !Account.getInstance().hasToken()
            ) {
                LoginActivity.launchLoginScreen()
            } else {
                val extras = Bundle()
                // This key must match the one read in onViewCreated, or the screen silently falls
                // back to purchase mode.
                extras.putBoolean("KEY_IS_REDEMPTION", isRedemption)
                FragmentStackManager.getInstance().startFragmentActivity(
                    FragmentSubscription::class.java, extras
                )
            }
        }
    }

    private fun setupTipsDesc() {
        val raw = getString(R.string.subscription_tips_desc);
        // The clickable part of the tips is enclosed in '|' markers
        val start = raw.indexOf("|");
        // After every '|' is removed, the text after the first marker shifts left by one, so end
        // is reduced by one. Example: in "See |terms| here" the markers sit at 4 and 10, and the
        // cleaned "See terms here" gets a span over 4 to 9, which covers "terms".
        val end = raw.lastIndexOf("|") - 1

        val spannable = SpannableString(
            Regex("\\|").replace(raw, "")
        );
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                FragmentSubscriptionDesc.open()
            }

            override fun updateDrawState(ds: TextPaint) {
                getContext()?.let {
                    ds.setColor(
                        ContextCompat.getColor(
                            it, R.color.md_text_color
                        )
                    );
                }
                super.updateDrawState(ds)
            }
        }

        // With no markers, start is -1 and end is -2, so setSpan throws; the catch then returns
        // before the TextView gets any text.
        try {
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val tvDesc = requireView().findViewById<TextView>(R.id.tv_subscription_tips_desc);
        tvDesc?.also {
            it.setText(spannable);
            // LinkMovementMethod is what lets taps reach the ClickableSpan, and the transparent
            // highlight keeps the pressed span from being shaded.
            it.setMovementMethod(LinkMovementMethod.getInstance());
            it.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Replaces the content with a tappable error text; tapping shows the loading dialog and asks
     * the view model to load again with the same subscribedFlag.
     */
    private fun showNetError() {
        requireView().findViewById<NestedScrollView>(R.id.nsv_container)?.isGone = true
        requireView().findViewById<TextView>(R.id.tv_net_error)?.also {
            it.isVisible = true
            it.setOnClickListener {
                APP.showLoadingDialog()
                viewModel.loadSubscription(viewModel.subscribedFlag)
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.finish()
        }

        // Only a SUCCESS status has any effect: it locks the code field and the action button on
        // the UI thread, using view?. so a destroyed view is tolerated, and it then logs and
        // reports the success event.
        GooglePayManager.getInstance()
            .setListener { result: RechargeManager.PayStatus?, s: String? ->
                if (result === RechargeManager.PayStatus.SUCCESS) {
                    APP.runOnUiThread {
                        view?.findViewById<EditText>(R.id.et_gift_code)?.isEnabled = false
                        view?.findViewById<MaterialButton>(R.id.btn_action)?.isEnabled =
                            false
                    }
                    Stats.SUCCESS_EVENT.log()
                    Stats.SUCCESS_EVENT.report()
                }
            }

        // Redemption mode: the gift code field replaces the gift code link, the button is
        // relabelled as redeem, and the price description is hidden.
        if (viewModel.subscribed) {
            requireView().findViewById<TextView>(R.id.tv_google_gift_code).isGone = true
            requireView().findViewById<EditText>(R.id.et_gift_code).also {
                it.isVisible = true
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // The button is enabled exactly when the field holds at least one character;
                    // whitespace counts as a character.
                    override fun afterTextChanged(s: Editable?) {
                        requireView().findViewById<MaterialButton>(R.id.btn_action)?.isEnabled =
                            s != null && s.isNotEmpty()
                    }
                })
                // Scrolls the container to 100dp only when it sits above that point, so it never
                // scrolls the user back up.
                val top = DensityUtil.dp2px(100)
                // Scrolls the container so that the gift code field is not hidden
                val r = Runnable {
                    if (requireView().findViewById<NestedScrollView>(R.id.nsv_container).scrollY < top) {
                        requireView().findViewById<NestedScrollView>(R.id.nsv_container)
                            .smoothScrollTo(0, top)
                    }
                }
                // The click listener is also needed, because tapping a field that already has
                // focus fires no focus change.
                it.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        r.run()
                    }
                }
                it.setOnClickListener {
                    r.run()
                }
            }

            requireView().findViewById<MaterialButton>(R.id.btn_action).also {
                // Starts disabled because the field starts empty; the text watcher enables it
                // later.
                it.isEnabled = false
                it.text = getString(R.string.subscription_btn_redeem)
            }
            requireView().findViewById<TextView>(R.id.tv_price_desc).isGone = true
        } else {
            // Purchase mode: the gift code link opens the description page, the code field is
            // hidden and the price description is shown.
            requireView().findViewById<TextView>(R.id.tv_google_gift_code).also {
                it.isVisible = true
                it.setOnClickListener {
                    FragmentSubscriptionDesc.open()
                }
            }
            requireView().findViewById<EditText>(R.id.et_gift_code).isGone = true
            requireView().findViewById<TextView>(R.id.tv_price_desc).isVisible = true
        }

        setupTipsDesc()

        // The dialog is hidden on the first emitted result; a null result means the load failed
        // and switches to the error view.
        APP.showLoadingDialog()
        viewModel.loadSubscription(viewModel.subscribedFlag)
            .observe(viewLifecycleOwner, Observer { result ->
                APP.hideProgressDialog()
                if (result == null) {
                    showNetError()
                    return@Observer
                }
                renderInfo(result)
            })

        viewModel.codeLiveData.observe(viewLifecycleOwner, Observer {
            handleRedeemResult(it)
        })
    }

    /**
     * Fills the screen from the loaded body, undoing any earlier error view; the banner is shown
     * only when there is at least one image URL.
     */
    private fun renderInfo(body: SubscriptionInfoBody) {
        requireView().findViewById<NestedScrollView>(R.id.nsv_container)?.isVisible = true
        requireView().findViewById<TextView>(R.id.tv_net_error)?.isGone = true

        if (!body.getImageUrls().isEmpty()) {
            requireView().findViewById<BannerLayout>(R.id.banner).isVisible = true
            requireView().findViewById<BannerLayout>(R.id.banner).setDatas(body.getImageUrls())
        } else {
            requireView().findViewById<BannerLayout>(R.id.banner).isGone = true
        }

        // Redemption sends the typed code (possibly null) and fee_id to loadStatus, whose outcome
        // comes back through codeLiveData. Purchase starts a quick pay with fee_id and the amount
        // as a string.
        requireView().findViewById<MaterialButton>(R.id.btn_action)?.let {
            it.setOnClickListener {
                if (viewModel.subscribed) {
                    viewModel.loadStatus(
                        requireView().findViewById<EditText?>(R.id.et_gift_code)?.text?.toString(), body.fee_id
                    )
                } else {
                    GooglePayManager.getInstance()
                        .startQuickPay(true, body.fee_id, body.amount.toString())
                }
            }
        }


        // In redemption mode the button's enabled state is left to the text watcher, and only the
        // base price is shown, inside the redemption tip.
        if (viewModel.subscribed) {
            requireView().findViewById<TextView>(R.id.tv_origin_price)?.also {
                it.text = getString(R.string.subscription_redemption_tips, body.base_price_show)
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.btn_action)?.also {
                it.isEnabled = true
                it.text = getString(R.string.subscription_btn_price, body.price_show)
            }
            requireView().findViewById<TextView>(R.id.tv_origin_price)?.also {
                it.text = getString(R.string.subscription_tips_original_price, body.base_price_show)
                // OR-ing keeps the existing paint flags and adds strikethrough to the original
                // price.
                it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or it.getPaint().flags;
            }
            requireView().findViewById<TextView>(R.id.tv_price_desc)?.also {
                it.isVisible = true
                it.text =
                    getString(R.string.subscription_tips_price_desc,
                        body.discount,
                        body.base_price_show
                    )

            }
        }

        // These first-order labels are filled in both modes and both use body.discount.
        requireView().findViewById<TextView>(R.id.tv_subscription_first_order)?.also {
            it.text =
                getString(R.string.subscription_label_description_first_order, body.discount)
        }
        requireView().findViewById<TextView>(R.id.tv_subscription_first_order_tips)?.also {
            it.text = getString(R.string.subscription_tips_desc_first_order, body.discount)
        }
    }

    /**
     * Maps the redeem check code: 0 starts payment with the stored fee_id, amount and typed gift
     * code; 1 and 3 share one toast; 2 and 4 each have their own; any other value, including null,
     * shows the generic error.
     */
    private fun handleRedeemResult(result: Int?) {
        when (result) {
            0 -> GooglePayManager.getInstance().startPay(
                true, viewModel.subscriptionInfo?.fee_id, viewModel.subscriptionInfo?.amount.toString(),
                requireView().findViewById<EditText?>(R.id.et_gift_code)?.text?.toString()
            )

            2 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_2)
            }

            1, 3 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_1)
            }

            4 -> {
                APP.showToast(R.string.subscription_redeem_error_tips_3)
            }

            else -> APP.showToast(R.string.subscription_redeem_error_tips)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_subscription, container, false)
        return rootView;
    }

    /**
     * Hides the loading dialog 3000 ms after every resume, whether or not the load has finished.
     */
    override fun onResume() {
        super.onResume()
        APP.runDelayed(3000L) {
            APP.hideProgressDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as false (purchase mode); this must run before initViews,
        // which branches on subscribed.
        viewModel.subscribed = (
            arguments?.getBoolean(
                "KEY_IS_REDEMPTION", false
            ) == true
        )
        initViews()
    }
}
