/*
 * Plain pair of start and end indices. toString gives, for example, "3 7".
 */
package com.torbedor.read.kt.subscribe.model

data class IndexData(val starIndex: Int, var endIndex: Int) {
    override fun toString(): String {
        return "$starIndex $endIndex"
    }
}
