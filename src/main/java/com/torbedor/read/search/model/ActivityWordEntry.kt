/*
 * Holds a link address and the search term for an activity entry.
 */
package com.torbedor.read.search.model

data class ActivityWordEntry(
        var linkUrl: String,
        var searchTerm: String,
)
