/*
 * Shows a row of category entries taken from a MenuItemsBean's labels, each one drawn as an image
 * with its text hidden. Assigning menuItems redraws the whole list. The three event-parameter
 * fields are read only when an entry is tapped, so values set after binding still reach the click
 * statistic. A tap that passes the double-click filter records a click statistic and then routes
 * to the category detail for this channel.
 */
package com.torbedor.read.kt.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.BaseEntity
import com.torbedor.iReader.nativeBookStore.model.MenuItemsBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam

import li.StatisticsTracker

import app.bookstore.StoreItemRouter

import helper.ImageLoader

internal open class StoreItemCategoryScrollableAdapter(
    val activity: Activity,
    val channelId: String,
) : RecyclerView.Adapter<BaseRVHolder>() {

    /**
     * Nullable and read at click time inside each row's listener, so setting them later still
     * affects rows that are already bound.
     */
    var blockEventParam: BlockEventParam? = null
    var fromPageParam: FromPageParam? = null
    var pageEventParam: PageEventParam? = null
    var menuItems: MenuItemsBean? = null
        set(menuItems) {
            // Full refresh with no diffing; every visible row rebinds.
            field = menuItems
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        val mLabels: List<BaseEntity>? = menuItems?.mLabels
        // A null bean or null label list gives zero rows.
        return mLabels?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val itemView = LayoutInflater.from(APP.getCurrentContext()).inflate(
            R.layout.store_item_view_hor_scrollable_hor_item,
            parent, false
        )
        return BaseRVHolder.create(APP.getCurrentContext(), itemView)
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val mLabels = menuItems?.mLabels
        if (mLabels == null || mLabels.isEmpty()) return
        // Only position 0 gets the tag 6 under store_home_page_position_type.
        if (i == 0) {
            holder.itemView.setTag(
                R.id.store_home_page_position_type,
                6
            )
        }
        val entity: BaseEntity = mLabels[i]
        val imageView: ImageView = holder.getView(R.id.iv_cover) as ImageView
        val image = entity.getImage()
        ImageLoader.INSTANCE.display(imageView, image, activity, true)
        holder.setText(R.id.storeItemText, entity.getText())
        val textView = holder.getView(R.id.storeItemText) as TextView
        // The label text is set and then hidden, so only the image shows.
        textView.visibility = View.GONE
        holder.itemView.setOnClickListener { _ ->
            if (Util.doubleClickFilter(0L)) return@setOnClickListener
            // 埋点
            val contentParam = ContentParam(
                entity.getText(), i,
                entity.getID(), "button"
            )
            StatisticsTracker.track(
                ClickFreqContent.getClickFreqContent(
                    pageEventParam,
                    blockEventParam, fromPageParam,
                    contentParam
                )
            )
            // 跳转
            StoreItemRouter.route(channelId, "category_detail", entity)
        }
    }
}
