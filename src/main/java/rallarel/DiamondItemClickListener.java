/*
 * Click listener that stores a page-event parameter, list model, source page, diamond item and
 * position when it is built, and passes them with the clicked view to
 * BookStoreItemDiamondHolder.onDiamondItemClick.
 */
package rallarel;

import android.view.View;

import com.torbedor.read.kt.bookstore.holder.BookStoreItemDiamondHolder;
import com.torbedor.read.kt.bookstore.model.BookStoreItemDiamond;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.kt.statistic.model.FromPageParam;
import com.torbedor.read.kt.statistic.model.PageEventParam;

public final class DiamondItemClickListener implements View.OnClickListener
{
    /**
     * All five fields are final, so every click reports the values taken at construction time. The
     * position is not looked up again when the click happens.
     */
    private final PageEventParam pageEventParam;
    private final BookStoreListModel listModel;
    private final FromPageParam fromPage;
    private final BookStoreItemDiamond diamondItem;
    private final int position;

    public DiamondItemClickListener(final PageEventParam pageEventParam, final BookStoreListModel listModel,
                                    final FromPageParam fromPage, final BookStoreItemDiamond diamondItem,
                                    final int position) {
        this.pageEventParam = pageEventParam;
        this.listModel = listModel;
        this.fromPage = fromPage;
        this.diamondItem = diamondItem;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The listener holds no logic of its own. Any change to click behaviour belongs in the
        // static holder method.
        BookStoreItemDiamondHolder.onDiamondItemClick(this.pageEventParam, this.listModel, this.fromPage, this.diamondItem, this.position, view);
    }
}
