/*
 * Turns one bookstore home-page section object into a list model and appends it to the caller's
 * bean list. parseData switches on the section type. "aggregate" and "ranking" read a JSON array
 * of the same name, while "section" reads "items" only for the single-book vertical row style.
 * Each array element is built into a typed item through buildFrom and tagged with the section's
 * name, rank id and position. Elements that are not objects, or whose build throws, are skipped.
 * addItemBarBean appends a header bar bean to the same list.
 */
package com.torbedor.read.kt.bookstore.model

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean
import com.torbedor.iReader.nativeBookStore.model.StoreItemBarBean
import org.json.JSONObject

class HomeDataParseHelper {
    companion object {

        @JvmStatic
        fun parseData(beans: MutableList<BaseStoreItemBean>, dataJo: JSONObject
                      , type: String, style: String, rankId: String, position: Int) {
            // Read once and shared by the model and every item built from this section.
            val name = dataJo.optString("name")
            // Any type other than the three listed adds nothing to beans.
            when (type) {
                "aggregate" -> {
                    // optJSONArray returns null for a missing or non-array value, and the safe
                    // call then skips the whole branch.
                    dataJo.optJSONArray("aggregate")?.apply array@{

                        if (this.length() > 0) {
                            // Inside this apply `this` is the model, so the JSON array is reached
                            // through the array label and the model through the model label.
                            BookStoreListModel<BookStoreItemAggregate>().apply model@{
                                this.mStyle = "aggregate"
                                this.mRankType = "aggregate"
                                this.mRankName = name
                                this.mRankStyle = "aggregate"
                                this.mRankID = rankId
                                this.mDataPosition = position

                                this.datas = mutableListOf()
                                for (i in 0 until this@array.length()) {
                                    val bookJo = this@array.optJSONObject(i)
                                    if (bookJo != null) {
                                        // Failures from buildFrom are swallowed here, so one
                                        // malformed entry drops only that entry instead of the
                                        // whole section.
                                        runCatching {
                                            this.datas?.add(BookStoreItemAggregate().apply {
                                                buildFrom(bookJo, "aggregate", "aggregate", name, rankId, position)
                                            })
                                        }
                                    }
                                }
                                this.datas?.apply {
                                    if (this.size > 0){
                                        //如果不是4的整数倍，则滤除多余的
                                        if (this.size % 4 > 0){
                                            // Removes the last size % 4 items, walking backward so
                                            // that earlier indices stay valid. For example, 10
                                            // items give 10 % 4 = 2 and the range 9..10, so
                                            // indices 9 then 8 are removed, leaving 8.
                                            for (index in ((this.size - this.size%4 + 1)..this.size).reversed()){
                                                // this@apply is the datas list, not the model.
                                                this@apply.remove(this@apply[index - 1] as BookStoreItemAggregate)
                                            }
                                        }
                                        // Reached whenever at least one item was parsed, and only
                                        // after the trimming above.
                                        beans.add(this@model)
                                    }
                                }
                            }
                        }
                    }
                }
                "section" -> {
                    // Any other section style leaves beans untouched.
                    if (style == "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW") {
                            dataJo.optJSONArray("items")?.apply array@{
                                if (this.length() > 0) {
                                    BookStoreListModel<BookStoreItemSingleBookV>().apply {
                                        this.mStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                                        this.mRankType = "section"
                                        this.mRankName = name
                                        this.mRankStyle = "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW"
                                        this.mRankID = rankId
                                        this.mDataPosition = position

                                        this.datas = mutableListOf()
                                        for (i in 0 until this@array.length()) {
                                            val bookJo = this@array.optJSONObject(i)
                                            if (bookJo != null) {
                                                runCatching {
                                                    this.datas?.add(BookStoreItemSingleBookV().apply {
                                                        buildFrom(bookJo, "section", "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", name, rankId, position)
                                                    })
                                                }
                                            }
                                        }
                                        // Added as soon as the JSON array has entries, even if
                                        // none of them built successfully.
                                        beans.add(this)
                                    }
                                }
                            }
                    }
                }
                "ranking" -> {
                    dataJo.optJSONArray("ranking")?.apply array@{

                        if (this.length() > 0) {
                            BookStoreListModel<BookStoreItemRank>().apply {
                                this.mStyle = "ranking"
                                this.mRankType = "ranking"
                                this.mRankName = name
                                this.mRankStyle = "ranking"
                                this.mRankID = rankId
                                this.mDataPosition = position

                                this.datas = mutableListOf()
                                for (i in 0 until this@array.length()) {
                                    val bookJo = this@array.optJSONObject(i)
                                    if (bookJo != null) {
                                        runCatching {
                                            this.datas?.add(BookStoreItemRank().apply {
                                                buildFrom(bookJo, "ranking", "ranking", name, rankId, position)
                                            })
                                        }
                                    }
                                }
                                // Unlike the aggregate branch, no trimming to a multiple of four
                                // is applied, so every parsed rank item is kept.
                                beans.add(this)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a header bar with the more flag set and the given rank fields, appends it to
         * beans as a side effect and also returns it.
         */
        @JvmStatic
        private fun addItemBarBean(beans: MutableList<BaseStoreItemBean>, name: String, type: String, style: String, rankId: String?,
                                   position: Int): StoreItemBarBean {
            return StoreItemBarBean().apply {
                this.mStyle = "STYLE_BAR"
                this.mDataPosition = position
                this.mRankName = name
                this.mRankID = rankId
                this.mRankType = type
                this.mRankStyle = style
                this.setMore(true)
                beans.add(this)
            }
        }
    }
}
