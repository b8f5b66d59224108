/*
 * Holds an optional title string for one ranking subtitle.
 */
package com.torbedor.read.kt.rank.model

data class RankSubTitle(val title: String?)
