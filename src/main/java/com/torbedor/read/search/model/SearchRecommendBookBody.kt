/*
 * Wraps the list of recommended books carried in a response body.
 */
package com.torbedor.read.search.model

data class SearchRecommendBookBody(
        val book_list: List<SearchRecommendBook>,
)
