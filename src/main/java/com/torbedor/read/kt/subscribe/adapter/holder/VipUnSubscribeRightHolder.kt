package com.torbedor.read.kt.subscribe.adapter.holder

import com.torbedor.read.databinding.VipUnsubscribeRightViewBinding

/**
 * Holder of one VIP right row shown to unsubscribed users.
 */
class VipUnSubscribeRightHolder(val binding: VipUnsubscribeRightViewBinding) : SubscribeViewHolder(binding.root)
