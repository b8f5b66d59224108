/*
 * Shows a list of books with name, chapter, unlock time and cover. Each row also has a status
 * label whose text and color come from the status fixed at construction. Assigning uiList redraws
 * the whole list. A row tap forwards that status and the row's book to itemClickListener.
 */
package com.torbedor.read.kt.dalvaro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.databinding.DalvaRoBookListItemBinding
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook

import app.bookstore.ImageUtil

import listener.OnBookItemClickListener

class DalvaRoBookListAdapter : RecyclerView.Adapter<BookListHolder> {

    /**
     * Only 0 and 1 are handled in onBindViewHolder.
     */
    private var status = 0 //0 已解锁 1 待解锁

    var uiList: List<DalvaRoBook>? = null
        set(value) {
            field = value
            // Forces a full refresh on every assignment. Assigning null empties the list through
            // getItemCount.
            notifyDataSetChanged()
        }

    var itemClickListener: OnBookItemClickListener? = null

    constructor(status: Int) {
        this.status = status
    }


    override fun getItemCount(): Int = uiList?.size ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookListHolder {
        return BookListHolder(
            DalvaRoBookListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BookListHolder, position: Int) {
        uiList?.get(position)?.apply {
            holder.binding.apply {
                bookName.text = book_name
                chapterName.text = chapter_name
                unlockTime.text = APP.getString(R.string.unlock_time) + ": " + unlock_time
                ImageUtil.loadImage(ivCover, cover)
                root.setOnClickListener {
                    // Uses the position captured at bind time.
                    onItemClick(position, it)
                }
            }

            // For any other status neither branch runs, and tvStatus keeps whatever a recycled
            // holder last showed.
            when (status) {
                0 -> {
                    holder.binding.tvStatus.text = APP.getString(R.string.unlocked)
                    holder.binding.tvStatus.setTextColor(APP.getColor(R.color.color_ff66c7a2))
                }
                1 -> {
                    holder.binding.tvStatus.text = APP.getString(R.string.to_unlock)
                    holder.binding.tvStatus.setTextColor(APP.getColor(R.color.end_color_ff5050))
                }
            }


        }

    }


    private fun onItemClick(position: Int, view: View) {
        // Does nothing when no listener is set. The item is looked up again in the current uiList
        // at that index.
        itemClickListener?.onItemClick(status, uiList?.get(position))
    }

}
