/*
 * Wraps a list of integer chapter ids; @Keep preserves the field name.
 */
package com.torbedor.read.kt.read.models

import androidx.annotation.Keep

@Keep
data class UserAssetChapterIds (val chapterIdList:ArrayList<Int>)
