/*
 * Renders a book's tags as Chip items and makes each one open that tag's detail page. Setting tags
 * rebinds every chip. Each click reads the name from the chip's own text and routes to the tag
 * page. It then logs an analytics event that pairs the tag with the current book's id and name,
 * and notifies the parent detail fragment if one is attached.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.fragment.BookDetailItemFragment
import com.torbedor.read.kt.model.Tag
import app.bookstore.StoreItemRouter
import util.DensityUtil

class BookDetailItemTagItemAdapter(val context: Context, val fragment: BookDetailItemFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var tags: List<Tag>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as Chip).apply {
            tags?.run {
                // Only the chip at position size - 1 gets the 15dp end margin; other positions
                // leave their margin as it is.
                if (position == size - 1) {
                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        marginEnd = DensityUtil.dp2px(15)
                        layoutParams = this
                    }
                }
                text = get(position).name
                setOnClickListener {
                    // The name is read from the chip's text when it is clicked, so it matches what
                    // was shown.
                    val name: String = text.toString()
                    StoreItemRouter.openTagDetail(name, "")
                    val param: MutableMap<String, String> = HashMap<String, String>()
                    param.put("type", "tag")
                    // If bookDetail is null, toString() produces the string "null" rather
                    // than leaving the field out.
                    param.put("id", fragment.itemViewModel.bookDetail?.id.toString())
                    param.put("name", fragment.itemViewModel.bookDetail?.name.toString())
                    // Both tagid and tagname carry the tag name.
                    param.put("tagid", name)
                    param.put("tagname", name)
                    BEvent.firebaseEvent("book_detail_click", param)
                    // When parentDetailFragment is null, no button click is tracked.
                    fragment.parentDetailFragment?.trackButtonClick(name)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseRVHolder.create(context, LayoutInflater.from(context).inflate(R.layout.book_detail_item_tag_item, parent, false))
    }
}
