/*
 * Declares the contract for recharge-way views driven by a FeeViewModel, plus a shared helper that
 * fills one icon, name and tag slot from a RechargeWayWrapV2. Implementers report a scene code,
 * build their views in bind and redraw them in render. bindWay settles the tag first and then
 * resolves drawableId. With no drawable it shows only the name text; otherwise showType picks the
 * icon size, whether the name shows and how many lines it gets. The helper keeps no state and only
 * changes the views it is given.
 */
package recharge.view

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.region.LanguageUtil
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean
import com.torbedor.read.R
import com.torbedor.read.kt.read.order.view.FeeViewModel
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import util.DensityUtil

interface RechargeWayBinder {

    /**
     * Returns one of the SCENE_ codes declared in the companion below.
     */
    fun sceneType(): Int
    /**
     * In RechargeWayPanel, render only redraws from the view model's ways, while bind also stores
     * the view model for later clicks and selection checks.
     */
    fun render(viewModel: FeeViewModel<RechargeListBean>)
    fun bind(viewModel: FeeViewModel<RechargeListBean>)

    companion object {
        // Scene codes 1 to 4; callers compare sceneType() against these.
        const val SCENE_READING = 1
        const val SCENE_READ = 2
        const val SCENE_STORE = 3
        const val SCENE_STORY_AUDIO = 4

        // isCompact forces a single-line layout: in the text-only fallback and in showType 3, true
        // removes every newline from the name.
        fun bindWay(
            v: RechargeWayWrapV2,
            topUpIcon: ImageView,
            topUpName: TextView,
            isCompact: Boolean,
            tagView: TextView? = null
        ) {
            //图标显示
            topUpIcon.visibility = View.VISIBLE
            tagView?.run {
                // The tag is shown only when is_hot is 1; a blank or null content falls
                // back to the default tag string.
                visibility = if (v.way.is_hot == 1) View.VISIBLE else View.GONE
                text =
                    if (v.way.content != null && !v.way.content.isBlank()) v.way.content
                    else APP.getString(R.string.tag_more_ivouchers)
            }
            // A drawableId of zero or below means no icon, so no resource lookup is made.
            val drawable = if (v.drawableId > 0) AppCompatResources.getDrawable(
                APP.getAppContext(),
                v.drawableId
            ) else null

            // Text-only fallback. For example, showType 3 with isCompact false keeps "Card\nPay"
            // as two lines, while isCompact true shows "CardPay".
            if (drawable == null) {
                topUpIcon.visibility = View.GONE
                topUpName.visibility = View.VISIBLE
                topUpName.text =
                    if (v.showType == 3 && !isCompact) v.way.name else v.way.name?.replace(
                        "\n",
                        ""
                    )
                return
            }

            // Defaults before the switch: icon shown, name hidden. A showType other than 1 to 4
            // keeps this state without setting the drawable, so the icon keeps whatever image it
            // had.
            topUpIcon.visibility = View.VISIBLE
            topUpName.visibility = View.GONE
            when (v.showType) {
                // Image-only case: the name stays GONE from the defaults above and its text is
                // cleared.
                1 -> {
                    //只显示图片
                    topUpIcon.setImageDrawable(drawable)
                    // layoutParams can be null on a view not yet given params; the safe call then
                    // skips resizing.
                    topUpIcon.layoutParams?.height = DensityUtil.dp2px(42)
                    topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.text = ""
                }
                // Small 20dp icon with the raw name on a single line.
                2 -> {
                    topUpIcon.visibility = View.VISIBLE
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = DensityUtil.dp2px(20)
                    topUpIcon.layoutParams?.width = DensityUtil.dp2px(20)
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = v.way.name
                    topUpName.maxLines = 1
                }
                3 -> {
                    //既有图片也有文字
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = DensityUtil.dp2px(20)
                    topUpIcon.layoutParams?.width = DensityUtil.dp2px(20)
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text = if (!isCompact) v.way.name else v.way.name?.replace(
                        "\n",
                        ""
                    )
                    topUpName.maxLines = if (!isCompact) 2 else 1
                    // The text size is changed only in non-compact mode: 8sp for the es-es and
                    // th-th language tags, 12sp for any other tag. Compact mode leaves the current
                    // size alone.
                    if (v.needResizeNameView() && !isCompact) {
                        if ("es-es" == LanguageUtil.getLanguageTag() || "th-th" == LanguageUtil.getLanguageTag()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                        } else {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                    }

                }
                // The icon is hidden even though a drawable exists. Because showType is 4 in this
                // branch, the inner check is false and the name always loses its newlines.
                4 -> {
                    topUpIcon.visibility = View.GONE
                    topUpName.visibility = View.VISIBLE
                    topUpName.text =
                        if (v.showType == 3 && !isCompact) v.way.name else v.way.name?.replace(
                            "\n",
                            ""
                        )
                    topUpName.maxLines = 1
                }
            }
        }

    }
}
