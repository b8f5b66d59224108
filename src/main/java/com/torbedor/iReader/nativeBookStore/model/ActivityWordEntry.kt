/*
 * Mutable data holder that pairs a link URL with a search term.
 */
package com.torbedor.iReader.nativeBookStore.model

data class ActivityWordEntry(var linkUrl: String, var searchTerm: String) {
}
