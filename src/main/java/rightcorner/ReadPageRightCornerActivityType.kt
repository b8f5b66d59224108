/*
 * Pairs a corner-activity type code with its payload; the companion object holds five type codes.
 */
package rightcorner

/**
 * 处理阅读器内右下角活动样式
 */
data class ReadPageRightCornerActivityType(
    val type: Int,
    val data: Any?
) {
    companion object {
        const val TYPE_WELFARE = 1

        const val TYPE_SPLASH_SLOGAN = 2

        const val TYPE_CARD = 3

        const val TYPE_ADP = 4

        const val TYPE_EXTRA = 5
    }
}
