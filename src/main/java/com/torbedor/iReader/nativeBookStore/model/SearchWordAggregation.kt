/*
 * Groups one activity entry with a mutable list of configured search-word entries.
 */
package com.torbedor.iReader.nativeBookStore.model

data class SearchWordAggregation(
    val activity: ActivityWordEntry,
    val data: MutableList<SearchWordEntry>,
)
