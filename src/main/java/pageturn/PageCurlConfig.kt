package pageturn

/**
 * Builds without the page-curl ("page") turn effect leave it out of the page-turn choices; off unless a build sets it.
 */
class PageCurlConfig {
    companion object {
        @JvmField
        var pageCurlHidden = false

        fun isPageCurlHidden(): Boolean = pageCurlHidden
    }
}
