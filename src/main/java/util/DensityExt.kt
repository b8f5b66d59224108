package util

/**
 * A size in dp, as pixels on the app's display.
 */
val Int.dp: Int
    get() = DensityUtil.dp2px(this)
