/*
 * Open ViewHolder base that adds nothing beyond wrapping the given view.
 */
package com.torbedor.read.kt.subscribe.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SubscribeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
}
