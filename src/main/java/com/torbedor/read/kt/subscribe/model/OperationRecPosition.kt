/*
 * Recommendation slot holding section data.
 */
package com.torbedor.read.kt.subscribe.model

data class OperationRecPosition(
    val id: Int,
    val name: String,
    val sectionIds: String,
    val sectionList: List<SubscribeSection>,
    val uvCountLimit: Int
) {
    /**
     * The slot is true only with exactly 8 sections and a non-blank name and sectionIds. Seven
     * sections give false, and the isNotEmpty check is already covered by size == 8.
     */
    fun isAvailable(): Boolean {
        return sectionList.isNotEmpty() && sectionList.size == 8 && !name.isNullOrBlank() && !sectionIds.isNullOrBlank()
    }
}
