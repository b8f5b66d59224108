/*
 * Carries a recharge outcome in mutable fields, starting as not successful until set.
 */
package com.torbedor.read.kt.model

class RecallFeeTplEvent{
    var isRechargeSuccess: Boolean = false
    var errMsg: String = ""
}
