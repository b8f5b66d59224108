/*
 * @Keep protects this class from code shrinking; it holds two integers, user_curr_min and
 * max_curr_min.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep

@Keep
data class ExtContent(val user_curr_min: Int, val max_curr_min: Int)
