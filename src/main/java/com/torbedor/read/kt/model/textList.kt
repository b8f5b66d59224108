/*
 * Wraps a list of textItem entries; @Keep retains the class under shrinking.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class textList(
    val textList: ArrayList<textItem>
)
