/*
 * Shows a full-screen open-screen ad taken from AdManager, or, when there is none, posts an
 * EventSchemeGoto with a null url at once. With an ad, it reports a show event, loads the image,
 * swallows key presses through BackKeyBlocker and starts a countdown shown in the skip label. The
 * skip click, the content click and the end of the countdown follow one rule: if schemeGotoPending
 * is true they post EventSchemeGoto, and otherwise the dialog dismisses itself. Each call to this
 * class's dismiss posts CacheCleanTask to APP.
 */
package com.torbedor.read.kt.welcome

import image.ImageLoader
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import event.EventBusHelper
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.SplashCommendDialogLayoutBinding
import com.torbedor.read.kt.model.AdOpenScreenInfoModel
import com.torbedor.read.kt.model.EventSchemeGoto
import com.torbedor.read.kt.statistic.model.ClickContentEventModel
import com.torbedor.read.kt.statistic.model.ClickSkipEventModel
import com.torbedor.read.kt.statistic.model.ShowContentEventModel
import router.UrlOpener
import com.torbedor.ad.AdManager
import cache.CacheCleaner
import statistic.StatisticsReporter

class SplashCommendDialog : DialogFragment() {
    lateinit var binding: SplashCommendDialogLayoutBinding
    /**
     * Whole seconds left, set on each tick and reset to 0 when the countdown finishes.
     */
    private var secondsLeft = 0L

    var adScreenInfo: AdOpenScreenInfoModel? = null

    /**
     * Not assigned inside this class; when true, ending the ad posts EventSchemeGoto instead of
     * dismissing.
     */
    var schemeGotoPending = false


    /**
     * Assigned only in startCountDown, so it stays uninitialized when no ad was found.
     */
    lateinit var countDownTimer: CountDownTimer

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The window is made edge to edge with full dim, so the ad covers the whole screen.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.decorView.setPadding(0, 0, 0, 0)
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog!!.window!!.attributes.dimAmount = 1.0f
            dialog!!.window!!.setWindowAnimations(R.style.dialog_style);
        }
        binding = SplashCommendDialogLayoutBinding.inflate(inflater, container, false)
        val adScreenInfo = AdManager.getOpenScreenInfo()
        this.adScreenInfo = adScreenInfo
        // Without ad info the layout is still inflated, but no listeners are set and no timer
        // starts, so the event receiver handles navigation.
        if (adScreenInfo == null) {
            EventBusHelper.post(EventSchemeGoto(null))
        } else {
            //展示事件上报
            StatisticsReporter.report(ShowContentEventModel(adScreenInfo.adId, false))
            binding.tvSkipLayout.setOnClickListener(SkipClickListener(adScreenInfo, this))
            binding.ivSpashCommend.setOnClickListener(ContentClickListener(adScreenInfo, this))
            ImageLoader.load(binding.ivSpashCommend, adScreenInfo.imgUrl)
            dialog!!.setOnKeyListener(BackKeyBlocker)
            // One second is added so the first tick shows the configured count: with 3, the timer
            // runs 4000 ms, the first tick reports about 3999 ms, and integer division turns that
            // into 3.
            startCountDown(AdManager.getCountDownSeconds() + 1, binding.tvSkipTime)
        }
        return binding.root
    }

    init {
        try {
            dismiss()
            EventBusHelper.post(EventSchemeGoto(null))
        }catch (e:Throwable){

        }
    }

    private fun startCountDown(second: Long, textView: TextView) {
        // Ticks every 300 ms so the label updates soon after each second boundary; milliseconds
        // are floored, so 2700 ms shows 2.
        countDownTimer = object : CountDownTimer(second * 1000L, 300) {
            override fun onTick(l: Long) {
                secondsLeft = l / 1000
                textView.text = secondsLeft.toString()
            }

            override fun onFinish() {
                secondsLeft = 0
                //倒计时结束,页面未结束自动结束页面
                if (schemeGotoPending) {
                    EventBusHelper.post(EventSchemeGoto(null))
                } else {
                    dismiss()
                }
            }
        }
        countDownTimer.start()
    }

    override fun onDestroyView() {
        // The lateinit timer exists only if an ad started the countdown, and reading it
        // uninitialized would throw.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogYesDimEnabled);
    }

    override fun dismiss() {
        super.dismiss()
        APP.post(CacheCleanTask)
    }

    class SkipClickListener(
        private val model: AdOpenScreenInfoModel,
        private val dialog: SplashCommendDialog,
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Cancelling first stops onFinish from running the exit logic again after this click
            // has handled it.
            dialog.countDownTimer?.cancel()
            //点击事件上报
            StatisticsReporter.report(ClickSkipEventModel(model.adId))
            if (dialog.schemeGotoPending) {
                EventBusHelper.post(EventSchemeGoto(null))
            } else {
                dialog.dismiss()
            }
        }

    }


    class ContentClickListener(
        private val model: AdOpenScreenInfoModel,
        private val dialog: SplashCommendDialog,
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.countDownTimer?.cancel()
            //点击事件上报
            StatisticsReporter.report(ClickContentEventModel(model.adId, false))
            if (dialog.schemeGotoPending) {
                // When a scheme goto is pending, the ad url is passed in the event instead of
                // being opened here.
                EventBusHelper.post(EventSchemeGoto(model.url))
            } else {
                // The url is opened directly before the dialog dismisses.
                UrlOpener.open("", model.url)
                dialog.dismiss()
            }
        }
    }

    /**
     * Returns true for every key, including back, so keys cannot close the ad.
     */
    object BackKeyBlocker : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return true
        }

    }


    /**
     * Clears both the disk and memory caches through a new CacheCleaner each time it runs.
     */
    object CacheCleanTask : Runnable {
        override fun run() {
            CacheCleaner().apply {
                clearDisk()
                clearMemory()
            }
        }

    }

}
