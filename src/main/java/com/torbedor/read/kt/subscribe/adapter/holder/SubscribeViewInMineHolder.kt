package com.torbedor.read.kt.subscribe.adapter.holder

import com.torbedor.read.databinding.SubscribeItemViewInMineBinding

/**
 * Holder of a subscription card in the mine page.
 */
class SubscribeViewInMineHolder(val binding: SubscribeItemViewInMineBinding) : SubscribeViewHolder(binding.root)
