/*
 * Shows the details of one shelf book by reading it from the database by id and filling the
 * inflated views with its cover, name, author, format label, folder and file size. Every
 * constructor runs initView first and then loadBook, because loadBook writes into the views that
 * initView looks up. loadBook can be called again on an existing instance to show another book,
 * and it reuses the same views. Tapping the summary opens the book's online detail page. Tapping
 * the location first notifies the dismiss listener and then starts the local-file screen with the
 * book's folder and file name.
 */
package com.torbedor.iReader.bookshelf.ui.bookDetail;

import aa.BookOpener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.io.File;

import util.BitmapUtil;
import util.StringUtil;

public class BookDetailFrameLayout extends FrameLayout {
    /**
     * Placeholder text from resources, shown for an empty name or author, an unknown format and a
     * missing file.
     */
    public String unknownInfo;
    public TextView fileSizeView;
    public TextView nameView;
    public TextView authorView;
    public TextView typeView;
    public TextView locationView;
    public TextView summaryView;
    public View divider;
    /**
     * Book from the last load; null when the id had no database row, and both click handlers then
     * do nothing for it.
     */
    public BookItem bookItem;
    /**
     * Told before the location click acts; it may stay null, and then nothing is notified.
     */
    public DismissListener listener;
    public SelectedView coverView;
    /**
     * Parent directory of the book file, captured in loadBook and passed to the local-file screen
     * as its path.
     */
    public String folder;

    public static interface DismissListener {
        void onDismiss();
    }

    public BookDetailFrameLayout(Context context, Long bookId) {
        super(context);
        initView(context);
        loadBook(bookId);
    }

    public void setClickListener(DismissListener l) {
        listener = l;
    }

    private void initView(Context context) {
        unknownInfo = context.getResources().getString(R.string.book_detail_unknow_info);
        // With attachToRoot true, inflate returns this frame, so the lookups below search the
        // layout just added to it.
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.book_detail_view, this, true);
        nameView = (TextView) root.findViewById(R.id.bookdetaild_name);
        authorView = (TextView) root.findViewById(R.id.bookdetaild_author);
        typeView = (TextView) root.findViewById(R.id.bookdetaild_type);
        fileSizeView = (TextView) root.findViewById(R.id.bookdetaild_filelength);
        locationView = (TextView) root.findViewById(R.id.bookdetaild_location);
        summaryView = (TextView) root.findViewById(R.id.bookdetaild_summary);
        divider = root.findViewById(R.id.bookdetaild_line);

        RoundRectDrawable bg = new RoundRectDrawable(5, 5, Color.rgb(229, 228, 224));

        locationView.setBackgroundDrawable(bg);

        coverView = (SelectedView) root.findViewById(R.id.Cover_detail_image);
        locationView.setOnClickListener(locationClickListener);

        summaryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps before a book is loaded or when the id had no row.
                if (bookItem == null) return;
                BEvent.event("mu020401", bookItem.mBookID);
                Online.openUrl(URL.BOOK_DETAIL_PAGE + bookItem.mBookID, -1, "");
            }
        });

    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, Long bookId) {
        super(context, attrs);
        initView(context);
        loadBook(bookId);
    }

    public BookDetailFrameLayout(Context context, AttributeSet attrs, int defStyle, Long bookId) {
        super(context, attrs, defStyle);
        initView(context);
        loadBook(bookId);
    }

    /**
     * Queries the book and then fills each view; for a missing row it hides the summary and
     * divider and returns before touching the cover or texts. A zero or negative id also hides the
     * summary link, which is built from that id. This method only ever sets views to GONE, and a
     * later call does not make them visible again.
     */
    public void loadBook(Long bookId) {
        bookItem = DBAdapter.getInstance().queryBook(bookId);
        // Cartoon items hide the location row, so they offer no folder link.
        if (BookOpener.isCartoonItem(bookItem)) {
            locationView.setVisibility(View.GONE);
        }
        if (bookItem == null || bookItem.mBookID <= 0) {
            summaryView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (bookItem == null) return;
        File f = new File(bookItem.mFile);
        // File.getParent gives null for a path with no directory part.
        folder = f.getParent();
        String defaultCover = PATH.getBookCoverPath(bookItem.mFile);
        // A book with no stored cover path takes the path derived from its file, and that value is
        // written back onto the item.
        if (StringUtil.isNullString(bookItem.mCoverPath)) {
            bookItem.mCoverPath = defaultCover;
        }
        // PDF 书籍仍使用默认封面路径时不加载封面图
        String url = bookItem.mType == 12 && defaultCover.equals(bookItem.mCoverPath) ? "" : bookItem.mCoverPath;
        Bitmap b = null;
        if (bookItem != null && !TextUtils.isEmpty(url)) {
            // Asks the image cache for the cover at the shelf cover dimensions.
            b = VolleyLoader.getInstance().get(url, BookImageView.COVER_WIDTH, BookImageView.COVER_HEIGHT);
        }
        // With no usable bitmap, the book name is drawn on the cover view instead.
        if (BitmapUtil.isInvalid(b)) {
            coverView.setText(bookItem.mName, 0);
        }
        coverView.setNameTopPadding(Util.dipToPixel(getContext(), 8));
        coverView.setSrcBitmap(b);
        coverView.setSelectedGravity(Gravity.TOP | Gravity.RIGHT);
        coverView.setMarked(true);
        nameView.setText(textOrUnknown(bookItem.mName));

        // The author and format lines are resource templates filled by String.format and then
        // parsed as HTML, so any markup in a template renders as styling.
        String author = String.format(APP.getString(R.string.bookshelf__detial_view__author), textOrUnknown(bookItem.mAuthor));
        authorView.setText(Html.fromHtml(author));
        String format = String.format(APP.getString(R.string.bookshelf__detial_view__format), textOrUnknown(formatType(bookItem.mType)));
        typeView.setText(Html.fromHtml(format));
        String location = APP.getString(R.string.book_detail_file_location) + " " + f.getParent();
        // 位于应用私有目录的书籍显示为手机内存
        if (bookItem.mFile != null && bookItem.mFile.startsWith("/data/data/")) {
            location = APP.getString(R.string.phone_memory);
        }
        locationView.setText(location);

        // Stores the placeholder as the last-page title when none was saved.
        if (bookItem.mLastPageTitle == null) bookItem.mLastPageTitle = unknownInfo;
        int arrayId = R.array.charset_array;
        int arrayValueId = R.array.charset_value;
        // 当书籍为UMD类型的时候，单独设置编码
        if (2 == bookItem.mType) {
            arrayId = R.array.umd_charset_array;
            arrayValueId = R.array.umd_charset_value;
        }
        // Looks up the stored charset in the value array and, when it is found, swaps it for the
        // display entry at the same index; an unmatched value gives a negative index and keeps the
        // raw charset.
        String ch = bookItem.mCharset;
        int index = Util.getResArrayIndex(getContext(), arrayValueId, ch);
        if (index >= 0) {
            ch = Util.getResArrayValue(getContext(), arrayId, index);
        }
        StringBuffer sb = new StringBuffer();
        // Below 1024 KB the size is shown in KB, otherwise in MB, with two decimals. For example,
        // 512,000 bytes shows 500.00KB, and 2,621,440 bytes is 2560 KB, so it shows 2.50MB.
        // String.format uses the default locale, so the decimal mark can vary.
        if (f.exists() == true) {
            double filelength = (f.length()) / 1024.0;
            if (filelength < 1024) {
                sb.append(String.format("%.2fKB", filelength));
            } else {
                filelength = filelength / 1024.0;
                sb.append(String.format("%.2fMB", filelength));
            }
        } else {
            sb.append(getContext().getResources().getString(R.string.book_detail_unknow_info));
        }
        String fileSize = String.format(APP.getString(R.string.bookshelf__detial_view__size), sb.toString());
        fileSizeView.setText(Html.fromHtml(fileSize));
    }

    /**
     * Returns the placeholder for null or empty text and otherwise the text itself.
     */
    private String textOrUnknown(String text) {
        if (text == null || text.equals("")) {
            return unknownInfo;
        }
        return text;
    }

    /**
     * Notifies the dismiss listener for any view it is set on. It opens the local-file screen only
     * when the tapped view is the location row and a book is loaded.
     */
    public OnClickListener locationClickListener = new OnClickListener() {

        // Starts the intent from the activity with the given request code, and returns without
        // starting anything when the intent is null.
        public static void startActivityForResult(Activity paramActivity, Intent paramIntent, int paramInt) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
            if (paramIntent == null)
                return;
            paramActivity.startActivityForResult(paramIntent, paramInt);
        }

        @Override
        public void onClick(View v) {

            if (listener != null) {
                listener.onDismiss();
            }
            if (v == locationView && bookItem != null) {
                BEvent.event("book_pos");
                Intent intent = new Intent(getContext(), ActivityLocalBook.class);
                // Tab 1 travels in a bundle that is merged with the Path and BookName extras.
                Bundle b = new Bundle();
                b.putInt("tab", 1);
                // 传入书籍文件所在的目录
                intent.putExtra("Path", folder);
                String bookName = FILE.getName(bookItem.mFile);
                intent.putExtra("BookName", bookName);
                intent.putExtras(b);
                // Casts the context to Activity, so this view must be built with an activity
                // context; 19 is the request code the result comes back with.
                startActivityForResult((Activity) getContext(), intent, 19);
            }
        }
    };

    /**
     * Maps the numeric type to a format label. Both 9 and 10 give EBK3. Values with no case, such
     * as 0, 11, 13, 23, 24 or anything above 25, keep the placeholder.
     */
    private String formatType(int format) {
        String label = unknownInfo;
        switch (format) {
            case 1:
                label = "TXT";
                break;
            case 2:
                label = "UMD";
                break;
            case 3:
                label = "CHM";
                break;
            case 4:
                label = "HTM";
                break;
            case 5:
                label = "EPUB";
                break;
            case 6:
                label = "IMG";
                break;
            case 7:
                label = "PDB";
                break;
            case 8:
                label = "EBK2";
                break;
            case 9:
            case 10:
                label = "EBK3";
                break;
            case 12:
                label = "PDF";
                break;
            case 14:
                label = "DOC";
                break;
            case 15:
                label = "DOCX";
                break;
            case 17:
                label = "XLS";
                break;
            case 18:
                label = "XLSX";
                break;
            case 20:
                label = "PPT";
                break;
            case 21:
                label = "PPTX";
                break;
            case 25:
                label = "MOBI";
                break;
            case 16:
                label = "WPS";
                break;
            case 19:
                label = "ET";
                break;
            case 22:
                label = "DPS";
                break;
        }
        return label;
    }

}
