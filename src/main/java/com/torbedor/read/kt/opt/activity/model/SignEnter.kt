/*
 * Wraps a single non-null TapInfo under the snake_case property tap_info.
 */
package com.torbedor.read.kt.opt.activity.model

data class SignEnter(val tap_info: TapInfo)
