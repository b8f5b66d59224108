package adview

/**
 * An ad slot that shows a native ad, drawn in the colours of the page's theme.
 */
interface INativeAdView : IAdView {

    fun onThemeChanged(theme: String?)
}
