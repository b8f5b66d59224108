/*
 * Wraps the serializable list of store navigation tabs and offers a filter that drops tabs whose
 * type is inner.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.StoreTabBean

import java.io.Serializable
import java.util.ArrayList

data class BodyNav(val nav: ArrayList<StoreTabBean>) : Serializable {
    /**
     * Builds a new list, in input order, of tabs whose type is not "inner"; it reads only the
     * argument, not nav, and empty input gives an empty list.
     */
    fun filterByType(navTabs: ArrayList<StoreTabBean>): ArrayList<StoreTabBean> {
        val result = ArrayList<StoreTabBean>()
        for (tab in navTabs) {
            if (tab.type != "inner") {
                result.add(tab)
            }
        }
        return result
    }

}
