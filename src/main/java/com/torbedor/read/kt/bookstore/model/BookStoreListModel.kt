/*
 * Builds a typed list model from a JSON array. The model first takes the shared list context, then
 * each object element becomes an instance of the given IDataBuilder class, created by reflection
 * through its no-argument constructor and filled by buildFrom.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean

import kotlin.jvm.JvmStatic

import org.json.JSONArray

class BookStoreListModel<T>: BaseStoreItemBean() {

    var datas: MutableList<T>? = null

    companion object{

      @JvmStatic
      inline  fun <V: IDataBuilder> buildListModel(jsonArray: JSONArray, type: String, style: String, rankName: String, rankId: String,
                         position: Int,clazz:Class<V>): BookStoreListModel<V> {
            val model = BookStoreListModel<V>().apply {
                mStyle = style
                mRankType = type
                mRankName = rankName
                mRankStyle = style
                mRankID = rankId
                mDataPosition = position
                datas = mutableListOf()
            }
            for (index in 0 until jsonArray.length()) {
                jsonArray.optJSONObject(index)?.let {
                    // A failure while creating or filling an element is caught and that element is
                    // dropped, so the list can end up shorter than the array; non-object elements
                    // are skipped as well.
                    runCatching {
                        val creator = clazz.getDeclaredConstructor().apply {
                            isAccessible = true
                        }
                        model.datas?.add(
                            creator.newInstance().apply {
                                buildFrom(it, type, style, rankName, rankId, position)
                            }
                        )
                    }
                }
            }

            return model

        }

    }
}
