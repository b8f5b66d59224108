package adview

import android.os.Bundle
import android.view.View

import jc.BaseView

import rf.AdTypeView

/**
 * An ad slot's view: the page that holds it gets its view, hands it extras, passes on its
 * life-cycle, visibility and theme changes, and releases it when the slot goes away. A slot
 * overrides only the calls it acts on.
 */
interface IAdView : AdTypeView {

    fun getView(): View?

    fun setExtras(bundle: Bundle)

    fun release()

    fun refreshTheme() {
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onStartChanged(isStart: Boolean) {
    }

    override fun showAdTypeView(text: String?) {
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onVisibilityChanged(enabled: Boolean) {
    }

    override fun onEnabledChanged(enabled: Boolean) {
    }
}
