/*
 * Holds one chapter's name and text, both nullable and mutable.
 */
package com.torbedor.read.kt.model

data class ChapterDataEntry(
    var chapterContent: String?,
    var chapterName: String?
)
