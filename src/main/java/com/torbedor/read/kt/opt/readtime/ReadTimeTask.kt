/*
 * A reading task step whose minute target is also exposed in seconds.
 */
package com.torbedor.read.kt.opt.readtime

import androidx.annotation.Keep

@Keep
data class ReadTimeTask(
    val readTimeConfig: Int,
    val step: Int,
    val countDown: Int,
    val nextTaskIndex: Int,
    val haveAmount: Int,
    val amount: Int,
) {

    val readTimeConfigSec: Int
        get() = readTimeConfig * 60

    /**
     * Declared outside the constructor, so data-class equality ignores it.
     */
    var isFinished = false
}
