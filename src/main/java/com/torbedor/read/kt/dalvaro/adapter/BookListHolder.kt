/*
 * Holds the inflated row binding so the adapter can reach row views directly.
 */
package com.torbedor.read.kt.dalvaro.adapter

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.DalvaRoBookListItemBinding

class BookListHolder(val binding: DalvaRoBookListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
