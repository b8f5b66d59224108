/*
 * Serializable book record in which Gson maps the snake_case JSON keys to camelCase fields through
 * SerializedName, while the other fields match their keys by name.
 */
package com.torbedor.read.kt.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Book : Serializable {

    @SerializedName("cover_url")
    var coverUrl: String? = ""
    var id: Int = 0
    var lang: Int = 0
    var name: String? = null

    @SerializedName("download_url")
    var downloadUrl: String? = null
    var tags: String? = ""
    var type: Int = 0
    @SerializedName("file_name")
    var fileName: String? = null

    companion object {

        /**
         * A fixed serial version id lets stored Book objects deserialize after compatible class
         * changes.
         */
        const val serialVersionUID = 5922541509726223869L
    }
}
