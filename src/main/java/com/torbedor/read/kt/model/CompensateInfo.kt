package com.torbedor.read.kt.model

/**
 *  赔付信息，天数和金额
 */
data class CompensateInfo(val amount:Float, val remainingDays:Int){
}
