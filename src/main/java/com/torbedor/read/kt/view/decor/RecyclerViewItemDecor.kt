/*
 * Adds edge spacing to list items based on two view tags. One tag says whether the item sits in a
 * horizontal or a vertical list, and the other says where it sits in that list. Horizontal items
 * get side offsets at the outer ends, vertical items get top and bottom offsets, and middle items
 * get none.
 */
package com.torbedor.read.kt.view.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R

open class RecyclerViewItemDecor : RecyclerView.ItemDecoration() {

    /**
     * Both offsets are converted from dp once, when the decoration is created, using the
     * application context.
     */
    private val sideOffset = Util.dipToPixel(APP.getAppContext(), 7.5f)
    private val topOffset = Util.dipToPixel(APP.getAppContext(), 10f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // With no type tag, or an unknown one, outRect is left unchanged.
        when (view.getTag(R.id.rv_decor_type) as Int?) {
            TYPE_HORIZONTAL -> {
                //horizontal item margins
                when (view.getTag(R.id.rv_decor_postion)) {
                    POSITION_FIRST -> {
                        outRect.set(sideOffset, 0, 0, 0)
                    }
                    POSITION_LAST -> {
                        outRect.set(0, 0, sideOffset, 0)
                    }
                    POSITION_SINGLE -> {
                        outRect.set(sideOffset, 0, sideOffset, 0)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
            TYPE_VERTICAL -> {
                //story item vertical margins
                when (view.getTag(R.id.rv_decor_postion)) {
                    POSITION_FIRST -> {
                        outRect.set(0, topOffset, 0, 0)
                    }
                    POSITION_LAST -> {
                        outRect.set(0, 0, 0, topOffset)
                    }
                    POSITION_SINGLE -> {
                        outRect.set(0, topOffset, 0, topOffset)
                    }
                    else -> {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * The type values (TYPE_*) and position values (POSITION_*) overlap
     * numerically, so a tag's meaning depends on which tag it is read from.
     */
    companion object {
        const val POSITION_FIRST = 1
        const val POSITION_LAST = 2
        const val POSITION_MIDDLE = 3
        const val POSITION_SINGLE = 4
        const val TYPE_HORIZONTAL = 1
        const val TYPE_VERTICAL = 2
    }
}
