/*
 * Fills the horizontal category strip at the top of the category channel. Each row loads the
 * category's cover image, hides its title, and paints its indicator with a filled drawable if the
 * entry is selected or plain white if not. Selection comes only from each entry's isSelected,
 * which this adapter never changes. A tap hands the category ids and the row position to the
 * CategoryItemClickListener given by the caller.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBeanWithSelected
import app.bookstore.ImageUtil

/**
 * 分类频道顶部横向滚动的适配器
 */
class CategoryHorScrollableAdapter(
    val context: Context,
    val items: List<CategoryItemBeanWithSelected>?,
    val categoryItemOnclick: CategoryItemClickListener
) :
    RecyclerView.Adapter<BaseRVHolder>() {
    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        if (items != null && items.size > i) {
            val item = items[i].itemBean
            val img = holder.getView(R.id.iv_cover) as ImageView
            ImageUtil.loadImage(img, item?.pic_url)
            holder.setText(R.id.tv_title, item?.name)
            (holder.getView(R.id.tv_title) as TextView).visibility = View.GONE
            holder.getView<View>(R.id.item_indcator).apply {
                // Only the indicator's background changes with selection. The selected drawable
                // and the white color are read from resources on every bind.
                if (items[i].isSelected) setBackground(
                    context.resources.getDrawable(
                        R.drawable.bg_corner_1_5_fill_md_color
                    )
                ) else setBackgroundColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
            }

            holder.itemView.setOnClickListener {
                // The position is captured at bind time. A null itemBean or category_ids is passed
                // on as "".
                categoryItemOnclick.onItemClick(item?.category_ids ?: "", i)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.create(
            context, LayoutInflater.from(context).inflate(
                R.layout.category_top_banner_hor_scrollable_hor_item, parent, false
            )
        )
    }

    /**
     * Callback implemented by the caller to react when a category row is tapped.
     */
    interface CategoryItemClickListener {
        fun onItemClick(categoryIds: String, position: Int)
    }
}
