/*
 * Serializable block description; block_number defaults to 0, and block to an empty string.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

data class BlockEventParam(
    var block_id: String?,
    var block_number: Int = 0,
    var block_type: String?,
    var block: String? = ""
) : Serializable
