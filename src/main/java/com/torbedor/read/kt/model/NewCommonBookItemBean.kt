/*
 * Models one book list entry whose image, text and value are read from JSON keys renamed by
 * SerializedName. fixData copies them into the inherited BaseEntity properties, which hold
 * whatever BaseEntity sets until it runs.
 */
package com.torbedor.read.kt.model

import com.google.gson.annotations.SerializedName
import com.torbedor.iReader.nativeBookStore.model.BaseEntity

data class NewCommonBookItemBean(val chapter_count: Int,
    @SerializedName("image")
    val image_kt: String,
    val score: Double,
    @SerializedName("text")
    val text_kt: String,
    @SerializedName("value")
    val value_kt: Int,
    val value_type: String,
    val ext: NewBookExt?,
    var rankIndex:Int = 0,
    var show_popular_count:Int = 0
) : BaseEntity() {

    // Copies the parsed fields into the BaseEntity properties
    fun fixData(){
        // The Int value becomes a string, so 123 gives "123".
        value = value_kt.toString()
        setImage(image_kt)
        text = text_kt
        valueType = value_type
    }

}
