/*
 * Shows the recharge screen as a bottom-anchored sheet with a transparent surround, reusing the
 * base recharge activity and only reshaping its window and views. launch starts it with an
 * order_from extra and a scale animation, and finish plays the same animation pair on exit.
 * onCreate clears the window background and then applies the fullscreen choice from the read
 * config. initExtraViews sizes the window, shows the title row with its close button and hides the
 * standard top bar, while the remaining overrides fix the style to MODE_TWO and return false for
 * isEnableGuesture.
 */
package com.torbedor.read.kt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

class ActivityRechargeWindow : ActivityRechargeIntermediate() {

    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2

        /**
         * orderFrom is put into the intent even when null; the scale transition runs only for an
         * Activity context, because a plain Context has no pending transition to override.
         */
        fun launch(context: Context, orderFrom: String?) {
            val intent = Intent(context, ActivityRechargeWindow::class.java)
            intent.putExtra("order_from", orderFrom)
            context.startActivity(intent)
            if (context is Activity) {
                Util.overridePendingTransition(
                    context,
                    R.anim.scale_in,
                    R.anim.scale_out
                )
            }
        }
    }

        // Follows the reader's system bar setting: fullscreen unless the bar is enabled
        private fun bindViews() {
            if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                // The opposite flag is cleared first because FLAG_FORCE_NOT_FULLSCREEN takes
                // precedence over FLAG_FULLSCREEN if both stay set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                )
                SystemBarUtil.setSystemBarNoFull(this)
            }
        }

        /**
         * The transition is applied after super.finish(), so every exit path, including the close
         * button and finishIfSpecialFrom, animates the same way.
         */
        override fun finish() {
            super.finish()
            Util.overridePendingTransition(
                this,
                R.anim.scale_in,
                R.anim.scale_out
            )
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Clearing the window background lets the screen behind show through outside the
            // sheet.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            bindViews()
        }

        override fun initExtraViews() {
            // Bottom-aligned window covering three quarters of the display height
            if (getWindow() != null && getWindow().getAttributes() != null) {
                val lp = getWindow().getAttributes()
                lp.gravity = Gravity.BOTTOM
                // Integer division truncates: a 1922 px display gives 1922 - 480 = 1442 px.
                lp.height = DeviceInfor.DisplayHeight() -
                    (DeviceInfor.DisplayHeight() / 4)
            }

            // setStatusBarColor only exists from API level 21.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(Color.TRANSPARENT)
            }

            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    APP.getAppContext(),
                    R.color.transparent
                )
            )
            (binding.rechargeRoot.parent as View).setBackgroundResource(R.color.white)

            binding.windStyleTitleRoot.setVisibility(View.VISIBLE)
            binding.windStyleClose.setOnClickListener( object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                }
            })
            binding.publicTop.setVisibility(View.GONE)
            // The cast requires rechargeRoot to sit directly in a FrameLayout, otherwise it throws
            // ClassCastException.
            val lp = binding.rechargeRoot.getLayoutParams() as FrameLayout.LayoutParams
            // dp_44 is converted to pixels and truncated by toInt().
            lp.topMargin = getResources().getDimension(R.dimen.dp_44).toInt()
        }

        /**
         * Finishes unconditionally, whatever the order source.
         */
        override fun finishIfSpecialFrom() {
            finish()
        }

        override fun isEnableGuesture(): Boolean {
            return false
        }

        override fun getActivityStyle(): Int {
            return MODE_TWO
        }
    }
