/*
 * Holds a reward's id, integer type and flag, plus nullable strings.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityRewardBody(
	val hasDoubleGift: Int,
	val id: Int,
	val pic: String?,
	val rewardType: Int,
	val rewardValue: String?
)
