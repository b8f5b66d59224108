/*
 * Shows a bottom sheet with a ranking web page that closes on its delete icon. All setup happens
 * in onCreateView: the window is styled first, then the layout is inflated, given a title, pointed
 * at one of two pages and sized.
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
import com.torbedor.iReader.app.URL
import com.torbedor.read.R
import com.torbedor.read.databinding.BottomWebviewDialogLayoutBinding

class RankDescriptionDialog  : DialogFragment() {

    init {
        // 忽略 dismiss 抛出的异常
        runCatching { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it only takes effect if set before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.let {
            it.decorView.setPadding(0, 0, 0,0)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and
            // grows only as tall as its content.
            it.setLayout(-1, -2)
            it.attributes.gravity = Gravity.BOTTOM
            it.attributes.dimAmount = 0.4f
            it.setBackgroundDrawableResource(R.drawable.shape_bg_top_corner_white)
            it.setWindowAnimations(R.style.dialog_style)
        }

        val binding = BottomWebviewDialogLayoutBinding.inflate(inflater, container, false)
        binding.title.text = APP.getString(R.string.ireader_rankings)
        binding.textView.setBackgroundColor(APP.getColor(R.color.white))
        // webView is nullable, so its background is set only when textView exposes one.
        binding.textView.webView?.also { it.setBackgroundColor(APP.getColor(R.color.white)) }
        // URL.useAltHost() decides which of the two ranking pages is loaded; any other setting falls
        // through to the second URL.
        if (URL.useAltHost()) {
            binding.textView.loadUrl("https://act.reading-hk.example/ranking")
        } else {
            binding.textView.loadUrl("https://act.reading-global.example/ranking")
        }
        // The page height is fixed at a third of the display whatever the page holds. For example,
        // a 2400 px display gives 800 px.
        binding.textView.layoutParams.height = DeviceInfor.DisplayHeight() / 3

        binding.imageDelete.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
