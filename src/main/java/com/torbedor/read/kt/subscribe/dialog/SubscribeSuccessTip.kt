/*
 * Dialog fragment that confirms a successful subscription. onCreate sets a no-title dimmed style.
 * onCreateView sets up the window, inflates the layout, fixes text colours outside night mode,
 * makes both buttons dismiss the dialog, and fills the voucher line from successTip.
 */
package com.torbedor.read.kt.subscribe.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribePaySuccessDialogBinding
import util.DensityUtil

class SubscribeSuccessTip() : DialogFragment() {
    /**
     * Read only in onCreateView, so it must be assigned before the dialog is shown. Changes made
     * later do not reach the view.
     */
    var successTip: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it happens here
        // rather than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The 30dp side padding on the decor view narrows the MATCH_PARENT width. If there is no
        // window, all of this setup is skipped.
        dialog?.window?.let {
            it.decorView.setPadding(DensityUtil.dp2px(30), 0, DensityUtil.dp2px(30), 0)
            //设置对话框布局尺寸(占满屏)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            //设置居中
            it.attributes.gravity = Gravity.CENTER
            //设置透明度
            it.attributes.dimAmount = 0.4f
            it.setWindowAnimations(R.style.dialog_style) //动画效果
        }
        val binding = SubscribePaySuccessDialogBinding.inflate(inflater, container, false)
        // In night mode the three texts keep their layout colours. Only otherwise are they set to
        // font_black.
        if (!APP.isNightMode()) {//深色模式
            binding.title.setTextColor(APP.getResColor(R.color.font_black))
            binding.receiveIvoucher.setTextColor(APP.getResColor(R.color.font_black))
            binding.receiveVisitTip.setTextColor(APP.getResColor(R.color.font_black))
        }
        binding.imageDeleteId.setOnClickListener {
            dismiss()
        }
        binding.btnAction.setOnClickListener {
            dismiss()
        }
        // A null or blank successTip hides the voucher line and clears its text; otherwise
        // successTip fills the format string.
        binding.receiveIvoucher.visibility =
            if (successTip.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.receiveIvoucher.text = if (successTip.isNullOrBlank()) "" else String.format(
            APP.getString(R.string.subscribe_received_vouchers),
            successTip
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
