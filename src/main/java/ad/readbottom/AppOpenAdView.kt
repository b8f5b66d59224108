/*
 * Builds the app-open ad screen: a root layout with a skip countdown label and a container that
 * hosts one of three ad presentations. Native templates must be created with addNativeAdViews
 * before a native type is shown. After that, showAdTypeView moves the chosen ad view into the
 * container. Each show detaches the view from any earlier parent and clears the container first,
 * so the same view can be shown again. Taps on the root and the container are passed down to the
 * ad's own click target, and taps on the skip label call skipCallback.
 */
package ad.readbottom

import adview.IAdView
import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import app.ads.rewarded.NativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.AppOpenAdLayoutBinding
import com.torbedor.read.databinding.AppOpenMrecLayoutBinding
import com.torbedor.read.databinding.AppOpenNativeAdHLayoutBinding
import com.torbedor.read.databinding.AppOpenNativeAdVLayoutBinding
import com.torbedor.iReader.tools.LOG
import ralsavio.RalsaVio
import util.dp

class AppOpenAdView(context: Context) : IAdView {
    var adView: AppOpenAdLayoutBinding
    var mrecBinding: AppOpenMrecLayoutBinding
    var skipCallback: (() -> Unit)? = null

    var horizontalNativeAdView: MaxNativeAdView? = null

    var verticalNativeAdView: MaxNativeAdView? = null

    /**
     * Holds the view last placed by showAdTypeView. For native types this is the template's
     * media_view_container rather than the whole ad view; for mrec it is the rounded wrapper.
     */
    private var currentAdView: View? = null

    init {
        adView = AppOpenAdLayoutBinding.inflate(LayoutInflater.from(context))
        mrecBinding = AppOpenMrecLayoutBinding.inflate(LayoutInflater.from(context))
    }

    override fun onResume() {

    }

    override fun getView(): View? {
        // Listeners are set again on each call, which replaces the earlier ones. When skipCallback
        // is null, tapping the label does nothing.
        adView.jumpCountId?.setOnClickListener {
            skipCallback?.invoke()
        }
        // Root taps go to the container's listener, which is only set once showAdTypeView has
        // placed an ad.
        adView.getRoot().setOnClickListener {
            adView.adViewContainer.performClick()
        }
        return adView.getRoot()
    }

    override fun setExtras(bundle: Bundle) {

    }

    // View of the ad loaded for the app-open position
    fun openScreenAdView(): View? {
        // Looked up again on every call, so showAdTypeView may get a different view, or null,
        // between its repeated calls.
        return RalsaVio.getAdWrapper("开屏")?.adView
    }

    fun setDefaultBackground() {
        adView.root?.setBackgroundColor(APP.getColor(R.color.app_open_default_ad_back_color)) //开屏ad default background color
    }

    /**
     * For example, remainingTime 3 shows the launch_skip text followed by a space and "3". This
     * also undoes the GONE state set by showAdTypeView.
     */
    fun updateSkipCountdown(remainingTime: Int) {
        adView.jumpCountId.setVisibility(View.VISIBLE)
        adView.jumpCountId.text = "${APP.getString(R.string.launch_skip)} $remainingTime"
    }

    override fun showAdTypeView(adType: String?) {
        LOG.debug(" showAdTypeView adType: $adType")
        // The countdown is hidden on every show. A null or unmatched adType only hides it and
        // leaves the container unchanged.
        adView.jumpCountId.setVisibility(View.GONE)
        when (adType) {
            "mrec" -> {
                // The wrapper is filled only while it is empty. Once it has a child, that child is
                // kept even if the loaded ad view has since changed.
                if (mrecBinding.root.getChildCount() <= 0 && openScreenAdView() != null) {
                    // A view can have only one parent, so it is detached first; otherwise addView
                    // throws IllegalStateException.
                    openScreenAdView()?.parent?.let { if (it is ViewGroup) it.removeView(openScreenAdView()) }
                    mrecBinding.root.addView(openScreenAdView())
                }
                mrecBinding.root?.let { mrecView ->
                    (mrecView.parent as? ViewGroup)?.removeView(mrecView)
                    mrecView.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            LOG.debug(" mrecView setOutlineProvider: $adType ${view.width} ${view.height}")
                            // Uses a 20 dp corner radius converted to pixels, over the view's
                            // current size. clipToOutline then clips the ad to this rounded
                            // rectangle.
                            outline.setRoundRect(0, 0, view.width, view.height, Util.dipToPixel(APP.getAppContext(), 20).toFloat())
                        }
                    }
                    mrecView.clipToOutline = true
                    adView.adViewContainer.removeAllViews()
                    // Full width minus 25 dp on each side, height wraps the content, and the view
                    // sits 90 dp above the container's bottom.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 25.dp
                        marginEnd = 25.dp
                        bottomMargin = 90.dp
                    }
                    adView.adViewContainer.addView(mrecView, params)
                    // Container taps are passed to the ad view so that a tap anywhere in the area
                    // counts as an ad click.
                    adView.adViewContainer.setOnClickListener {
                        LOG.debug(" mrecView mrecAdView: click ")
                        openScreenAdView()?.performClick()
                    }
                    currentAdView = mrecView
                }
            }
            "native_manual_v" -> {
                // If addNativeAdViews has not run, this is null, nothing happens, and the
                // container keeps its earlier content.
                verticalNativeAdView?.let { nativeAdView ->
                    (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
                    adView.adViewContainer.removeAllViews()
                    adView.adViewContainer.setOnClickListener {
                        // Taps are forwarded to the template's cta_button when one exists.
                        nativeAdView.findViewById<Button>(R.id.cta_button)?.performClick()
                    }
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The vertical template uses 50 dp side margins, twice the horizontal one,
                        // and no bottom margin.
                        marginStart = 50.dp
                        marginEnd = 50.dp
                    }
                    adView.adViewContainer.addView(nativeAdView, params)
                    currentAdView = nativeAdView.findViewById<View>(R.id.media_view_container)
                }

            }
            "native_manual_h" -> {
                horizontalNativeAdView?.let { nativeAdView ->
                    (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
                    // Setting the listener before removeAllViews is harmless, because clearing
                    // children leaves the container's own listener in place.
                    adView.adViewContainer.setOnClickListener {
                        nativeAdView.findViewById<Button>(R.id.cta_button)?.performClick()
                    }
                    adView.adViewContainer.removeAllViews()
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 25.dp
                        marginEnd = 25.dp
                    }
                    adView.adViewContainer.addView(nativeAdView, params)
                    currentAdView = nativeAdView.findViewById<View>(R.id.media_view_container)
                }

            }
        }
    }


    override fun release() {
    }

    override fun onPause() {
    }

    override fun onStartChanged(isStart: Boolean) {
    }


    fun addNativeAdViews(context: Context, nativeAd: NativeAd) {
        // Each template is built only once per instance. Later calls keep the existing views and
        // do not bind a new nativeAd to them.
        if (verticalNativeAdView == null) {
            // Inflated against the container so its layout params resolve, but not attached.
            // createAdView then builds the ad view from that root.
            AppOpenNativeAdVLayoutBinding.inflate(
                LayoutInflater.from(context),
                adView.adViewContainer,
                false
            ).let { nativeAdVLayoutBinding ->
                verticalNativeAdView = nativeAd.createAdView(nativeAdVLayoutBinding.root)
                // Uses the same 20 dp rounded clip as the mrec wrapper, so every ad type gets
                // matching corners.
                verticalNativeAdView?.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            Util.dipToPixel(APP.getAppContext(), 20).toFloat()
                        )
                    }
                }
                verticalNativeAdView?.clipToOutline = true
            }
        }
        if (horizontalNativeAdView == null) {
            AppOpenNativeAdHLayoutBinding.inflate(
                LayoutInflater.from(context),
                adView.adViewContainer,
                false
            ).let { nativeAdHLayoutBinding ->
                horizontalNativeAdView = nativeAd.createAdView(nativeAdHLayoutBinding.root)
                // Same rounded clip for the horizontal template. It is built independently, so
                // either template may exist without the other.
                horizontalNativeAdView?.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            Util.dipToPixel(APP.getAppContext(), 20).toFloat()
                        )
                    }
                }
                horizontalNativeAdView?.clipToOutline = true
            }
        }
    }
}
