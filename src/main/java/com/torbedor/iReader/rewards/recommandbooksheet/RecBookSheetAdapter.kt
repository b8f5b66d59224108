/*
 * Shows recommended book-sheet items as cover images in a RecyclerView. Items pile up in mBookList
 * through appendItems, which refreshes every row. onBindViewHolder loads each item's picUrl into
 * the ivCover view and passes taps to the registered OnItemClickListener with the bound position.
 * The cover card width is fixed per adapter at view creation from mFromTag: 90dp for STYLE_SMALL
 * and 100dp otherwise.
 */
package com.torbedor.iReader.rewards.recommandbooksheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.read.R
import com.torbedor.read.kt.model.RecBookSheetItem
import app.bookstore.ImageUtil
import util.DensityUtil

class RecBookSheetAdapter (var mContext: Context, var mFromTag: Int) : RecyclerView.Adapter<BaseRVHolder>() {

    var mBookList = ArrayList<RecBookSheetItem>()
    var listener: OnItemClickListener? = null

    fun getItem(position: Int): RecBookSheetItem {
        return mBookList.get(position)
    }

    override fun getItemCount(): Int {
        return mBookList.size
    }

    /**
     * Adds to the end without clearing, so repeated calls grow the list; null input leaves the
     * list and views untouched.
     */
    fun appendItems(items: List<RecBookSheetItem>?) {
        if (items != null) {
            mBookList.addAll(items)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val view = LayoutInflater.from(mContext).
        inflate(R.layout.item_rec_book_sheet_item, parent, false)
        // Any mFromTag other than STYLE_SMALL gets the 100dp width, not only STYLE_LARGE; for
        // example, a tag of 2 yields dp2px(100).
        val coverWidth = if (mFromTag == STYLE_SMALL) {
            DensityUtil.dp2px(90)
        } else {
            DensityUtil.dp2px(100)
        }
        //封面宽度
        view.findViewById<CardView>(R.id.cv_book_cover)?.run {
            layoutParams.width = coverWidth
        }
        val holder = BaseRVHolder.create(mContext, view)
        return holder
    }

    override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
        val recBookSheetItem = getItem(i)
        if (recBookSheetItem == null) {
            return
        }

        ImageUtil.loadImage(holder.getView(R.id.ivCover) as ImageView, recBookSheetItem.picUrl)

        holder.itemView.setOnClickListener(View.OnClickListener {
            listener?.onItemClick(holder, i)
        })

    }
    fun selectPosition(position : Int){

    }
    interface OnItemClickListener {
        fun onItemClick(holder: BaseRVHolder, position: Int)
    }

    companion object{
        const val STYLE_LARGE = 1
        const val STYLE_SMALL = 0
    }
}
