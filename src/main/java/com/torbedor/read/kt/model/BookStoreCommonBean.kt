/*
 * Builds one bookstore section bean from a JSON object. The companion factory copies the section's
 * type, name, style, rank id and position into inherited fields. It then turns each object in the
 * "items" and "titles" arrays into a BookStoreCommonItemBean, using that class's own buildFrom.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.JvmStatic

class BookStoreCommonBean : BaseStoreItemBean() {
    var datas: MutableList<BookStoreCommonItemBean>? = null
    var titles: MutableList<BookStoreCommonItemBean>? = null

    companion object {
        @JvmStatic
        fun buildFrom(
            dataJo: JSONObject, type: String, style: String,
            name: String, rankId: String, position: Int
        ): BookStoreCommonBean {
            return BookStoreCommonBean().apply {
                // Both mStyle and mRankType take the type argument, while the style argument goes
                // only to mRankStyle.
                mStyle = type
                mRankType = type
                mRankName = name
                mRankStyle = style
                mRankID = rankId
                // The lists are created before parsing, so after buildFrom they are never null;
                // they are only empty when the arrays are absent.
                datas = mutableListOf()
                titles = mutableListOf()
                mDataPosition = position
                // optJSONArray yields null when "items" is missing or not an array. optJSONObject
                // returns null for entries that are not objects, and those are skipped, so datas
                // can be shorter than the array.
                val dataArray: JSONArray? = dataJo.optJSONArray("items")
                if (dataArray != null) {
                    for (i in 0 until dataArray.length())
                        dataArray.optJSONObject(i)?.let {
                            datas?.add(
                                BookStoreCommonItemBean.buildFrom(
                                    it
                                )
                            )
                        }
                }
                val titleArray: JSONArray? = dataJo.optJSONArray("titles")
                if (titleArray != null) {
                    for (i in 0 until titleArray.length())
                        titleArray.optJSONObject(i)?.let {
                            titles?.add(
                                BookStoreCommonItemBean.buildFrom(
                                    it
                                )
                            )
                        }
                }
            }
        }
    }
}
