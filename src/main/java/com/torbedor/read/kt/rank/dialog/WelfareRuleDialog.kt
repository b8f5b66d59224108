/*
 * Shows ruleStr as plain text in a bottom sheet whose height is chosen from the measured content.
 * ruleStr is kept in the saved state because the no-argument constructor used on recreation starts
 * it empty.
 */
package com.torbedor.read.kt.rank.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.WelfareSignRuleDialogLayoutBinding

class WelfareRuleDialog(var ruleStr: String) : DialogFragment() {

    constructor() : this("")

    init {
        // 忽略 dismiss 抛出的异常
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null saved value replaces ruleStr. On first creation the constructor argument
        // is kept.
        savedInstanceState?.getString(KEY_RULE_STR)?.let { ruleStr = it }
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_RULE_STR, ruleStr)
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

        val binding = WelfareSignRuleDialogLayoutBinding.inflate(inflater, container, false)
        binding.titleView.text = APP.getString(R.string.rule_title)
        binding.textView.text = ruleStr
        //自适应高度：内容过高时限制为屏幕高度的四分之三减50dp，内容过矮时设为屏幕高度的四分之一
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Both specs are UNSPECIFIED, so the layout reports its natural size with no screen bound
        // applied.
        binding.layoutRulue.measure(widthSpec, heightSpec)
        val hopeHeight = binding.layoutRulue.measuredHeight
        // The 1000 threshold is in pixels. For example, on a 2000 px display where 50 dp is 150
        // px, the cap is 1500 - 150 = 1350 px.
        if (hopeHeight > 1000) { //内容过高，限制为屏幕的四分之三减50dp
            val maxHeight = DeviceInfor.DisplayHeight() * 3 / 4 - Util.dipToPixel(APP.getAppContext(), 50)
            binding.bottomLayout.getLayoutParams().height = maxHeight
        }
        // This check runs second, so when both conditions hold (only possible on displays taller
        // than 4000 px) the quarter height wins. For example, a 2000 px display with 300 px of
        // content gives 500 px. Content between the quarter height and 1000 px keeps the layout's
        // own height.
        if (hopeHeight < DeviceInfor.DisplayHeight() / 4) { //如果高度不够大，设为全屏的四分之一
            binding.bottomLayout.getLayoutParams().height = DeviceInfor.DisplayHeight() / 4
        }
        binding.imageDelete.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    private companion object {
        const val KEY_RULE_STR = "rule_str"
    }
}
