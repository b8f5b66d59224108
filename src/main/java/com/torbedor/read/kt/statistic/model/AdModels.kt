/*
 * Top-level helpers that turn MAX ad type strings and placement strings into the labels used by
 * the ad event models. Any unknown or null input falls back to "none".
 */
package com.torbedor.read.kt.statistic.model

/**
 * Max广告埋点字段转换
 * @param adType 广告类型 "banner" "mrec" "interstitial" "app_open" "rewarded" "native_manual"
 */
fun adTypeToBlock(adType:String) =
    when(adType){
        "banner" -> "Banner"
        "mrec" -> "MRECs"
        "interstitial" -> "插页"
        "app_open" -> "开屏"
        "rewarded" -> "激励视频"
        "native_manual" -> "Native自定义"
        else -> "none"
    }

/**
 * Takes the same keys as adTypeToBlock but returns English labels. For example, "interstitial"
 * gives "Interstitials" here.
 */
fun adTypeToBlockType(adType: String) =
    when(adType){
        "banner" -> "Banner"
        "mrec" -> "MRECs"
        "interstitial" -> "Interstitials"
        "app_open" -> "AppOpen"
        "rewarded" -> "Rewarded"
        "native_manual" -> "Native(Manual)"
        else -> "none"
    }


/**
 * Returns any of the seven known placements unchanged. Every other value, null included, becomes
 * "none".
 */
fun placementToPosition(adPlacement: String?):String {
    when(adPlacement){
        "阅读器插页" -> return "阅读器插页"
        "阅读器吸底" -> return "阅读器吸底"
        "免广-插页兜底底部" -> return "免广-插页兜底底部"
        "免广-底通右上角" -> return "免广-底通右上角"
        "解锁章节激励视频" -> return "解锁章节激励视频"
        "书架" -> return "书架"
        "开屏" -> return "开屏"
    }
    return "none"
}

fun placementToPositionId(adPlacement: String?):String {
    when(adPlacement){
        "阅读器插页" -> return "read_interstitial"
        "阅读器吸底" -> return "read_bottom"
        "免广-插页兜底底部" -> return "read_interstitial_bottom"
        "免广-底通右上角" -> return "read_bottom_top_right"
        "解锁章节激励视频" -> return "unlock_rewarded"
        "书架" -> return "bookshelf"
        "开屏" -> return "app_open"
    }
    return "none"
}


/**
 * Reuses the id mapping, so position_id and position_type always match. For example, the bookshelf
 * placement gives "bookshelf" for both.
 */
fun placementToPositionType(adPlacement: String?) = placementToPositionId(adPlacement)
