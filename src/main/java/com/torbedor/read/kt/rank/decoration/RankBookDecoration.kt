package com.torbedor.read.kt.rank.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.rank.viewmodel.RankViewModel.RankUiModel

/**
 * 榜单书籍列表的间距：每本书上方留 15dp，标题行和底部行不加间距
 */
class RankBookDecoration : RecyclerView.ItemDecoration() {

    private val bookSpace = Util.dipToPixel(APP.getAppContext(), 15f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The adapter tags each bound row with its model.
        val isBook = view.tag is RankUiModel.RankBookViewUiModel
        outRect.set(0, if (isBook) bookSpace else 0, 0, 0)
    }
}
