package zi

import yd.ViewUtils

/**
 * 防止快速重复点击：距上次点击不超过 timeout 毫秒（默认 500ms）时返回 true，
 * 与 ViewUtils 共用一个点击时间。
 */
object ClickGuard {

    @JvmStatic
    @JvmOverloads
    fun isFastClick(timeout: Long = 0L): Boolean {
        return ViewUtils.isFastDoubleClick(timeout)
    }
}
