/*
 * Binds a book's status card. The discount price and its label appear only when
 * StringUtil.isNullString rejects discountPrice, and each of the four text fields hides its
 * TextView when empty. Instances come from create, which inflates the status layout against the
 * parent without attaching it.
 */
package com.torbedor.read.kt.bookdetail.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView
import com.torbedor.read.R
import com.torbedor.read.kt.bookdetail.model.BookModelItemStatus

import util.StringUtil

class ItemBookStatusHolder(val viewContext: Context, itemView: View) : BaseRVHolder(viewContext, itemView) {

  /**
   * Reads views from the passed holder rather than from this one, so any holder built on the
   * status layout can be bound.
   */
  fun bind(holder: BaseRVHolder, d: BookModelItemStatus) {
    val priceTextView = holder.getView(R.id.tv_price) as DiscountPriceTextView
    val tvLabel = holder.getView<View>(R.id.tv_label)
    if (StringUtil.isNullString(d.discountPrice)) {
      tvLabel.visibility = View.GONE
      priceTextView.visibility = View.GONE
    } else {
      tvLabel.visibility = View.VISIBLE
      priceTextView.visibility = View.VISIBLE
      priceTextView.setTexts(d.discountPrice, d.price)
    }

    bindText(holder, R.id.tv_end_time, d.endTime)
    bindText(holder, R.id.tv_status, d.status)
    bindText(holder, R.id.tv_word_count, d.wordsCount)
    bindText(holder, R.id.tv_add_time, d.addedTime)
  }

  /**
   * An empty string sets the view to GONE so it takes no space; a non-empty one shows it and sets
   * the text.
   */
  private fun bindText(holder: BaseRVHolder, viewId: Int, status: String) {
    val textView = holder.getView(viewId) as TextView
    if (status.length > 0) {
      textView.visibility = View.VISIBLE
      textView.text = status
    } else {
      textView.visibility = View.GONE
    }
  }

  companion object {
    fun create(context: Context, parent: ViewGroup) = ItemBookStatusHolder(context,
      LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_status, parent, false))
  }
}
