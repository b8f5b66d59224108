/*
 * Base for popups that show a live countdown: a subclass builds its view in initView and calls
 * createTimer with a duration and the TextView to update. The nested CountdownTick fires once a
 * second and writes formatTime's text into that view, so overriding formatTime changes the
 * display; reaching zero does nothing.
 */
package app.invitation

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow

abstract class CountdownPopup(context: Context) : BasePopupWindow() {

    var context: Context = context
    var listener: CountdownPopup.Listener? = null
    var countDownTimer: CountDownTimer? = null

    fun createTimer(millisInFuture: Long, countDownView: TextView) {
        LOG.E("countDown", "toChargeDialog createTimer: $millisInFuture")
        // Any running timer is cancelled first, so only one timer writes to the view.
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = CountdownTick(millisInFuture, countDownView, this)
        countDownTimer?.start()
    }

    open fun formatTime(millisUntilFinished: Long): String {
        return Util.getCountdownTimeText(millisUntilFinished)
    }

    fun bindListener(listener: Listener?) {
        this.listener = listener
    }

    abstract fun initView(context: Context)

    private class CountdownTick(
        millisInFuture: Long,
        private val countDownView: TextView,
        private val popup: CountdownPopup
    ) : CountDownTimer(
        millisInFuture, 1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            LOG.E(
                "countDown",
                "toChargeDialog onTick: $millisUntilFinished"
            )
            countDownView.text = popup.formatTime(millisUntilFinished)
        }

        override fun onFinish() {

        }
    }

    interface Listener {

        fun onConfirm()
        fun onDismiss()

    }
}
