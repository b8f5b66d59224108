/*
 * Shows a bottom sheet that loads the page at ruleUrl into a web view whose action listener
 * ignores every action. ruleUrl is written to the saved state and read back in onCreate. This way
 * a dialog rebuilt through the no-argument constructor, which starts with an empty URL, still
 * loads the same page.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.read.R
import com.torbedor.read.databinding.VipRuleDialogLayoutBinding
import app.online.guide.WebViewActionListener

class VipRuleDialog(var ruleUrl: String): DialogFragment() {

    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null saved value replaces ruleUrl. On first creation the constructor argument
        // is kept.
        savedInstanceState?.getString(KEY_RULE_URL)?.let { ruleUrl = it }
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_RULE_URL, ruleUrl)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(-1, -2)
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }

        val binding = VipRuleDialogLayoutBinding.inflate(inflater, container, false)
        // webViewCallback is already set here because property initializers run at construction,
        // before any lifecycle call.
        binding.textViewId.init(webViewCallback)
        binding.textViewId.loadUrl(ruleUrl)
        binding.imageDeleteId.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    // 页面发来的动作不做处理
    private val webViewCallback = WebViewActionListener { _, _, _ ->
    }

    init {
        // 忽略 dismiss 抛出的异常
        runCatching { dismiss() }
    }

    private companion object {
        const val KEY_RULE_URL = "rule_url"
    }
}
