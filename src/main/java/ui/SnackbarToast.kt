/*
 * Shows a short text message as a snackbar restyled to look like a centered toast. The parentless
 * overload attaches it to the current activity's decor view and passes on to the parent overload,
 * which skips blank text, swaps the snackbar's own children for an inflated text view, then shows
 * it.
 */
package ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import util.StringUtils
import com.google.android.material.snackbar.Snackbar
import com.torbedor.iReader.app.APP
import com.torbedor.read.R

object SnackbarToast {

    @JvmStatic
    fun show(text: CharSequence?, callback: Snackbar.Callback? = null, duration: Int = 3000) {
        // When no activity is current, nothing is shown.
        if (APP.getCurrActivity() != null) {
            val decorView = APP.getCurrActivity().window.decorView
            show(decorView, text, callback, duration)
        }
    }

    @JvmStatic
    fun show(parent: View, text: CharSequence?, callback: Snackbar.Callback? = null, duration: Int = 3000) {
        // Text that is empty after trimming returns here, before any snackbar is built.
        if (StringUtils.isEmpty(text?.trim()?.toString())) return

        val snackbar = Snackbar.make(APP.getCurrentContext(), parent, text!!, duration)
        val vSnackbar = snackbar.view
        if (vSnackbar is ViewGroup) {
            // Replace the default snackbar content with a centered custom text view
            vSnackbar.background = null
            val params2 = vSnackbar.layoutParams
            // Only frame or linear layout params are centered; any other params type keeps its
            // default placement.
            if (params2 is FrameLayout.LayoutParams)
                params2.gravity = Gravity.CENTER
            else if (params2 is LinearLayout.LayoutParams)
                params2.gravity = Gravity.CENTER
            vSnackbar.layoutParams = params2
            // Clearing the children drops the stock message and action views so only the custom
            // view remains.
            vSnackbar.removeAllViews()
            // Passing vSnackbar as root with attachToRoot false gives the view that parent's
            // layout params without adding it, so the addView below adds it once.
            val custom = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.toast_snack_bar, vSnackbar, false) as TextView
            custom.text = text
            vSnackbar.addView(custom)
        }
        callback?.let { snackbar.addCallback(it) }
        snackbar.show()
    }
}
