package com.torbedor.read.kt.model

import special.SpecialItem

/**
 * One page of SpecialItem entries together with its paging information.
 */
data class SpecialDetail(
    val data: List<SpecialItem>,
    val page: PageInfo
)
