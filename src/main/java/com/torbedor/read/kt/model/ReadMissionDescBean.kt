/*
 * Holds a read mission description as eight plain string fields, such as rule, notice and
 * interval.
 */
package com.torbedor.read.kt.model

data class ReadMissionDescBean(
        val botton: String,
        val desc: String,
        val desc_info: String,
        val interval: String,
        val notice: String,
        val rule: String,
        val rule_info: String,
        val title_url: String
)
