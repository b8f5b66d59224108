package com.torbedor.read.kt.subscribe.adapter.holder

import com.torbedor.read.databinding.UnsubscribeCardViewBinding

/**
 * Holder of a cashier card in the subscribe page.
 */
class UnSubscribeViewHolder(val binding: UnsubscribeCardViewBinding) : SubscribeViewHolder(binding.root)
