package ext

/**
 * 字符串显示相关的小工具。
 */
object StringExt {

    /** 热度等计数的显示文字：服务器给的计数串原样显示，没有时显示 "0"。 */
    @JvmStatic
    fun countText(count: String?): String {
        return if (count.isNullOrBlank()) "0" else count
    }
}
