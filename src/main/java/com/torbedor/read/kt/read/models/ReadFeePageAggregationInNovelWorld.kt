/*
 * Like ReadFeePageAggregation, but carries mutable, nullable VipInfoInRead instead of batch
 * discounts and has no helper methods.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.read.kt.subscribe.model.VipInfoInRead

@Keep
data class ReadFeePageAggregationInNovelWorld (
    val getChapterFeeTpl: FeeResultBean,
    val preChapterContent: HashMap<String, String>,
    var vip_info:VipInfoInRead?
)
