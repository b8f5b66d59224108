/*
 * A bookshelf header ad container that wraps its inflated layout in an AppLovin MaxNativeAdView.
 * It maps the title, body, media and options ids so the SDK can fill them. All setup happens in
 * initAttrs, which the base class calls from its constructor, and the media view is clipped to
 * rounded corners there. The ad callbacks are empty, and its own lookup cache replaces the base
 * one.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BookshelfPullHeaderAdLayoutBinding

import adview.INativeAdView

class BookShelfAdView : AbsAdGroupView, INativeAdView {
    lateinit var nativeAdView: MaxNativeAdView
    lateinit var placeHolder: View

    /**
     * Only this constructor exists, so initAttrs always receives null attributes and style 0.
     */
    constructor(context: Context) : super(context)

    override fun initAttrs(attrs: AttributeSet?, defStyle: Int) {
        super.initAttrs(attrs, defStyle)
        // The layout is not attached here (false) because it becomes the content of
        // MaxNativeAdView, and that wrapper is what gets added to this container.
        val nativeView = LayoutInflater.from(context).inflate(R.layout.bookshelf_pull_header_ad_layout, this, false)
        nativeAdView = buildNativeAdView(nativeView)
        addView(nativeAdView)
        BookshelfPullHeaderAdLayoutBinding.bind(nativeView).run {
            // Clips the media view to a rounded rectangle with a 5dp radius, sized from the view's
            // current width and height.
            viewShelfAdMedia?.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(
                        0,
                        0,
                        view.width, view.height, Util.dipToPixel3(context, 5f).toFloat()
                    )
                }
            }
            viewShelfAdMedia?.clipToOutline = true
        }
    }

    private fun buildNativeAdView(adView: View): MaxNativeAdView {
        // Each id must exist inside adView's layout so the SDK can place the title, body, media
        // and options into those views.
        val viewBinder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(adView)
            .setTitleTextViewId(R.id.tv_shelf_ad_title)
            .setBodyTextViewId(R.id.tv_shelf_ad_body)
            .setMediaContentViewGroupId(R.id.view_shelf_ad_media)
            .setOptionsContentViewGroupId(R.id.max_view_id_options_view)
            .build()
        return MaxNativeAdView(viewBinder, context)
    }

    /**
     * This initializer runs after the super constructor has already called initAttrs, so nothing
     * reached from initAttrs may use this map.
     */
    private val shelfViewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun findCachedViewById(id: Int): View? {
        return shelfViewCache[id] ?: findViewById<View>(id)?.also {
            shelfViewCache[id] = it
        }
    }


    override fun clearViewCache() {
        shelfViewCache.clear()

    }

    fun reload() {
    }

    override fun onShow() {
    }

    override fun refreshTheme() {
    }

    override fun onVisibilityChanged(visibility: Boolean) {
    }

    override fun release() {
    }

    override fun getView(): View {
        return this
    }

    override fun setExtras(bundle: Bundle) {

    }

    override fun onThemeChanged(theme: String?) {
    }
}
