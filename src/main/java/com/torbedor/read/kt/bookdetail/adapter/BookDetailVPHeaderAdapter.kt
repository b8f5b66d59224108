/*
 * Shows book cover images in a RecyclerView, loading each cover's pic_url into book_cover with a
 * default cover as placeholder. Taps on an item's v_mask view go to clickListener with the item
 * view and the position it was bound at.
 */
package com.torbedor.read.kt.bookdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.BookCover
import app.bookstore.ImageUtil

class BookDetailVPHeaderAdapter(val context: Context) :
    RecyclerView.Adapter<BaseRVHolder>() {

    var covers: MutableList<BookCover> = mutableListOf()
    var clickListener: OnCoverClickListener? = null

    /**
     * Read only when a holder is created, so a change affects only holders inflated afterwards.
     */
    var itemLayoutRes = R.layout.book_detail_cover_item

    override fun getItemCount(): Int {
        return covers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        return BaseRVHolder.create(
            context,
            LayoutInflater.from(context).inflate(itemLayoutRes, parent, false)
        )
    }

    /**
     * A null list is ignored; otherwise covers are appended, e.g. 3 existing plus 2 new gives 5
     * items, and the whole list is redrawn.
     */
    fun addCovers(covers: List<BookCover>?) {
        if (covers != null) {
            this.covers.addAll(covers)
            notifyDataSetChanged()
        }
    }

    interface OnCoverClickListener {
        fun onCoverClick(view: View, position: Int)
    }


    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        holder.getView<ImageView>(R.id.book_cover).let {
            ImageUtil.loadImage(it, covers[position].pic_url, R.drawable.store_item_book_default_cover)
        }
        // clickListener is read at tap time, so it can be set after binding; a layout without
        // v_mask gets no click handler.
        holder.getView<View>(R.id.v_mask)?.setOnClickListener {
            clickListener?.onCoverClick(holder.itemView, position)
        }
    }

}
