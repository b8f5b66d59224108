/*
 * Click listener for a ranking cell. It stores the holder, list model, rank item, RecyclerView,
 * rank list and a row and column index, then passes them with the clicked view to
 * BookStoreItemRankingHolder.onRankItemClick.
 */
package rallarel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.kt.bookstore.holder.BookStoreItemRankingHolder;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;

import java.util.List;

public final class RankItemClickListener implements View.OnClickListener {
    private final BookStoreItemRankingHolder holder;
    private final BookStoreListModel listModel;
    private final BookStoreItemRank rankItem;
    private final RecyclerView recyclerView;
    /**
     * This is a raw List, so the element type is not checked here. The list is kept by reference
     * and not copied.
     */
    private final List rankList;
    /**
     * rowIndex and columnIndex are fixed when the listener is built. A listener made for one cell
     * keeps reporting that cell's indices.
     */
    private final int rowIndex;
    private final int columnIndex;

    public RankItemClickListener(final BookStoreItemRankingHolder holder, final BookStoreListModel listModel,
                                 final BookStoreItemRank rankItem, final RecyclerView recyclerView,
                                 final List rankList, final int rowIndex, final int columnIndex) {
        this.holder = holder;
        this.listModel = listModel;
        this.rankItem = rankItem;
        this.recyclerView = recyclerView;
        this.rankList = rankList;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    @Override
    public final void onClick(final View view) {
        BookStoreItemRankingHolder.onRankItemClick(this.holder, this.listModel, this.rankItem, this.recyclerView, this.rankList, this.rowIndex, this.columnIndex, view);
    }
}
