/*
 * Shows a placeholder in the reader's bottom ad slot: it fills its parent, inflates a layout with
 * one image, and picks light or dark drawables for that image and its own background. The theme is
 * applied once in the constructor and again each time refreshTheme is called; the other ad
 * callbacks do nothing. Child lookups by id are cached until clearViewCache is called.
 */
package com.torbedor.read.kt.ad.view.format

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.read.R
import com.torbedor.read.databinding.ReadBottomAdPlaceholderLayoutBinding

import adview.IAdView

import app.host.HostBridgeFacade

class ReadBottomPlaceHolderView : LinearLayout, IAdView {
    constructor(context: Context) : super(context) {
        // -1 is MATCH_PARENT, so the view fills a RelativeLayout parent in both directions.
        layoutParams = RelativeLayout.LayoutParams(-1, -1)
        gravity = Gravity.CENTER
        val binding = ReadBottomAdPlaceholderLayoutBinding.inflate(
            LayoutInflater.from(getContext()), this
        )
        // This must be assigned before applyTheme runs. Otherwise the safe call skips the image
        // and only the background changes.
        imageView = binding.readBottomAdPlaceholderImg
        applyTheme()
    }

    var imageView: AppCompatImageView? = null

    override fun setExtras(bundle: Bundle) {

    }

    private fun applyTheme() {

        // The light drawables are used only when both the host's night mode and the reader's night
        // setting are off; if either is on, the dark pair is used.
        if (!HostBridgeFacade.isNightMode() && !ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_read_bottom_ad_placeholder)
            )
            setBackgroundResource(R.drawable.ad_read_bottom_bg)
        } else {
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(getContext(), R.drawable.ic_read_bottom_ad_dark_placeholder)
            )
            setBackgroundResource(R.drawable.ad_read_bottom_bg_dark)
        }

    }

    override fun refreshTheme() {
        applyTheme()
    }

    override fun onShow() {
    }

    override fun onVisibilityChanged(visibility: Boolean) {

    }

    override fun release() {
    }

    override fun getView(): ReadBottomPlaceHolderView {
        return this
    }

    /**
     * 判断是否为夜间模式或 cheme5 / cheme6 主题
     */
    fun isSpecialTheme(): Boolean {
        // The host's night mode is not checked here. Only the reader's night flag short-circuits
        // to true.
        if(ConfigMgr.getInstance().getGeneralConfig().mEnableNight) return true

        var resIdStr = ConfigMgr.getInstance().getReadConfig().mRead_Theme.themeName
        // A resource-style name such as "@string/cheme5" is reduced to "cheme5" so it can match
        // the plain names below.
        if (resIdStr.startsWith("@string/")) {
            resIdStr = resIdStr.substring("@string/".length)
        }
        return resIdStr == "cheme5" || resIdStr == "cheme6"
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    fun findCachedViewById(id: Int): View? {
        // A hit returns the stored view without searching the tree. A null result is not stored,
        // so a missing id is searched again on every call.
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }


    fun clearViewCache() {
        viewCache.clear()
    }
}
