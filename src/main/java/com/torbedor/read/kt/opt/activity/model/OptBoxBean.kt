/*
 * Holds three non-null integers, used as an activity item's box.
 */
package com.torbedor.read.kt.opt.activity.model

data class OptBoxBean(
        val amount: Int,
        val id: Int,
        val userAmount: Int
)
