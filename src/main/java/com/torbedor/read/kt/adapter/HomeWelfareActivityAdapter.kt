/*
 * Shows a horizontal row of welfare activity cards, each a WelfareItem. Cards with activity_type 0
 * get a sign-in layout with an extra button, and every other type gets the plain card layout.
 * Setting items swaps the list and redraws every card. Each bind tags the card's place in the row
 * for the item decoration, loads its picture, logs exposure events and sets a click that, by type,
 * opens sign-in, asks the fragment to show an ad, or opens share-invite. The sign-in button is
 * kept in notifyView so updateNotifyView can later refresh its label and icon from notification
 * permission and the noticeSign config.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.fragment.HomeWelfareFragment
import com.torbedor.read.kt.fragment.ShareInviteFragment
import com.torbedor.read.kt.model.IWelfareActivityListItem
import com.torbedor.read.kt.model.WelfareItem
import com.torbedor.read.kt.view.decor.RecyclerViewItemDecor

import dialog.TipDialog
import zi.NotificationHelper
import app.reader.session.EventTracker
import com.torbedor.iReader.DB.SPHelperTemp
import widget.TextViewDrawables
import app.bookstore.ImageUtil

class HomeWelfareActivityAdapter(var fragment: HomeWelfareFragment) :
    RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Assigning a list calls notifyDataSetChanged, so every card is rebound. A null list gives
     * zero cards.
     */
    var items: List<IWelfareActivityListItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Falls back to the app's current activity when the fragment is not attached. It is used to
     * start sign-in, show dialogs and load drawables.
     */
    val activity: Activity = fragment.activity ?: APP.getCurrActivity()

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * Each item is cast to WelfareItem, and its activity_type doubles as the view type. An item of
     * any other IWelfareActivityListItem class throws ClassCastException here.
     */
    override fun getItemViewType(position: Int): Int {
        if (items == null || items!!.isEmpty()) {
            return -1
        }
        return (items!![position] as WelfareItem).activity_type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        // Only view type 0 inflates the layout that holds the tv_action button that bindSignButton
        // looks up.
        val layout = if (viewType == 0) {
            R.layout.home_welfare_item_earn_voucher_item_sign
        } else {
            R.layout.home_welfare_item_earn_voucher_item
        }
        val view: View = LayoutInflater.from(APP.getCurrentContext()).inflate(layout, parent, false)
        view.setTag(R.id.rv_decor_type, RecyclerViewItemDecor.TYPE_HORIZONTAL)
        return BaseRVHolder.create(APP.getCurrentContext(), view)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        if (items == null || items!!.isEmpty() || position >= itemCount) {
            return
        }
        // position of the item within the row, read by the item decoration
        holder.itemView.setTag(
            R.id.rv_decor_postion, if (itemCount == 1) {
                RecyclerViewItemDecor.POSITION_SINGLE
            } else {
                // With three items, position 0 is tagged FIRST, position 1 MIDDLE and position 2
                // LAST.
                if (position == 0) {
                    RecyclerViewItemDecor.POSITION_FIRST
                } else if (position == itemCount - 1) {
                    RecyclerViewItemDecor.POSITION_LAST
                } else RecyclerViewItemDecor.POSITION_MIDDLE
            }
        )

        val item = items!![position] as WelfareItem

        if (item.activity_type == 0) {
            bindSignButton(holder)
        }

        val image = holder.getView(R.id.tv_item_management_discounts_top_tv_image) as ImageView

        val layoutParams = image.layoutParams as ViewGroup.MarginLayoutParams
        image.layoutParams = layoutParams

        ImageUtil.loadImage(image, item.pic_url)

        // A true result from doubleClickFilter skips only the navigation. For type 0 the click is
        // still tracked, type 2 has no filter, and any other type only sends the Firebase click
        // event.
        holder.itemView.setOnClickListener {
            when (item.activity_type) {
                0 -> {
                    if (!Util.doubleClickFilter(0L)) {
                        ActivitySign.startSignActivity(activity)
                    }
                    EventTracker.track(
                        "activity_module_click",
                        "module_name", item.name,
                        "module_id", item.id.toString()
                    )
                }
                1 -> {
                    if (!Util.doubleClickFilter(0L)) {
                        fragment.showAd(0L, item.name ?: "", item.id.toString())
                    }
                }
                2 -> {
                    ShareInviteFragment.open(item.id)
                    EventTracker.track(
                        "activity_module_click",
                        "module_name", item.name,
                        "module_id", item.id.toString()
                    )
                }
            }
            BEvent.firebaseEvent("gift_click", "gift_click", item.id.toString(),item.name)

        }
        // Exposure events are sent on every bind, so a card that is rebound after scrolling or a
        // list reset is logged again.
        BEvent.firebaseEvent("gift_click", "gift_show", item.id.toString(),item.name)
        EventTracker.track(
            "activity_module_expose",
            "module_name", item.name,
            "module_id", item.id.toString()
        )

    }


    /**
     * Holds the sign button from the latest bindSignButton call. Each new bind overwrites it.
     */
    var notifyView: TextView? = null

    private fun bindSignButton(holder: BaseRVHolder) {
        val view = holder.getView(R.id.tv_action) as TextView
        notifyView = view
        view.visibility = View.VISIBLE
        updateNotifyView(view)
        // When system notifications are allowed, the click flips noticeSign and refreshes with
        // save = true. Otherwise it only shows a dialog whose button opens the notification
        // settings, and the config is left unchanged.
        view.setOnClickListener {
            if (Util.isNotificationEnabled(activity)) {
                ConfigMgr.getInstance().generalConfig.setNoticeSign(!ConfigMgr.getInstance().generalConfig.noticeSign);
                updateNotifyView(view, true)
            } else {
                TipDialog(activity).content(APP.getString(R.string.dialog_desc_sign_notify))
                    .buttonText(APP.getString(R.string.tanks_tip))
                    .cancelable(true)
                    .onButtonClick { NotificationHelper.openNotificationSettings(activity) }
                    .show()
            }
        }

    }

    /**
     * With no arguments this refreshes the stored notifyView. It returns at once when no sign
     * button has been bound.
     */
    fun updateNotifyView(view: TextView? = notifyView, save: Boolean = false) {
        if (view == null) {
            return
        }

        // The reminder counts as on only when system notifications are allowed and noticeSign is
        // set.
        val enable = if (Util.isNotificationEnabled(activity)) {
            ConfigMgr.getInstance().generalConfig.noticeSign
        } else false

        // While the stored flag is false, each refresh passes the raw noticeSign value to the
        // fragment without checking permission. Nothing here sets that flag.
        if (!SPHelperTemp.getInstance().getBoolean("HAS_INITIALIZED_SIGN_NOTIFICATION_SWITCH_STATUS", false)) {
            fragment.setLoading(ConfigMgr.getInstance().generalConfig.noticeSign)
        }

        // When save is true, the permission-checked value is passed to setLoading, so a refresh
        // can call setLoading twice.
        if (save) {
            fragment.setLoading(enable)
        }

        // When the reminder is on, the button shows the "not notify me" text and the bright alarm
        // icon. When it is off, it shows the "notify me" text and the plain icon.
        view.text = APP.getString(if (enable) R.string.btn_not_notify_me else R.string.btn_notify_me)
        TextViewDrawables.setLeft(
            view,
            ContextCompat.getDrawable(activity, if (enable) R.drawable.icon_alarm_bright else R.drawable.icon_alarm)
        )
    }
}
