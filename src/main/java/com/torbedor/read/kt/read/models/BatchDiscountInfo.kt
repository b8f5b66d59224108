/*
 * Holds a nullable list of DiscountInfo batch options, which may be null.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

@Keep
data class BatchDiscountInfo(
    val discountInfo: List<DiscountInfo>?
)
