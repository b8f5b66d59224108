/*
 * Shows a full-width dialog anchored to the bottom of the screen that loads a URL into an embedded
 * web view and closes when an EventPayResult arrives. show() puts the url and token into the
 * arguments, and onCreate reads them back, so the dialog should be opened through show(). The
 * token is stored in path and used as the key for FenmeNoStore. On success its time is updated,
 * and on an expired-card failure the card is removed. The dialog registers with the event bus in
 * onCreate and unregisters in both dismiss and onDestroy.
 */
package com.torbedor.read.kt.topup.fenmeno

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import event.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import fenmeno.FenmeNoStore

class FenmeNoDialog : DialogFragment() {
    lateinit var binding: FenmeNoPopWindowBinding
    var url: String? = ""
    var path: String? = ""

    override fun dismiss() {
        super.dismiss()
        // Unregistering here stops later payment results from reaching a dialog that is closing;
        // onDestroy unregisters too, because that path can run without dismiss.
        EventBusHelper.unregister(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled)
        EventBusHelper.register(this)
        arguments?.apply {
            url = getString(URL_KEY,"")
            // The token argument is kept in path, and the event handler passes it to FenmeNoStore.
            path = getString(TOKEN_KEY,"")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.also {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes.gravity = Gravity.BOTTOM
            // A dimAmount of 0.4 darkens the content behind the dialog to 40 percent.
            it.attributes.dimAmount = 0.4F
            it.setBackgroundDrawableResource(R.drawable.transparent)
            it.setWindowAnimations(R.style.dialog_style)
        }
        binding = FenmeNoPopWindowBinding.inflate(inflater, container, false)
        binding.webView.loadUrl(url)
        binding.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        // The safe call makes this a no-op when no refresh layout is present.
        binding.webView.swipeRefreshLayout?.isEnabled = false
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {//充值
        if (event.isSuccess) {
            FenmeNoStore.updateTime(path)
        } else {
            // The infoJson text is compared whole and ignoring case; any other failure leaves the
            // stored card unchanged.
            if ("EXPIRED_CARD".equals(event.infoJson, true)) {//过期
                FenmeNoStore.removeCard(path)
            }
        }
        // The dialog closes after every result, whether it succeeded or failed.
        dismiss()
    }

    companion object {
        const val TAG = "recharge_dialog"
        const val URL_KEY = "url"
        const val TOKEN_KEY = "token"

        /**
         * Builds a new dialog each call and attaches it under TAG.
         */
        fun show(activity: FragmentActivity, url: String?, token: String?) {
            FenmeNoDialog().apply {
                arguments = Bundle().apply {
                    putString(URL_KEY, url)
                    putString(TOKEN_KEY, token)
                }
                show(activity.supportFragmentManager, TAG)
            }
        }
    }
}
