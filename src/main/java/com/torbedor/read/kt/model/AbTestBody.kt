/*
 * Holds two integer settings and an optional list of group strings, and exposes that list as a
 * JSON array.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import org.json.JSONArray

@Keep
data class AbTestBody(

        val fee_tpl_v2: Int,
        val fee_tpl_v3: Int,
        val test_user_group: List<String>?
) {
    /**
     * A null list gives an empty JSONArray; otherwise the strings are added in list order.
     */
    fun getJsonArrayTestGroup(): JSONArray {
        return JSONArray().apply {
            test_user_group?.forEach {
                put(it)
            }
        }
    }
}
