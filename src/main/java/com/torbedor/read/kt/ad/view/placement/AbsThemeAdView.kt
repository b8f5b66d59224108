/*
 * Base for ad views that follow the reader's theme. Each instance registers a receiver on the
 * app-wide LocalBroadcastManager at construction, and that receiver calls refreshTheme when a
 * "msg_read_theme_change" broadcast arrives. Only release unregisters it, so a subclass that
 * overrides release without calling super leaves the receiver registered.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torbedor.iReader.app.APP

import adview.IAdView

abstract class AbsThemeAdView : IAdView {
    val themeReceiver= object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "msg_read_theme_change" -> {
                    refreshTheme()
                }
            }
        }

    }
    // the receiver must be created before it is registered
    init {
        register()
    }
    private fun unregister() {
        // This uses the application context, not a view context, matching the instance used in
        // register so the same receiver is found.
        LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(
            themeReceiver
        )
    }

    private fun register() {
        val filter = IntentFilter()
        filter.addAction("msg_read_theme_change")
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(
            themeReceiver, filter
        )
    }


    override fun release() {
        unregister()
    }

}
