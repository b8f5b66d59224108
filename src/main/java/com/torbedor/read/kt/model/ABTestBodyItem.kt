/*
 * Immutable holder of four nullable fields, with data-class equality and copying.
 */
package com.torbedor.read.kt.model

data class ABTestBodyItem(
        val expId: String?,
        val functionKey: String?,
        val operation: Operation?,
        val userGroupId: String?
)
