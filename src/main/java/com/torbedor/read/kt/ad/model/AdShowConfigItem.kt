/*
 * Holds the ad display settings for one position and chooses which ad type to try next.
 * getNextAdType keeps only switched-on supportAdList entries and orders them by ascending
 * priority. Each call moves one step along that list, so feeding each result back in walks through
 * the enabled types until it returns null.
 */
package com.torbedor.read.kt.ad.model

data class AdShowConfigItem(
    val position: String,
    val retryTimes: Int,
    val reason: String?,
    val refreshAdTime: Int,
    val firstXChapterOfPerBookNoAd: Int,
    val xpageShowAdPerBook: Int,
    val xchapterEndShowAdPerBook: Int,
    val supportAdList: List<SupportAd>,
    val xminNoADContentLeftCount: Int,
    val xminNoADContent: String,
    val misTouchDto: MisTouch?,
) {

    /**
     * Returns the enabled ad type that follows [curAdType] in priority order,
     * or the first enabled one when [curAdType] is blank.
     */
    fun getNextAdType(curAdType: String?): String? {
        // sortedBy is stable, so enabled entries with equal priority keep their supportAdList
        // order.
        val supportList = supportAdList.filter {
            it.adSwitch
        }.sortedBy {
            it.priority
        }
        var nextPriority: String? = null
        if (supportList.size > 0) {
            if (curAdType.isNullOrBlank()) {
                return supportList[0].adType
            } else {
                val index = supportList.indexOfFirst {
                    it.adType == curAdType
                }
                // A disabled or unknown curAdType yields null, as does the last type; with enabled
                // A=1, B=2, A gives B and B gives null.
                if (index == -1 || index == supportList.size - 1) {
                    return null
                }
                nextPriority = supportList[index + 1].adType
            }
        }
        // Stays null when no type is enabled, whatever curAdType is.
        return nextPriority
    }

    override fun toString(): String {
        return "AdShowConfigItem(position='$position', retryTimes=$retryTimes, reason=$reason, " +
            "refreshAdTime=$refreshAdTime, firstXChapterOfPerBookNoAd=$firstXChapterOfPerBookNoAd, " +
            "xpageShowAdPerBook=$xpageShowAdPerBook, xchapterEndShowAdPerBook=$xchapterEndShowAdPerBook, " +
            "supportAdList=$supportAdList, xminNoADContentLeftCount=$xminNoADContentLeftCount, " +
            "xminNoADContent='$xminNoADContent', misTouchDto=$misTouchDto)"
    }
}
