/*
 * Bundles three config sections, each nullable, so every one must be null-checked before use.
 */
package com.torbedor.read.kt.model

data class DotConfigBean(val book_shelf: BookShelf?,val ucenter_page: UcenterPage?,val delay_chapter_list: DelayChapterList?)
