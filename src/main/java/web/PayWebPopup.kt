package web

import android.app.Activity
import android.view.LayoutInflater
import app.popup.ActivityPopupWindow
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.FenmeNoPopWindowBinding
import com.torbedor.read.kt.model.EventPayResult
import event.EventBusHelper
import fenmeno.FenmeNoStore
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The card payment page in a popup over the current activity, for PayFlow when it has no
 * FragmentActivity for FenmeNoDialog: the same page, and the same ending once an EventPayResult
 * arrives (the bound card token is refreshed, or dropped when the card expired).
 */
class PayWebPopup(activity: Activity, val url: String) : ActivityPopupWindow(activity) {
    private val binding = FenmeNoPopWindowBinding.inflate(LayoutInflater.from(activity))
    private var token: String? = null

    init {
        contentView = binding.root
        binding.webView.loadUrl(url)
        binding.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.webView.setBackgroundColor(APP.getColor(R.color.transparent))
        binding.webView.swipeRefreshLayout?.isEnabled = false
        EventBusHelper.register(this)
    }

    fun bindToken(token: String?) {
        this.token = token
    }

    override fun dismiss() {
        super.dismiss()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecallFeeTplEvent(event: EventPayResult) {
        if (event.isSuccess) {
            FenmeNoStore.updateTime(token)
        } else if ("EXPIRED_CARD".equals(event.infoJson, true)) {
            FenmeNoStore.removeCard(token)
        }
        dismiss()
    }
}
