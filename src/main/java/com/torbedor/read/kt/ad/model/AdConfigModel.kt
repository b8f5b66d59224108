/*
 * Holds one ad setup and answers lookups by placement name. Every lookup takes the first
 * adShowConfig item whose position, after StringUtils.decode, equals the name, so a repeated
 * position is never reached, and no match yields null or false.
 */
package com.torbedor.read.kt.ad.model

import util.StringUtils

/**
 * @desc:
 * Ad配置的实体类
 */
data class AdConfigModel(
    val media: String,// FREE_NOVEL
    val adShowConfig: List<AdShowConfigItem>,
    val adRequestConfig: AdRequestConfig,
) {

    /**
     * True only if the placement is found and one of its support entries has adSwitch exactly
     * true, so a null switch counts as off.
     */
    fun canShowAd(adPlacement: String): Boolean {
        val item = adShowConfig.find {
            StringUtils.decode(it.position) == adPlacement
        }
        return item?.supportAdList?.firstOrNull {
            it.adSwitch == true
        } != null
    }

    /***
     * 获取当前对应的广告位上广告的下一个展示的广告类型
     */
    fun getAdNextType(adPlacement: String, curAdType: String?): String? {
        val item = adShowConfig.find {
            StringUtils.decode(it.position) == adPlacement
        }

        return item?.getNextAdType(curAdType)
    }

    fun getAdShowConfigItem(placement: String?): AdShowConfigItem? {
        // Null or blank names return null before any decoding.
        if (placement.isNullOrBlank()) {
            return null
        }
        val item = adShowConfig.find {
            StringUtils.decode(it.position) == placement
        }
        return item
    }

    fun getMisTouch(placement: String?): MisTouch? {
        if (placement.isNullOrBlank()) {
            return null
        }
        val config = adShowConfig.find {
            StringUtils.decode(it.position) == placement
        }
        return config?.misTouchDto
    }

    override fun toString(): String {
        return "AdConfigModel(media='$media', adShowConfig=$adShowConfig, adRequestConfig=$adRequestConfig)"
    }
}
