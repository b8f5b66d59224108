/*
 * Read-time event relabelled as deep reading; this init runs after the parent's, so its values
 * win.
 */
package com.torbedor.read.kt.statistic.model

open class DeepReadEventModel(
    book_id: String?="none",
    book_name: String?="none") : ReadTimeEventModel(book_id,book_name) {

    init {
        setEventName("deep_Read")
        setPointId("775")
    }
}
