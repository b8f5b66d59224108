package com.torbedor.read.kt.model

import entity.SpecialItemEntity

/**
 * One page of SpecialItemEntity entries together with its paging information.
 */
data class SpecialDetail(
    val data: List<SpecialItemEntity>,
    val page: PageInfo
)
