/*
 * Defines VIP subscription status codes 0 to 3 and a helper that lists each run of ASCII digits in
 * a string as inclusive start and end indexes.
 */
package com.torbedor.read.kt.subscribe.model

const val VIP_STATUS_NO_SUBSCRIPTION = 0

const val VIP_STATUS_IN_SUBSCRIPTION = 1

const val VIP_STATUS_SUBSCRIPTION_ARREARAGE = 2

const val VIP_STATUS_SUBSCRIPTION_EXPIRE = 3

fun getDigitIndexInStr(str: String): MutableList<IndexData> {
    val result = mutableListOf<IndexData>()
    var first = -1
    str.forEachIndexed { index, c ->
        val isDigit = c in '0'..'9'
        if (isDigit) {
            if (first == -1) first = index
        } else {
            if (first != -1) {
                result.add(IndexData(first, index - 1))
                first = -1
            }
        }
    }
    // Closes a run that ends the string, so "ab12" yields (2, 3).
    if (first != -1) {
        result.add(IndexData(first, str.length - 1))
    }
    return result
}
