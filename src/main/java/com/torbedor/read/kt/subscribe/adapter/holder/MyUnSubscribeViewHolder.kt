package com.torbedor.read.kt.subscribe.adapter.holder

import com.torbedor.read.databinding.UnsubscribeCardViewV2Binding

/**
 * Holder of a cashier card in the mine page's unsubscribed list.
 */
class MyUnSubscribeViewHolder(val binding: UnsubscribeCardViewV2Binding) : SubscribeViewHolder(binding.root)
