/*
 * Builds two fixed ad setups, one for media FREE_NOVEL and one for novelpark, creating a new
 * AdConfigModel on every call. Both list the same seven placements in the same order, so
 * AdConfigModel lookups find the same placement names in either setup. Only read_bottom and
 * read_interstitial carry a MisTouch; the others pass null. The JvmName annotation fixes the class
 * name that Java callers use to reach these functions.
 */
@file:JvmName("AdConfigModelKt")

package com.torbedor.read.kt.ad.model

/**
 * Its last argument is positional: refreshAdStrategyTime 60, hotStartOpenAdTimeOut 2,
 * coldStartOpenAdTimeOut 5, hotStartShowAdTimeInterval 120, with startShowBreakTime and
 * appOpenDisplayTime left at their default of 0. The test setup names its arguments instead,
 * giving 60, 4, 5, 30, 2 and 10. In the test setup app_open has four support entries instead of
 * two, read_bottom ends with 1 and "1" instead of 0 and "", and read_interstitial gives mrec the
 * same second value, 1, as interstitial and uses the same MisTouch values as read_bottom.
 */
fun getDefaultConfig() = AdConfigModel(
    "FREE_NOVEL",
    listOf(
        AdShowConfigItem(
            "app_open", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("interstitial", 1, true),
                SupportAd("app_open", 2, false)
            ),
            0, "", null
        ),
        AdShowConfigItem(
            "bookshelf", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("native_manual", 1, true)
            ),
            0, "", null
        ),
        AdShowConfigItem(
            "read_bottom", 0, "", 60, 2, 0, 0,
            listOf(
                SupportAd("native_manual", 1, true),
                SupportAd("banner", 2, true)
            ),
            0, "", MisTouch(3, 50, 3, 1)
        ),
        AdShowConfigItem(
            "read_interstitial", 1, "", 0, 2, 10, 0,
            listOf(
                SupportAd("interstitial", 1, true),
                SupportAd("native_manual", 2, true),
                SupportAd("mrec", 3, true)
            ),
            0, "", MisTouch(1, 50, 1, 2)
        ),
        AdShowConfigItem(
            "read_bottom_top_right", 1, "", 0, 2, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            5, "10", null
        ),
        AdShowConfigItem(
            "read_interstitial_bottom", 0, "", 0, 2, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            5, "10", null
        ),
        AdShowConfigItem(
            "unlock_rewarded", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            50, "", null
        )
    ),
    AdRequestConfig(60, 2, 5, 120)
)

//novelpark
fun getTestConfig() = AdConfigModel(
    "novelpark",
    listOf(
        AdShowConfigItem(
            "app_open", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("interstitial", 1, true),
                SupportAd("app_open", 2, false),
                SupportAd("native_manual", 4, true),
                SupportAd("mrec", 3, true)
            ),
            0, "", null
        ),
        AdShowConfigItem(
            "bookshelf", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("native_manual", 1, true)
            ),
            0, "", null
        ),
        AdShowConfigItem(
            "read_bottom", 0, "", 60, 2, 0, 0,
            listOf(
                SupportAd("native_manual", 1, true),
                SupportAd("banner", 2, true)
            ),
            1, "1", MisTouch(3, 50, 3, 1)
        ),
        AdShowConfigItem(
            "read_interstitial", 1, "", 0, 2, 10, 0,
            listOf(
                SupportAd("interstitial", 1, true),
                SupportAd("native_manual", 2, true),
                SupportAd("mrec", 1, true)
            ),
            0, "", MisTouch(3, 50, 3, 1)
        ),
        AdShowConfigItem(
            "read_bottom_top_right", 1, "", 0, 2, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            5, "10", null
        ),
        AdShowConfigItem(
            "read_interstitial_bottom", 0, "", 0, 2, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            5, "10", null
        ),
        AdShowConfigItem(
            "unlock_rewarded", 0, "", 0, 0, 0, 0,
            listOf(
                SupportAd("rewarded", 1, true)
            ),
            50, "", null
        )
    ),
    AdRequestConfig(refreshAdStrategyTime = 60, hotStartOpenAdTimeOut = 4, coldStartOpenAdTimeOut = 5, hotStartShowAdTimeInterval = 30, startShowBreakTime = 2, appOpenDisplayTime = 10)
)
