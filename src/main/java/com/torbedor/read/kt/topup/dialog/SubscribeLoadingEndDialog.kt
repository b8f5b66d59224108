/*
 * Shows a centred dialog in which the user reports how a subscription payment ended, and passes
 * the answer to onResult: true for the paid button, false for the fail and close buttons. onResult
 * must be set before any button is tapped. Only the close button dismisses the dialog, so the
 * caller must dismiss it after the other two.
 */
package com.torbedor.read.kt.topup.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SubscribeLoadingEndDialogBinding

class SubscribeLoadingEndDialog() : DialogFragment() {

    companion object {
        const val TAG = "subscribe_loading_end_dialog"
    }

    var onResult: ((whether: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.apply {
            // Insets the content 30dp on each side, so the full-width window leaves horizontal
            // margins.
            decorView.setPadding(
                Util.dipToPixel(context, 30),
                0,
                Util.dipToPixel(context, 30),
                0
            )
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            attributes.gravity = Gravity.CENTER
            attributes.dimAmount = 0.4f
            setWindowAnimations(R.style.dialog_style)
        }
        // This blocks only touches outside the dialog and does not disable the back key.
        // Cancelling with the back key does not invoke onResult.
        dialog?.setCanceledOnTouchOutside(false)
        val binder = SubscribeLoadingEndDialogBinding.inflate(inflater, container, false)
        binder.subscribeFail.setOnClickListener {
            this.onResult?.invoke(false)
        }
        binder.subscribePaid.setOnClickListener {
            this.onResult?.invoke(true)
        }
        // Reports false before dismissing, so the caller hears a result even when the user closes
        // the dialog.
        binder.imageDeleteId.setOnClickListener {
            this.onResult?.invoke(false)
            dismiss()
        }
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
