/*
 * Supplies ViewPager2 pages, one cover image per GiftInfo, and passes taps on a cover to listener
 * with that page's position. RecommondPopup assigns listener after setAdapter; this works because
 * each click looks up listener only when it happens.
 */
package com.torbedor.read.kt.read.recommond

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo

class RecommondViewPager2Adapter(var listdata: List<GiftInfo>, val context: Context) : RecyclerView.Adapter<BaseRVHolder>() {
    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return listdata.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.create(context, LayoutInflater.from(context)
                .inflate(R.layout.popup_recommond_viewpage_item, parent, false))
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.loadImage(R.id.iv_cover, listdata[position].img_url)
        val cv = holder.getView<View>(R.id.cv_cover)
        // The position is captured at bind time. If listener is null or the cv_cover view is
        // absent, taps do nothing.
        cv?.setOnClickListener { v -> listener?.onItemClick(v, position) }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
