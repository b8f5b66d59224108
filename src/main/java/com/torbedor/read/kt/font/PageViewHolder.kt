package com.torbedor.read.kt.font

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.PageListItemBinding

/**
 * Holds a page-list row's view binding so PageAdapter can reach its views directly.
 */
class PageViewHolder(val binding : PageListItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
