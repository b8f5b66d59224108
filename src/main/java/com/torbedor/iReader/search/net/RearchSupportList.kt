/*
 * Wraps a list of RearchSupport suggestions; @Keep protects it from code shrinking.
 */
package com.torbedor.iReader.search.net

import androidx.annotation.Keep

@Keep
data class RearchSupportList (
    val suggestion: List<RearchSupport>
)
