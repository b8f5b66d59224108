/*
 * Shows one page of GiftInfo items through a BaseAdapter. getCount always reports pageSize rows,
 * and getItem maps each row to pageIndex * pageSize + row, giving null past the list end. getView
 * keeps those empty rows in the layout but invisible. nextPage advances the page cyclically and
 * redraws, while setGifts with a page size only accepts lists whose length is a multiple of it.
 */
package recommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import text.StringUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.GiftInfo;
import com.torbedor.read.kt.read.recommond.RecommondPopup;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.bookstore.ImageUtil;

public final class GiftAdapter extends BaseAdapter {

    @Nullable
    public List<GiftInfo> gifts;

    public int pageIndex;

    public int pageSize;

    @NotNull
    public final RecommondPopup popup;

    /**
     * The result is pageSize even for a short or null list, so every page draws pageSize rows.
     */
    @Override
    public int getCount() {
        return this.pageSize;
    }

    @Nullable
    @Override
    public GiftInfo getItem(int pos) {
        // For example, pageIndex 1, pageSize 4 and pos 2 give index 6; with a 6-item list that is
        // past the end and yields null.
        int index = this.pageIndex * this.pageSize + pos;
        List<GiftInfo> choice = this.gifts;
        if (choice == null) {
            return null;
        } else {
            return choice.size() > index ? choice.get(index) : null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @NotNull
    @Override
    public View getView(int position, @Nullable View contentView, @Nullable ViewGroup parent) {
        String name = null;
        Object bound = null;
        if (contentView == null) {
            contentView = View.inflate(APP.getAppContext(), R.layout.popup_recommond_list_book_item, null);
        }

        GiftInfo info = this.getItem(position);
        if (info != null) {
            // Needed because a recycled view may have been hidden earlier as an empty row.
            contentView.setVisibility(View.VISIBLE);
            ImageUtil.loadImage((ImageView) contentView.findViewById(2131363179), info.getImg_url());
            TextView nameView = (TextView) contentView.findViewById(R.id.tv_name);
            String fullName = info.getBook_full_name();
            // 取书名号《》之间的书名
            if (fullName != null) {
                // Extracts the title between 《 and 》; name stays null when the full name is null.
                String afterOpen = StringUtils.substringAfter(fullName, (CharSequence) "《");
                if (afterOpen != null) {
                    name = StringUtils.substringBefore(afterOpen, (CharSequence) "》");
                    bound = name;
                }
            }
            nameView.setText(name);
            ((TextView) contentView.findViewById(2131364795)).setText(info.getBtn_content());
            // bound becomes the view whenever an item exists, so the row stays visible even
            // without a title and is hidden only when empty.
            bound = contentView;
        }

        if (bound == null) {
            contentView.setVisibility(View.INVISIBLE);
        }

        Intrinsics.checkNotNullExpressionValue(contentView, "contentView");
        return contentView;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void nextPage() {
        if (this.pageSize > 0) {
            List<GiftInfo> gifts = this.gifts;
            if (gifts != null && !gifts.isEmpty()) {
                // The pageSize check avoids division by zero, and the page count is rounded up.
                // For example, 12 gifts at pageSize 4 give 3 pages, so pageIndex goes 0, 1, 2, 0;
                // with 10 gifts the last page shows 2 items and 2 invisible rows.
                this.pageIndex = (this.pageIndex + 1) % ((gifts.size() + this.pageSize - 1) / this.pageSize);
                this.notifyDataSetChanged();
            }
        }
    }

    @Nullable
    public final List<GiftInfo> getGifts() {
        return this.gifts;
    }

    public final void setGifts(@Nullable List<GiftInfo> gifts) {
        // pageIndex and pageSize are kept, so a shorter list can leave the current page showing
        // only invisible rows.
        this.gifts = gifts;
    }

    public final void setGifts(int pageSize, @Nullable List<GiftInfo> gifts) {
        // Rejected input is silently ignored and the old state stays. For example, pageSize 4 with
        // 10 gifts changes nothing, while 8 gifts are taken and the page resets to 0.
        if (pageSize != 0 && gifts != null && !gifts.isEmpty() && gifts.size() % pageSize == 0) {
            this.pageSize = pageSize;
            this.gifts = gifts;
            this.pageIndex = 0;
        }
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @NotNull
    public final RecommondPopup getPopup() {
        return this.popup;
    }

    public GiftAdapter(@NotNull RecommondPopup popup) {
        super();
        Intrinsics.checkNotNullParameter(popup, "popup");
        this.popup = popup;
    }
}
