/*
 * Holds rule and rule_info strings; passes 5 to BaseReadMissionDetailItem.
 */
package com.torbedor.read.kt.model

data class ReadMissionDetailText(val rule: String = "", val rule_info: String) : BaseReadMissionDetailItem(5)
