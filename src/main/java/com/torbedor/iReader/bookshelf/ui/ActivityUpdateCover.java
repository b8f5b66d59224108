/*
 * Lets the user pick a cover for one book, identified by the path passed in the launching intent
 * under "BookPath". onCreate inflates the layout, onAttachedToWindow builds a fixed list of cover
 * options into a grid through CoverAdapter, and tapping a tile either opens an image picker or
 * writes the chosen cover path to the book's database row. The field coverPath records the current
 * choice, and each bind compares it with an option through CoverOption.matches to mark the
 * selected tile, so each change to coverPath is followed by notifyDataSetChanged. When the picker
 * returns, onActivityResult reloads the book row so the mark follows what was stored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.local.ui.ActivityLocalImage;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityUpdateCover extends ActivityBase {
    public LayoutInflater inflater;
    public GridView gridView;
    public CoverAdapter adapter;
    public ZYTitleBar titleBar;
    /**
     * Book path from the intent; it is the key for the database lookups here and the input to the
     * standard cover path.
     */
    public String bookPath;
    /**
     * Path of the current choice, compared by matches on each bind; set to an empty string instead
     * of null when the book has no cover.
     */
    public String coverPath;
    /**
     * Book name drawn on the asset and default tiles and appended to saved cover file names; it is
     * empty when the book row is missing.
     */
    public String coverName;

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, com.torbedor.read.R.anim.push_right_in,
                com.torbedor.read.R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code and result, including a cancelled picker; re-reading the row
        // picks up whatever cover path is now stored and redraws the marks, while a missing book
        // leaves coverPath unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        if (book != null) {
            coverPath = android.text.TextUtils.isEmpty(book.mCoverPath) ? "" : book.mCoverPath;
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initCovers();
        titleBar.setTitle(R.string.book_cover_update);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleCoverSelection(view);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without an intent, bookPath stays null and is passed as is to the database lookups.
        super.onCreate(savedInstanceState);
        Intent data = getIntent();
        if (data != null) {
            bookPath = data.getStringExtra("BookPath");
        }
        // Tile layouts in CoverAdapter.getView are inflated through this application-context
        // inflater.
        inflater = LayoutInflater.from(getApplicationContext());
        setContentView(R.layout.book_cover_update);
        gridView = (GridView) findViewById(R.id.skin_grid_id);
        titleBar = (ZYTitleBar) findViewById(R.id.titleBar);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initCovers() {
        BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        // Type 12 books get an empty default path, so their default tile loads no image; for other
        // books the default tile shows the file at the standard cover path.
        String defPath = book != null && book.mType == 12 ? "" : PATH.getBookCoverPath(bookPath);
        String defaultCoverPath = PATH.getBookCoverPath(bookPath);
        // For a type 12 book whose stored cover is still the standard path, curPath becomes empty,
        // so coverPath is empty and the default option, whose path is also empty, matches through
        // equals and its tile is marked.
        String curPath = book == null ? "" : (book.mType == 12 && defaultCoverPath.equals(book.mCoverPath)) ? "" :
                book.mCoverPath;
        coverName = book == null ? "" : book.mName;
        coverPath = book == null || curPath == null ? "" : curPath;

        // Each option's key is the decimal hashCode of its title, and saved cover files carry that
        // key in their name, so matches can recognise a stored cover with contains(key); the color
        // is the text color for the book name on the tile, and 0x00 on the default option is fully
        // transparent.
        CoverOption[] options = new CoverOption[]{
                new CoverOption(CoverOption.TYPE_DEFAULT, defPath, "默认封面", 0x00),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover1.jpg", "静泊", 0xFF999999),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover2.jpg", "写意", 0xFFFCB474),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover3.jpg", "邂逅", 0xFFFFFFFF),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover4.jpg", "恬适", 0xFFFFFFFF),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover5.jpg", "清新", 0xFF819D15),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover6.jpg", "宠趣", 0xFFA07451),
                new CoverOption(CoverOption.TYPE_ASSET, "/assets/cover7.jpg", "月夜", 0xFFE0C737),
                new CoverOption(CoverOption.TYPE_CUSTOM, "coustom", "自定义", 0xFF000000),//该项的key为title的hashCode值
        };
        adapter = new CoverAdapter(options);
        gridView.setAdapter(adapter);
        // coverName is rewritten after the adapter is set; bindView reads the field when it binds
        // rather than when the adapter is built, so tiles show the name returned by
        // getRealBookName.
        coverName = util.StringUtil.getRealBookName(coverName);
    }

    /**
     * Three outcomes: the custom tile opens the picker with request code 9 and leaves the database
     * alone; a missing row changes nothing; otherwise the book's cover path is set and saved.
     */
    private void handleCoverSelection(View view) {
        CoverHolder holder = (CoverHolder) view.getTag();
        if (CoverOption.getType(holder.option) == CoverOption.TYPE_CUSTOM) {
            BEvent.event("ps0102");
            Intent intent = new Intent(this, ActivityLocalImage.class);
            intent.putExtra("BookPath", bookPath);
            startActivityForResultSafely(this, intent, 9);
            Util.overridePendingTransition(this, R.anim.pop_in_bottom, R.anim.slide_out_bottom);
            return;
        }
        BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        if (book == null)
            return;
        // Setting coverPath to the option path marks the tapped tile on the next redraw, because
        // matches accepts an equal path.
        coverPath = (CoverOption.getPath(holder.option));
        if (CoverOption.getType(holder.option) == CoverOption.TYPE_DEFAULT) {
            // The default option restores the standard cover path, even for type 12 books whose
            // tile path is empty.
            book.mCoverPath = PATH.getBookCoverPath(bookPath);
        } else {
            // Example: an option titled T and a book named N give coverDir +
            // String.valueOf(T.hashCode()) + N; picking the same option for another book with the
            // same name reuses the existing file.
            String cover = PATH.getCoverDir() + CoverOption.getKey(holder.option) + coverName;
            if (!FILE.isExist(cover)) {
                // The bitmap currently drawn in the tile is saved to that path and added to
                // VolleyLoader's cache under the same path.
                Bitmap bm = holder.imageView.getDrawBitmap();
                util.BitmapUtil.save(bm, cover);
                VolleyLoader.getInstance().addCache(cover, bm);
            }
            if (book != null)
                book.mCoverPath = cover;
        }
        if (book != null)
            BEvent.event("ps0101", book.mCoverPath);
        // The row is written back before the grid redraws with the new mark.
        DBAdapter.getInstance().updateBook(book);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns without starting anything when intent is null; otherwise it logs the call and
     * forwards to startActivityForResult, whose result comes back through onActivityResult.
     */
    public static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Adapter over a fixed option array; item ids are simply positions.
     */
    public class CoverAdapter extends BaseAdapter {

        public CoverOption[] options;

        public CoverAdapter(CoverOption[] options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            return options == null ? 0 : options.length;
        }

        @Override
        public Object getItem(int position) {
            return options == null ? null : options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled tiles are reused through the CoverHolder kept as the view's tag; option is
            // reassigned on each call because a recycled tile may have shown another position.
            CoverHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.book_cover_item, null);
                holder = new CoverHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.Cover_name);
                holder.imageView = (SelectedView) convertView.findViewById(R.id.Cover_item_image);
            } else {
                holder = (CoverHolder) convertView.getTag();
            }
            convertView.setTag(holder);
            holder.option = (CoverOption) getItem(position);
            bindView(holder);
            return convertView;
        }

        /**
         * The unmark before loading and the later setMarked call keep a recycled tile from showing
         * a stale mark.
         */
        private void bindView(CoverHolder holder) {
            holder.nameView.setText(CoverOption.getTitle(holder.option));
            // This drawable's size only sets the load size for the default cover.
            Bitmap black = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.cover);
            holder.imageView.setMarked(false);
            Bitmap bitmap = null;
            switch (CoverOption.getType(holder.option)) {
                case CoverOption.TYPE_ASSET:
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), CoverOption.getPath(holder.option),
                            BookImageView.COVER_WIDTH, BookImageView.COVER_HEIGHT);
                    holder.imageView.setText(
                            coverName,
                            CoverOption.getColor(holder.option));
                    break;
                case CoverOption.TYPE_DEFAULT:
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), CoverOption.getPath(holder.option), black.getWidth(), black.getHeight());
                    // The book name appears on the default tile only when BitmapUtil.isRecycled
                    // reports false for the loaded bitmap.
                    holder.imageView.setText(!util.BitmapUtil.isRecycled(bitmap) ? coverName : "",
                            CoverOption.getColor(holder.option));
                    break;
                case CoverOption.TYPE_CUSTOM:
                    // The custom tile shows a placeholder drawable with no text.
                    bitmap = VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.load_more);
                    holder.imageView.setText("",
                            CoverOption.getColor(holder.option));
                    holder.imageView.invalidate();
                    break;
                default:
                    bitmap = null;
                    break;
            }
            // Example: with coverPath "/assets/cover3.jpg" the third asset tile matches by equals;
            // with a saved path that contains an option's key, that option matches by contains.
            if (CoverOption.matches(holder.option, coverPath)) {
                holder.imageView.setMarked(true);
            } else {
                holder.imageView.setMarked(false);
            }
            holder.imageView.setSrcBitmap(bitmap);
        }
    }

    /**
     * Cover choice with a type constant, a path, a title, a text color and a key derived from the
     * title.
     */
    public static class CoverOption {
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_ASSET = 1;
        public static final int TYPE_CUSTOM = 2;
        public int type;
        public String path;
        public int color;
        public String title;
        public String key;

        public CoverOption(int type, String path, String title, int color) {
            this.type = type;
            this.path = path;
            this.title = title;
            this.color = color;
            // With a null title the ternary yields an empty string, so key is empty and matches
            // would accept any text.
            key = String.valueOf(title == null ? "" : title.hashCode());
        }

        public static int getColor(CoverOption option) {
            return option.color;
        }

        public static int getType(CoverOption option) {
            return option.type;
        }

        public static String getKey(CoverOption option) {
            return option.key;
        }

        public static String getPath(CoverOption option) {
            return option.path;
        }

        public static String getTitle(CoverOption option) {
            return option.title;
        }

        public static boolean matches(CoverOption option, String text) {
            return option.matches(text);
        }

        /**
         * text must be non-null; either test is enough, contains(key) recognising a file saved
         * with this key in its name and equals(path) recognising a freshly tapped option.
         */
        private boolean matches(String text) {
            return text.contains(key) || text.equals(path);
        }

    }

    /**
     * Tag attached to each tile view by getView and read back by handleCoverSelection to learn
     * which option was tapped.
     */
    public class CoverHolder {
        public CoverOption option;
        public TextView nameView;
        public SelectedView imageView;

    }
}
