/*
 * Builds the rows of a chapter list, turning each ChapterItem into a title row with an indent, a
 * text color and a lock icon. getView creates or reuses a row and its ChapterViewHolder, sets the
 * title and indent, then calls bindState. bindState picks a state from the chapter's missing flag,
 * the adapter's current chapter and, for online books, whether the chapter's content is on disk.
 * setState turns that state into a text color, and updateLockVisibility shows or hides the lock
 * from the reader's price info, purchased set and VIP subscription. The static getters let the
 * inner holder reach the adapter's reader, current chapter and book property.
 */
package catalog;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import com.torbedor.read.DebugConfig;

import java.util.List;

public class ChapterAdapter extends BaseListAdapter {

    /**
     * The chapter being read; the row whose chapter has the same id is colored as current.
     */
    public ChapterItem chapterItem;
    public books.BaseBook reader;
    /**
     * Loaded only for online books, from the book file; it stays null otherwise, and bindState
     * then falls back to checking chapter files.
     */
    public Book_Property bookProperty;

    public ChapterAdapter(List list, ChapterItem chapterItem, int fontColor,books.BaseBook reader) {
        super(list, fontColor);
        this.chapterItem = chapterItem;
        this.reader = reader;
        if (reader instanceof books.OnlineBook) {
            bookProperty = LayoutCore.getFileBookProperty(reader.getBookItem().mFile);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterItem item = (ChapterItem) getItem(position);

        ChapterViewHolder holder;

        // A new row gets a holder that saves the layout's default text colors, so setState can
        // restore them, and that tints the lock icon with the faded font color once; a reused row
        // takes the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_chap_item, null);

            TextView textView = (TextView) convertView.findViewById(R.id.item_content_id);
            holder = new ChapterViewHolder();
            holder.titleView = textView;
            holder.defaultColors = textView.getTextColors();
            holder.lockView = (ImageView)convertView.findViewById(R.id.chapter_lock);
            holder.lockView.setImageTintList(ColorStateList.valueOf(fadedFontColor));
        } else {
            holder = (ChapterViewHolder)convertView.getTag();
        }

        // For books whose bookItem type is 3, the divider of the first row is hidden. Every other
        // row shows it, and both cases must be set because rows are recycled.
        if (reader.bookItem != null && reader.bookItem.mType == 3 && position == 0) {
            convertView.findViewById(com.torbedor.read.R.id.line).setVisibility(View.GONE);
        } else {
            convertView.findViewById(com.torbedor.read.R.id.line).setVisibility(View.VISIBLE);
        }

        holder.chapter = item;
        // A null item leaves the row's earlier text, padding and state as they were.
        if (null != item) {
            String name = item.mName;
            // When the read config's language flag is set, the title passes through
            // core.convertStrFanJian with mode 1 before it is shown.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                name = core.convertStrFanJian(name, 1);
            }
            holder.titleView.setText(name);
            // The left indent is in pixels and grows by 20 per level below the top: level 1 gets
            // 0, level 3 gets 40.
            convertView.setPadding((item.mLevel -1) * 20,0,0,0);
            holder.bindState();
        }

        // The tag is set on every bind, so a newly built row carries its holder into later reuse.
        convertView.setTag(holder);
        if (DebugConfig.DEBUG_FLAG) {
            Util.setContentDesc(holder.titleView, "catalogue_item_content");
        }
        return convertView;
    }

    public class ChapterViewHolder {
        public ChapterItem chapter;
        public TextView titleView;
        public ColorStateList defaultColors;
        public ImageView lockView;
        /**
         * Last state applied to this row; holders are reused across chapters, so setState compares
         * against it to skip recoloring.
         */
        public int state = STATE_NORMAL;

        public static final int STATE_NORMAL = 0;
        public static final int STATE_MISSING = 1;
        public static final int STATE_CURRENT_NIGHT = 2;
        public static final int STATE_CURRENT = 3;
        public static final int STATE_DOWNLOADED = 4;
        public static final int STATE_NOT_DOWNLOADED = 5;


        /**
         * The checks run in priority order: missing wins over current, and current wins over
         * download status. Books that are not online always count as not downloaded. For example,
         * a missing chapter that is also the current one shows as STATE_MISSING. The lock is
         * updated after every choice.
         */
        public  void bindState() {
            if (chapter.mMissing) {
                setState(STATE_MISSING);
            } else if (chapterItem != null && chapterItem.getId() == chapter.getId()) {
                if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                    setState(STATE_CURRENT_NIGHT);
                } else {
                    setState(STATE_CURRENT);
                }
            } else {
                if (getReader(ChapterAdapter.this) instanceof books.OnlineBook) {
                    // With a book property, the download check goes through it. Without one, it
                    // only tests whether a chapter file exists for the book's file and chapter id.
                    if (getBookProperty(ChapterAdapter.this) != null) {
                        if (books.OnlineBook.isChapterDownloaded(getBookProperty(ChapterAdapter.this),
                                getReader(ChapterAdapter.this).getBookItem().mFile, chapter.getId())) {
                            setState(STATE_DOWNLOADED);
                        } else {
                            setState(STATE_NOT_DOWNLOADED);
                        }
                    } else {
                        if (books.OnlineBook.isChapterFileExists(getReader(ChapterAdapter.this).getBookItem().mFile, chapter.getId())) {
                            setState(STATE_DOWNLOADED);
                        } else {
                            setState(STATE_NOT_DOWNLOADED);
                        }
                    }
                } else {
                    setState(STATE_NOT_DOWNLOADED);
                }
            }
            updateLockVisibility(chapter.getId());
        }

        // A paid chapter that is not purchased shows the lock, unless a valid VIP subscription covers it.
        public void updateLockVisibility(int chapterId) {
            // The chapter id is compared against the free count, but purchasedChapters is searched
            // for the id plus one. With 5 free chapters, id 5 is the first that can lock, and it
            // counts as bought only if the set holds 6. If the price info or purchase set is
            // missing, the lock is hidden.
            if (getReader(ChapterAdapter.this).purchasedChapters != null && getReader(ChapterAdapter.this).priceInfo != null &&
                    getReader(ChapterAdapter.this).priceInfo.getFree_chapter_count() <= chapterId &&
                    (getReader(ChapterAdapter.this).priceInfo.getPrice_per_unit() > 0
                            || getReader(ChapterAdapter.this).priceInfo.getBase_price() > 0) &&
                    !getReader(ChapterAdapter.this).purchasedChapters.contains(chapterId + 1)) {
                // In VIP or subscribe mode, the lock shows only when subscription info exists and
                // reports itself invalid; null info hides it.
                if (APP.isVipMode() || APP.isSubscribeMode()) {
                    VipSubscribeInfo vipSubscribeInfo = vip.VipManager.INSTANCE.getSubscribeInfo();
                    if (vipSubscribeInfo != null && vipSubscribeInfo.isSubscribeInvalid()) {
                        lockView.setVisibility(View.VISIBLE);
                    } else {
                        lockView.setVisibility(View.GONE);
                    }
                } else {
                    lockView.setVisibility(View.VISIBLE);
                }
            } else {
                lockView.setVisibility(View.GONE);
            }
        }

        /**
         * Recoloring is skipped when the state is unchanged, so a reused holder keeps its color
         * until its new chapter maps to a different state.
         */
        public void setState(int state) {
            if (this.state == state) return;


            // Both current states use the same theme color, downloaded and missing use the faded
            // color, and the other states fall to the adapter's font color.
            switch (state) {
                case STATE_CURRENT_NIGHT:
                    titleView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    break;
                case STATE_CURRENT:
                    titleView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    break;
                case STATE_DOWNLOADED:
                    titleView.setTextColor(fadedFontColor);
                    break;
                case STATE_MISSING:
                    titleView.setTextColor(fadedFontColor);
                    break;
                default:
                    // With no custom font color the layout's default text color is restored.
                    if (fontColor == 0) {
                        titleView.setTextColor(defaultColors);
                    } else {
                        titleView.setTextColor(fontColor);
                    }
                    break;
            }
            this.state = state;
        }
    }

    /**
     * Static accessors the inner holder uses to read the adapter's fields.
     */
    public static ChapterItem getChapterItem(ChapterAdapter adapter){
         return adapter.chapterItem;
    }

    public static Book_Property getBookProperty(ChapterAdapter adapter){
        return adapter.bookProperty;
    }

    public static books.BaseBook getReader(ChapterAdapter adapter){
        return adapter.reader;
    }
}
