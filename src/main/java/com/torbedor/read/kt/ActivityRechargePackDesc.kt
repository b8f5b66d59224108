/*
 * Shows one recharge pack from a serialized VipItem and lets the user buy it through
 * GooglePayManager. The item comes from the launch intent and falls back to the saved state.
 * onSaveInstanceState writes it back so it survives recreation. onCreate registers a pay listener
 * that returns RESULT_OK with a refresh flag, finishes the page and posts EventPackPaySuccess, and
 * onDestroy clears that listener. The bottom text turns two pipe-delimited parts of a string
 * resource into links to the legal and policy screens.
 */
package com.torbedor.read.kt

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
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat

import event.EventBusHelper
import app.sync.GooglePayManager

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.ActivityLegalProvision
import com.torbedor.iReader.app.ui.ActivityPolicy
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.EventPackPaySuccess
import com.torbedor.read.kt.model.VipItem

/**
 * 充值礼包描述页Activity
 */
class ActivityRechargePackDesc : FragmentActivityBase() {
    /**
     * Null when neither the intent nor the saved state carries an item; setupViews then leaves the
     * item fields and the subscribe button unfilled.
     */
    private var vipItem: VipItem? = null

    companion object LAUNCHER {
        const val VIP_DATA_KEY = "P_VIP_DATA"

        // 启动充值礼包描述页
        fun start() {
            // Launches from the current activity with no extras, so this path supplies no
            // VIP_DATA_KEY item; with no current activity nothing starts.
            val intent = Intent(APP.getAppContext(), ActivityRechargePackDesc::class.java)
            APP.getCurrActivity()?.startActivity(intent)
        }

    }

    /**
     * Clickable span that opens the given activity on top of the current activity with a slide-in
     * transition; one instance is made per link.
     */
    class LegalLinkSpan(private val activityClass: Class<out Activity>) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(APP.getCurrActivity(), activityClass)
            APP.getCurrActivity().startActivity(intent)
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out)
        }

        override fun updateDrawState(drawState: TextPaint) {
            drawState.color = ContextCompat.getColor(APP.getAppContext(), R.color.md_text_color)
            super.updateDrawState(drawState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate so they already hold when the base class's
        // onCreate runs.
        mIsInitBaseStatusBar = false
        mIsForceHideScreenFilter = true
        super.onCreate(savedInstanceState)
        SystemBarUtil.initMainStatusBar(this)
        setContentView(R.layout.act_recharge_pack_desc)
        vipItem = intent.getSerializableExtra(VIP_DATA_KEY) as VipItem?
        if (vipItem == null) {
            vipItem = savedInstanceState?.getSerializable(VIP_DATA_KEY) as VipItem?
        }
        // status and resultCode are not inspected: every callback closes the page with a refresh
        // result and then posts the success event.
        GooglePayManager.getInstance().setListener { status, resultCode ->
            val intent = Intent()
            intent.putExtra("shouldRefresh", true)
            setResult(Activity.RESULT_OK, intent)
            finish()


            EventBusHelper.post(EventPackPaySuccess())
        }
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the singleton's listener so it no longer calls into this destroyed activity.
        GooglePayManager.getInstance().setListener(null)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        vipItem = savedInstanceState.getSerializable(VIP_DATA_KEY) as VipItem?
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null item is saved; onRestoreInstanceState then reads null back when there
        // was none.
        vipItem?.let {
            outState.putSerializable(VIP_DATA_KEY, it)
        }
        super.onSaveInstanceState(outState)
    }


    override fun finish() {
        super.finish()
        // The exit animation runs for every way of closing, including the pay callback and both
        // close controls.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out)
    }

    fun setupViews() {
        // The close controls and the tips are wired before the null check on the item, so they
        // work even without one.
        findViewById<AppCompatImageButton>(R.id.mIbClose).setOnClickListener { finish() }
        findViewById<TextView>(R.id.mTvLater).setOnClickListener { finish() }
        setupPrivacyTips()
        val item = vipItem ?: return
        findViewById<TextView>(R.id.mTvName).text = item.name
        findViewById<TextView>(R.id.mTvSubName).text = item.sub_name
        findViewById<TextView>(R.id.mTvContent).text = item.content
        findViewById<MaterialButton>(R.id.mBtnSubscribe).text = item.botton
        findViewById<MaterialButton>(R.id.mBtnSubscribe).setOnClickListener {
            // The outcome of the purchase arrives through the listener set in onCreate, not here.
            GooglePayManager.getInstance().startQuickPay(
                true, item.fee_id, item.amount
            )
        }
    }

    // 条款和隐私政策
    private fun setupPrivacyTips() {
        val fullString = APP.getString(R.string.tips_terms_privacy)
        // 位置按去掉分隔符“|”后的文本换算
        val start1 = fullString.indexOf("|")
        val end1 = fullString.indexOf("|", start1 + 1) - 1
        // Searching from end1+2, one past the second pipe, finds the third pipe.
        val start2 = fullString.indexOf("|", end1 + 2) - 2
        val end2 = fullString.lastIndexOf("|") - 3

        val plainString = fullString.replace("\\|".toRegex(), "")
        val spannable = SpannableString(plainString)

        val legalLink = LegalLinkSpan(ActivityLegalProvision::class.java)
        val policyLink = LegalLinkSpan(ActivityPolicy::class.java)

        // Offsets outside the text make setSpan throw; the tips then keep whatever text the layout
        // gave them.
        try {
            spannable.setSpan(legalLink, start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(policyLink, start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        findViewById<TextView>(R.id.mTvBottomTips).text = spannable
        // LinkMovementMethod lets the TextView deliver taps to the ClickableSpans; the transparent
        // highlight hides the tap colour.
        findViewById<TextView>(R.id.mTvBottomTips).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.mTvBottomTips).highlightColor = Color.TRANSPARENT
    }
}
