/*
 * A BaseView that can show ad type text, defaulting to a placeholder.
 */
package rf

import jc.BaseView

interface AdTypeView : BaseView {

    fun showAdTypeView(text: String? = "placeholder")
}
