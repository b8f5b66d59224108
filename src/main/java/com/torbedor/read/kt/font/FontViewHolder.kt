/*
 * Holds the inflated font row binding so FontAdapter can reach its views.
 */
package com.torbedor.read.kt.font

import androidx.recyclerview.widget.RecyclerView
import com.torbedor.read.databinding.FontListItemBinding

class FontViewHolder(val binding: FontListItemBinding) : RecyclerView.ViewHolder(binding.root)
