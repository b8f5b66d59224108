/*
 * Declares the contract for recharge-way list renderers, plus the same single-slot binding helper
 * used by RechargeWayBinder. A renderer reports a layout code, builds its views once through bind
 * and later refreshes the selection through update. Both entry points take an optional list wrap,
 * a chosen way and an interceptor for way selection, and every parameter defaults to null. bindWay
 * is a stateless helper: it sets tag visibility and text, resolves drawableId, and then lets
 * showType decide how the icon and name share the slot.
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
import com.torbedor.read.R
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2
import util.DensityUtil

interface RechargeWayListRenderer {

    /**
     * Returns the layout code this renderer draws; the values are defined by implementers.
     */
    fun layoutType(): Int

    /**
     * update refreshes the selection on views that are already built.
     */
    fun update(
        listWrap: RechargeWayListV2Wrap? = null,
        selectedWay: RechargeWayWrapV2? = null,
        onSelectWayInterceptor: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * bind builds the views and applies initSelectedWay as the starting choice.
     */
    fun bind(
        listWrap: RechargeWayListV2Wrap? = null,
        initSelectedWay: RechargeWayWrapV2? = null,
        onSelectWayInterceptor: ((RechargeWayWrapV2) -> Unit)? = null
    )

    /**
     * Scene codes with the same values as RechargeWayBinder's constants.
     */
    companion object {
        const val SCENE_READING = 1
        const val SCENE_READ = 2
        const val SCENE_STORE = 3
        const val SCENE_STORY_AUDIO = 4

        // Call this once per slot whenever a way is drawn. It overwrites visibility, text, size
        // and line count on the passed views, so reused views carry no leftover state from a
        // branch that sets the same fields.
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
                // Visible only when is_hot is 1; blank content falls back to the default
                // tag text.
                visibility = if (v.way.is_hot == 1) View.VISIBLE else View.GONE
                text =
                    if (v.way.content != null && !v.way.content.isBlank()) v.way.content
                    else APP.getString(R.string.tag_more_ivouchers)
            }
            // No lookup happens unless drawableId is positive; a missing drawable sends control to
            // the text-only path.
            val drawable = if (v.drawableId > 0) AppCompatResources.getDrawable(
                APP.getAppContext(),
                v.drawableId
            ) else null

            // Without an icon the name fills the slot. Newlines survive only for showType 3
            // outside compact mode; for example, "Pay\nNow" becomes "PayNow" in every other case.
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

            // Starting state for the icon branches. A showType outside 1 to 4 ends here with the
            // icon visible, the name hidden and no new drawable set.
            topUpIcon.visibility = View.VISIBLE
            topUpName.visibility = View.GONE
            when (v.showType) {
                // Image only: 42dp high with wrapped width, and the name stays hidden.
                1 -> {
                    //只显示图片
                    topUpIcon.setImageDrawable(drawable)
                    topUpIcon.layoutParams?.height = DensityUtil.dp2px(42)
                    topUpIcon.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    topUpIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topUpName.text = ""
                }
                // Icon fixed at 20x20dp, with the name shown as-is on one line.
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
                // Icon plus name; non-compact mode allows two lines and keeps newlines.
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
                    // Resizing needs both needResizeNameView() and non-compact mode. The es-es and
                    // th-th tags get 8sp, and every other language gets 12sp.
                    if (v.needResizeNameView() && !isCompact) {
                        if ("es-es" == LanguageUtil.getLanguageTag() || "th-th" == LanguageUtil.getLanguageTag()) {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                        } else {
                            topUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                    }

                }
                // Name-only layout although a drawable was found. The showType == 3 test cannot
                // hold inside this branch, so newlines are always stripped here.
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
