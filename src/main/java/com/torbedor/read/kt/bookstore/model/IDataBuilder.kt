package com.torbedor.read.kt.bookstore.model

import org.json.JSONObject

/**
 * Implementations fill themselves from one parsed node; position lets two models built from the
 * same JSON stay distinguishable.
 */
interface IDataBuilder {

    /**
     * 从解析数据 jsonObject 中，构造对应的数据对象
     *
     * @param jsonObject
     * @param type
     * @param style
     * @param rankName
     * @param rankId
     * @param position -- 需要构造的 Model 在数据结构树中的第几条
     */
    fun buildFrom(jsonObject: JSONObject, type: String, style: String, rankName: String, rankId: String, position: Int)

}
