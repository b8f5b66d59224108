/*
 * Combines one activity word entry with a list of hot word items.
 */
package com.torbedor.read.search.model

data class SearchWordAggregation(
        val activity: ActivityWordEntry,
        val data: List<HotWordItem>,
)
