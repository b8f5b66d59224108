/*
 * Wraps a nullable, mutable book list; passes 7 to BaseReadMissionDetailItem.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailThreeBooks(val books: MutableList<ReadMissionDetailBookInfo>?) : BaseReadMissionDetailItem(7)
