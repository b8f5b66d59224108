/*
 * Holds shared configuration: a country-code list, DRM timestamp, language area, red-dot settings
 * and several numeric page switches.
 */
package com.torbedor.read.kt.model

/**
 * Seven of the Int switches default to 0; sign_ad_count_down, show_promo_code, disable3DTurnPage
 * and the object fields have no defaults, so every construction must supply them.
 */
data class CommonConfigBean(
    val country_code: List<CountryCode>?,
    val drm_timestamp: DrmTimestamp?,
    val lang_area: LangArea?,
    val red_dot: DotConfigBean?,
    var is_fb_page: Int = 0,
    var is_recharge_page: Int = 0,//是否展示六十天已购书籍页面==回归阅读
    var sign_ad_count_down: Int?,
    var show_promo_code: Int?,
    val has_purchased_chapter: Int? = 0, //是否显示金币详情已购按钮
    val is_welfare_page: Int? = 0, //是否展示福利专区
    val start_page: Int? = 0, //是否使用底bar调整方案
    val book_shelf_page_begin: Int = 0,
    val book_shelf_chapter_begin: Int = 0,
    val disable3DTurnPage: Boolean
)
