/*
 * Runs the launch-ad screen. It first shows the welcome background with every ad view hidden. It
 * then checks every 50 ms for a current ad whose resources are ready and shows it; if none is
 * ready when the timer runs out, or when an EventLaunchCache event arrives, it shows the cached ad
 * or finishes. Only one of two bindings is inflated, picked by display width, and every later UI
 * method has to follow that same choice. After an ad is shown, a 5-second countdown finishes the
 * activity unless a skip or content tap gets there first; a content tap routes to a URL or opens a
 * book, and each step reports events through BEvent or StatisticsTracker.
 */
package com.torbedor.read.kt.LauncherAd

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.cache.VolleyLoader
import com.torbedor.iReader.fileDownload.FileDownloadConfig
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.TsUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.SplashCommendDialogBigLayoutBinding
import com.torbedor.read.databinding.SplashCommendDialogLayoutBinding
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2
import com.torbedor.read.kt.model.EventLaunchCache
import com.torbedor.read.kt.statistic.model.ClickContentEventModel
import com.torbedor.read.kt.statistic.model.ClickSkipEventModel
import com.torbedor.read.kt.statistic.model.ShowContentEventModel
import com.torbedor.read.kt.statistic.model.StartAppAdEventModel

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import li.StatisticsTracker

import splash.SplashAdHelper

import com.torbedor.iReader.bookshelf.ui.PushRouter
import com.torbedor.iReader.online.UrlRouter

import timing.TimeProvider

import app.shake.action.ShakeOpenBook

import org.greenrobot.eventbus.EventBus

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.HashMap

/**
 * The activity's lifetime is bounded by the two timers below; onDestroy cancels both, so no tick
 * can call showAd or finish on a destroyed instance.
 */
class ActivityLaunchAd : FragmentActivityBase() {

    /**
     * Drives the visible skip countdown once an ad is on screen; it is restarted per ad and
     * cancelled by any skip or content tap.
     */
    var skipTimer: CountDownTimer? = null
    /**
     * Polls for a ready current ad; it is cancelled when an ad is shown, when EventLaunchCache
     * arrives, or in onDestroy.
     */
    var cacheTimer: CountDownTimer? = null
    /**
     * Last whole-second value written to the skip label by startSkipCountdown; reset to 0 when the
     * countdown ends.
     */
    private var skipSeconds = 0L

    //是否已经展示广告
    var isAdDisplayed = false
    /**
     * Only one of binding and bindingBig is ever initialised, chosen by isBigScreen() in
     * initAdView; touching the other throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SplashCommendDialogLayoutBinding
    lateinit var bindingBig: SplashCommendDialogBigLayoutBinding

    companion object {
        const val showGoogleAdKey = "is_show_google_ad"
    }

    /**
     * The threshold is in raw pixels: a 1080-px-wide display takes the big layout and a 720-px one
     * takes the small layout.
     */
    fun isBigScreen(): Boolean {
        return DeviceInfor.DisplayWidth() >= 1080
    }



    /**
     * Inflates the layout that matches the screen width, shows the neutral waiting UI, then starts
     * the polling timer that decides which ad gets displayed.
     */
    private fun initAdView() {
        LOG.E("LaunchScreen", "initCommendView")
        if (isBigScreen()) {
            bindingBig = SplashCommendDialogBigLayoutBinding.inflate(layoutInflater)
            setContentView(bindingBig.root)
        } else {
            binding = SplashCommendDialogLayoutBinding.inflate(layoutInflater)
            setContentView(binding.root)
        }
        // waitRequestAdUI must run after setContentView here, because it reads the binding that
        // was just inflated.
        waitRequestAdUI()

        // Poll until the current ad's image is ready; fall back to the cached ad on timeout
        val total = (SplashAdHelper.getGoogleAdTimeout() * 1000).toLong()
        cacheTimer = object : CountDownTimer(total, 50L) {
            override fun onTick(millisUntilFinished: Long) {
                // A null current ad means nothing to show yet, so this tick returns and the next
                // one tries again.
                val cs = SplashAdHelper.loadCurrentAd() ?: return
                cs?.let {
                    BEvent.iEvent("ad", "ad_screen_show_check", null as Map<String, String>?)
                }
                // Once the resources are ready, the ad is shown, the current and next ad ids are
                // logged, and cancel() stops further ticks so the ad cannot be shown twice.
                if (SplashAdHelper.isAdResourceReady(cs)) {
                    LOG.E("LaunchScreen", "倒计时中，显示当前的")
                    val params = HashMap<String, String?>()
                    params["s"] = cs.adType
                    params["i"] = cs.adId
                    BEvent.iEvent("ad", "ad_screen_show_network", params)
                    showAd(cs)
                    val paramsInit = HashMap<String, String?>()
                    val cs = SplashAdHelper.loadCurrentAd()
                    paramsInit["cs"] = cs?.adType ?: ""
                    paramsInit["ci"] = cs?.adId ?: ""
                    val ns = SplashAdHelper.loadNextAd()
                    paramsInit["ns"] = ns?.adType ?: ""
                    paramsInit["ni"] = ns?.adId ?: ""
                    BEvent.iEvent("ad", "ad_screen_show_init", paramsInit)
                    cancel()
                }
            }

            // Reached only if no tick found a ready ad before the timeout, because a successful
            // tick cancels the timer first.
            override fun onFinish() {
                LOG.E("LaunchScreen", "轮询超时 showCacheAdData（）")
                showCachedAd()
            }
        }
        cacheTimer?.start()

    }

    /**
     * Paints the welcome theme background and hides the book cover, texts, start button, top bar
     * and ad container, so nothing ad-related shows before an ad is chosen.
     */
    fun waitRequestAdUI() {
        LOG.E("LaunchScreen", "waitRequestAdUI 需要先显示默认欢迎页一致")
        if (isBigScreen()) {
            bindingBig.root.background = ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg)
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.bottomStartBook.visibility = View.GONE
            bindingBig.llTop.visibility = View.GONE
            bindingBig.spashCommendLayout.visibility = View.GONE
        } else {
            binding.root.background = ContextCompat.getDrawable(this, R.drawable.welcome_theme_bg)
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.bottomStartBook.visibility = View.GONE
            binding.llTop.visibility = View.GONE
            binding.spashCommendLayout.visibility = View.GONE
        }
    }

    /**
     * super.finish() runs first; then, if the splash flag is set, the flag is cleared and the book
     * stored under "shake_sort_rencent_book" is opened (the id defaults to -1 when unset), and the
     * fade transition is applied last.
     */
    override fun finish() {
        super.finish()
        if (SplashAdHelper.isSplashShown()) {
            SplashAdHelper.setSplashShown(false)
            ShakeOpenBook.openBook(this, DBAdapter.getInstance().queryBookWithHolder(SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1L)))
        }
        Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out)
    }

    /**
     * Returns false so that anything the base class gates on this flag stays off for this screen.
     */
    override fun isEnableLaunchAd(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so any read of it during the base onCreate already sees
        // false.
        mIsInitBaseStatusBar = false
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEventLaunchCache is delivered only
        // while the activity exists.
        EventBus.getDefault().register(this)
        SystemBarUtil.initMainStatusBar(this)
        LOG.E("LaunchScreen", "activityLaunchAd()")
        initAdView()

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        skipTimer?.cancel()
        skipTimer = null
        cacheTimer?.cancel()
        cacheTimer = null
        super.onDestroy()
    }

    /**
     * Runs on the main thread; it stops polling at once and falls back to the cached ad, then
     * clears the stored "key_op_ad_current" value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLaunchCache(event: EventLaunchCache) {
        cacheTimer?.cancel()
        cacheTimer = null
        showCachedAd()
        SPHelperTemp.getInstance().setString("key_op_ad_current", null)
    }


    override fun onStart() {
        super.onStart()
    }

    fun openBook(bookID: Int) {
        val isOnShelf = DBAdapter.getInstance().queryBookIDIsExist(bookID)
        UrlRouter.open("native://trialread?id=" + bookID + "&requestCode=12290" + if (isOnShelf) "" else "&chapterid=1", "RecBookSheet")
    }


    /**
     * Fallback path: a cached ad with ready resources is shown, and any other case reports
     * ad_screen_cannot_show with t=none and ends in finish().
     */
    fun showCachedAd() {
        LOG.E("LaunchScreen", "显示缓存中的广告")
        val cacheData = SplashAdHelper.getCachedSplashAd()

        if (cacheData != null) {
            if (SplashAdHelper.isOperationAd(cacheData)) {
                LOG.E("LaunchScreen", "运营广告")
            } else {
                LOG.E("LaunchScreen", "兜底广告")
            }
            val params = HashMap<String, String?>()
            params["s"] = cacheData.adType
            params["i"] = cacheData.adId
            BEvent.iEvent("ad", "ad_screen_show_cache", params)
            // When the check passes, the screen stays open and the skip countdown started by
            // showAd decides when it closes.
            if (SplashAdHelper.isAdResourceReady(cacheData)) {
                LOG.E("LaunchScreen", "缓存中的有数据， 图片已下载完成，展示广告")
                showAd(cacheData)
            } else {
                val params = HashMap<String,String?>()
                params["t"] = "none"
                BEvent.iEvent("ad","ad_screen_cannot_show",params)
                val cs = SplashAdHelper.loadCurrentAd()
                cs?.let { showAd(it) }
                LOG.E("LaunchScreen", "缓存中的有数据， 但图片没有下载完成")
                finish()
            }

        } else {
            val params = HashMap<String,String?>()
            params["t"] = "none"
            BEvent.iEvent("ad","ad_screen_cannot_show",params)
            LOG.E("LaunchScreen", "缓存中的没有数据")

            finish()
        }

    }


    /**
     * Small-screen renderer; it returns without doing anything if the small binding was never
     * inflated.
     */
    fun showSmallUI(model: AdOpenScreeConfigModelV2) {
        if( !::binding.isInitialized) return
        binding.spashCommendLayout.visibility = View.GONE
        LOG.E("LaunchScreen", "开始ui....")
        // Each call tracks a StartAppAdEventModel, so showing an ad twice records two starts.
        StatisticsTracker.track(StartAppAdEventModel())
        binding.spashCommendLayout.visibility = View.VISIBLE
        binding.llTop.visibility = View.VISIBLE

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val imagePaddWidth = wm.defaultDisplay.width
        layoutParams.width = imagePaddWidth
        layoutParams.height = imagePaddWidth * 84 / 240
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        binding.llTop.layoutParams = layoutParams

        //  书籍介绍高度适配
        val widthSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSize = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.tvBookDesc.measure(widthSize, heightSize)
        val textViewHeight = binding.tvBookDesc.measuredHeight
        // Available height is the display height minus 518 dp; for example, 2340 px minus 1554 px
        // (518 dp at density 3) gives 786 px, which is also used below as the target height for
        // the ad image.
        val minMarginTop = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 518)
        val maxLine = if (heightSize > 0) (binding.tvBookDesc.lineCount * minMarginTop / textViewHeight) else 3
        binding.tvBookDesc.maxLines = if (maxLine <= 3) maxLine else 3

        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        // The cover bitmap is looked up by a hash-based path key built from bookImgUrl; if the
        // lookup returns null, the view keeps whatever image it already had.
        val bmpBook = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.bookImgUrl), Util.dipToPixel(APP.getAppContext(), 150), Util.dipToPixel(APP.getAppContext(), 200))
        bmpBook?.let {
            binding.ivBookBg.setImageBitmap(it)
        }


        binding.tvBookName.text = model.bookName
        binding.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)

        // A show event is sent only when both adId and adType are non-null.
        if (model.adId != null && model.adType != null) {
            val opId = model.adId + "_" + model.imgUrlId + "_" + model.bookId
            // An operation ad is keyed by adId alone, for example "12"; any other ad uses
            // adId_imgUrlId_bookId, for example "12_7_300". The skip and click handlers build the
            // same key.
            val eventId = if ("operation" == model.adType) model.adId.toString() else (model.adId + "_" + model.imgUrlId + "_" + model.bookId)
            val showModel = ShowContentEventModel(eventId, model.adType)
            showModel.event_time = TsUtil.timestamp.toString()
            StatisticsTracker.track(showModel)
        }
        // The handlers capture this model, so a tap always acts on the ad that was rendered here.
        binding.tvSkipLayout.setOnClickListener { v -> onSkipClick(model) }
        binding.ivSpashCommend.setOnClickListener { v -> onContentClick(model) }
        LOG.E("LaunchScreen", "it.imgUrl: ${model.imgUrl}")
        val width = DeviceInfor.DisplayWidth()
        val imgBmp = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.imgUrl), width, minMarginTop)
        imgBmp?.let {
            binding.ivSpashCommend.setImageBitmap(it)
        }


        binding.root.background = ContextCompat.getDrawable(this, R.color.white)
        val time = SplashAdHelper.getSplashTimeout()
        // Starts the countdown that ends the screen; its label is the tvSkipTime of the small
        // layout.
        startSkipCountdown(time.toLong(), binding.tvSkipTime)
        // Operation ads show only the image, while book ads also show the cover, name, description
        // and start button.
        if ("operation" == model.adType) {
            binding.ivBookBg.visibility = View.GONE
            binding.tvBookName.visibility = View.GONE
            binding.tvBookDesc.visibility = View.GONE
            binding.bottomStartBook.visibility = View.GONE
        } else {
            binding.ivBookBg.visibility = View.VISIBLE
            binding.tvBookName.visibility = View.VISIBLE
            binding.tvBookDesc.visibility = View.VISIBLE
            binding.bottomStartBook.visibility = View.VISIBLE
        }

        // When getNetType returns -1, the stored "key_op_ad_current" value is cleared, as
        // onEventLaunchCache also does.
        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }
    }

    /**
     * Big-screen renderer with the same flow as showSmallUI; it returns if bindingBig was never
     * inflated.
     */
    fun showNormalUI(model: AdOpenScreeConfigModelV2) {
        if(!::bindingBig.isInitialized)return
        LOG.E("LaunchScreen", "开始ui initNormalUI....")
        StatisticsTracker.track(StartAppAdEventModel())
        bindingBig.spashCommendLayout.visibility = View.VISIBLE
        bindingBig.llTop.visibility = View.VISIBLE
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val imagePaddWidth = wm.defaultDisplay.width
        layoutParams.width = imagePaddWidth
        layoutParams.height = imagePaddWidth * 84 / 240
        layoutParams.height = Util.dipToPixel(APP.getAppContext(), 96)
        bindingBig.llTop.layoutParams = layoutParams

        LOG.E("LaunchScreen", "ad type :" + model.adType + ", adid: " + model.adId)

        val bmpBook = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.bookImgUrl), Util.dipToPixel(APP.getAppContext(), 150), Util.dipToPixel(APP.getAppContext(), 200))
        bmpBook?.let {
            bindingBig.ivBookBg.setImageBitmap(it)
        }
        bindingBig.tvBookName.text = model.bookName
        bindingBig.tvBookDesc.text = model.desc
        LOG.E("AdLogTemp", "AdUtil.getOpADId(): " + model.adId)

        if (model.adId != null && model.adType != null) {
            val opId = model.adId + "_" + model.imgUrlId + "_" + model.bookId
            val eventId = if ("operation" == model.adType) model.adId.toString() else (model.adId + "_" + model.imgUrlId + "_" + model.bookId)
            val showModel = ShowContentEventModel(eventId, model.adType)
            showModel.event_time = TsUtil.timestamp.toString()
            StatisticsTracker.track(showModel)
        }
        bindingBig.tvSkipLayout.setOnClickListener { v -> onBigSkipClick(model) }
        bindingBig.ivSpashCommend.setOnClickListener { v -> onBigContentClick(model) }
        val minHeight = DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 518)
        LOG.E("LaunchScreen", "it.imgUrl: ${model.imgUrl}")
        // On the big layout, the ad image is requested at a fixed 960 by 1300 rather than at a
        // size derived from the display.
        val imgBmp = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(model.imgUrl), 960, 1300)
        imgBmp?.let {
            bindingBig.ivSpashCommend.setImageBitmap(it)
        }
        bindingBig.root.background = ContextCompat.getDrawable(this, R.color.white)
        val time = SplashAdHelper.getSplashTimeout()
        startSkipCountdown(time.toLong(), bindingBig.tvSkipTime)
        if ("operation" == model.adType) {
            bindingBig.ivBookBg.visibility = View.GONE
            bindingBig.tvBookName.visibility = View.GONE
            bindingBig.tvBookDesc.visibility = View.GONE
            bindingBig.bottomStartBook.visibility = View.GONE
        } else {
            bindingBig.ivBookBg.visibility = View.VISIBLE
            bindingBig.tvBookName.visibility = View.VISIBLE
            bindingBig.tvBookDesc.visibility = View.VISIBLE
            bindingBig.bottomStartBook.visibility = View.VISIBLE
        }

        if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
            SPHelperTemp.getInstance().setString("key_op_ad_current", null)
        }
    }

    /**
     * Uses the same width test as initAdView, so it picks the renderer whose binding was inflated.
     */
    fun showAd(adInfo: AdOpenScreeConfigModelV2) {
        if (isBigScreen()) {
            LOG.E("LaunchScreen", "showAd() initNormalUI()")
            showNormalUI(adInfo)
        } else {
            LOG.E("LaunchScreen", "showAd() initSmallUI()")
            showSmallUI(adInfo)
        }
    }

    /**
     * Cancels the countdown first, so its onFinish cannot call finish() a second time.
     */
    private fun onSkipClick(mItem: AdOpenScreeConfigModelV2) {
        skipTimer?.cancel()
        skipTimer = null
        val eventId = if ("operation" == mItem.adType) mItem.adId.toString() else (mItem.adId + "_" + mItem.imgUrlId + "_" + mItem.bookId)
        val clk = ClickSkipEventModel(eventId, mItem.adType)
        // The skip time is one greater than the TsUtil.timestamp that the show event used, so it
        // sorts after that event; the timestamp is then reset to TimeProvider.now().
        clk.event_time = (TsUtil.timestamp + 1).toString()
        StatisticsTracker.track(clk)
        TsUtil.timestamp = TimeProvider.now()
        finish()
    }

    /**
     * Content tap on a small-layout ad: it reports a click, routes to the ad's target, then closes
     * the splash.
     */
    private fun onContentClick(mItem: AdOpenScreeConfigModelV2) {
        skipTimer?.cancel()
        skipTimer = null
        val eventId = if ("operation" == mItem.adType) mItem.adId.toString() else (mItem.adId + "_" + mItem.imgUrlId + "_" + mItem.bookId)
        val evtClick = ClickContentEventModel(eventId, mItem.adType)
        StatisticsTracker.track(evtClick)

        // A non-empty url gets the separator from PushRouter.buildQuerySeparator, followed by
        // source=operationPosition and subSource=start_<adId>; an empty url is left as it is.
        var url = mItem.url
        if (!TextUtils.isEmpty(url)) {
            val linkedStrMark = PushRouter.buildQuerySeparator(url)
            linkedStrMark.append("source=operationPosition")
            linkedStrMark.append("&subSource=start_" + mItem.adId)
            url += linkedStrMark
        }
        if ("operation" == mItem.adType) {
            UrlRouter.open(url, "")
        } else {
            // Non-operation ads open a book by bookId; a bookId that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            openBook(Integer.parseInt(mItem.bookId))
        }
        finish()
    }

    /**
     * Big-layout skip: same as onSkipClick, except that the skip event is tracked only when adType
     * is non-null.
     */
    private fun onBigSkipClick(mItem: AdOpenScreeConfigModelV2) {
        skipTimer?.cancel()
        skipTimer = null
        if(mItem.adType !=null){
            val eventId = if ("operation" == mItem.adType) mItem.adId.toString() else (mItem.adId + "_" + mItem.imgUrlId + "_" + mItem.bookId)
            val clk = ClickSkipEventModel(eventId, mItem.adType)
            clk.event_time = (TsUtil.timestamp + 1).toString()
            StatisticsTracker.track(clk)
        }
        TsUtil.timestamp = TimeProvider.now()
        finish()
    }

    /**
     * Big-layout content tap; same routing and event logic as onContentClick.
     */
    private fun onBigContentClick(mItem: AdOpenScreeConfigModelV2) {
        skipTimer?.cancel()
        skipTimer = null
        val eventId = if ("operation" == mItem.adType) mItem.adId.toString() else (mItem.adId + "_" + mItem.imgUrlId + "_" + mItem.bookId)
        val evtClick = ClickContentEventModel(eventId, mItem.adType)
        StatisticsTracker.track(evtClick)
        var url = mItem.url
        if (!TextUtils.isEmpty(url)) {
            val linkedStrMark = PushRouter.buildQuerySeparator(url)
            linkedStrMark.append("source=operationPosition")
            linkedStrMark.append("&subSource=start_" + mItem.adId)
            url += linkedStrMark
        }
        if ("operation" == mItem.adType) {
            UrlRouter.open(url, "")
        } else {
            openBook(Integer.parseInt(mItem.bookId))
        }
        finish()
    }

    /**
     * Restarts the skip countdown on the given label; any previous timer is cancelled first so
     * that only one can ever call finish().
     */
    private fun startSkipCountdown(seconds: Long, skipText: TextView) {
        skipTimer?.cancel()
        skipTimer = null
        skipText.visibility = View.VISIBLE
        // The countdown always lasts 5000 ms and ticks every second.
        skipTimer = object : CountDownTimer(5000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Values round upward: about 4999 ms left gives 4+1 = 5, and about 999 ms gives
                // 0+1 = 1, so the label counts 5 down to 1.
                skipSeconds = millisUntilFinished / 1000 + 1
                skipText.text = skipSeconds.toString()
            }

            // Timing out counts as a skip without a skip event: the timestamp is reset and the
            // screen closes.
            override fun onFinish() {
                skipSeconds = 0
                TsUtil.timestamp = TimeProvider.now()
                finish()
            }
        }
        skipTimer?.start()
    }

}
