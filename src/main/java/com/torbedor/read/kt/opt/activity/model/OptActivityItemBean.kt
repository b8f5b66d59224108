/*
 * Describes one activity item, nesting an optional box and popup beside integer countdowns, target
 * type and ids.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptActivityItemBean(
        val box: OptBoxBean?,
        val clearCountdown: Int,
        val id: Int,
        val itemKey: String?,
        val popup: OptActivityPopupBean?,
        val remindCountdown: Int,
        val targetType: Int,
        val realBoxId: Int
)
