/*
 * Holds the A/B test flags for the bookshelf display mode and the default typeface. fetchAbTest
 * requests the listed keys in a coroutine and, on an OK non-empty response, updates mode and
 * enabled from the matching items. Until that response arrives, or when a key is absent, the
 * defaults here stay in effect.
 */
package manager

import api.AbTestApi
import com.torbedor.iReader.DB.SPHelperTemp
import coroutine.Launcher

object AbTestManager {
    var enabled = false
    var mode = 2
    var modeText = "2"
    const val abTestKeys = "vip_subscription_cashier_v2,IREN_recharge,bookshelf_display_mode,default_typeface"
    const val abTestManagerKey = "AbTestManager"
    const val bookshelfKey = "bookshelf_display_mode"
    const val openScreenAdKey = "openScreenAd"
    const val bookStoreKey = "BOOK_STORE"

    val displayMode: Int get() = mode

    /**
     * True only while the "has_set_font" preference is unset or false and the typeface experiment
     * is enabled.
     */
    val fontSetupPending: Boolean get() = !SPHelperTemp.getInstance().getBoolean("has_set_font", false) && enabled

    fun fetchAbTest() {
        Launcher.launch {
            val response = AbTestApi().getAbTestList(abTestKeys)
            if (response.isOk) {
                val items = response.body
                if (!items.isNullOrEmpty()) {
                    // 书架展示模式
                    val bookshelfItem = items.find { item -> item.functionKey == bookshelfKey }
                    if (bookshelfItem != null) {
                        // A matching item without an operation id leaves mode at its old value.
                        mode = bookshelfItem.operation?.id?.toInt() ?: mode
                    }

                    // 默认字体
                    val typefaceItem = items.find { item -> item.functionKey == "default_typeface" }
                    if (typefaceItem != null) {
                        // Only the "exp-1" user group enables the experiment, and any other group
                        // id turns it off again.
                        enabled = "exp-1" == typefaceItem.userGroupId
                    }
                }
            }
        }
    }

    fun init() {}
}
