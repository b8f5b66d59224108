/*
 * A store item holding a list of tag strings, filled from a JSON array.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray

data class TagsBean(
    val tagList: MutableList<String> = mutableListOf()
) : BaseStoreItemBean() {

    fun buildFrom(jsonArray: JSONArray?) {
        jsonArray?.let { json ->
            for (index in 0 until json.length()) {
                // Appends to the existing tags, so a second call duplicates entries.
                tagList.add(json.optString(index).trim())
            }
        }
    }

}
