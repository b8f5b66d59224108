/*
 * Backs a font picker list: each row shows one FontItem's name, size or download progress, status
 * and preview icon, and a tap either applies an installed font or starts, resumes or toggles its
 * download. getView reuses a ViewHolder per row, whose bind fills the views and whose click
 * listener drives the apply/download flow. Applying a font goes through loadFont and applyFont to
 * ConfigChanger, then refreshes this and related adapters obtained from the Host and sends a local
 * broadcast. The in-use check reads the current font names from ConfigMgr per category and, for
 * category 0, records that font's path and image name on the adapter for the default-font row's
 * preview.
 */
package fontlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.host.FontManager;

import download.DownloadInfo;

import typeface.FontFileReader;

import app.region.LanguageUtil;

import fontdownload.FontDownloadManager;
import fontdownload.FontItem;

public class FontListAdapter extends BaseAdapter {

    /**
     * Rows shown by the list; null is treated as empty by getCount and getItem.
     */
    public List<FontItem> books;
    public Host host;
    public int category;
    public ConfigChanger configChanger;
    /**
     * Top and bottom margin for every row icon, 10dp converted to pixels once per adapter.
     */
    public int itemMargin = Util.dipToPixel(APP.getAppContext(), 10);
    /**
     * Static, so shared by all adapters; each constructor overwrites it with the localized
     * system-font string, and it is compared against item names to spot the default row.
     */
    public static String defaultFontName = "System Font";

    /**
     * Name stored in the reading config for the system font; applyFont and loadFont map to it, and
     * getFontName reports it for category 0.
     */
    public static final String SYSTEM_DEFAULT_FONT = "系统默认";

    /**
     * Holds the language tag taken at construction, not a file path; applyFont checks its prefix.
     */
    public String path;
    /**
     * Image name and path of the category-0 font found in use by isInUse; bind reuses them so the
     * default-font row previews that font.
     */
    public String fontName;
    public String fontPath;

    public FontListAdapter(Host host, int category) {
        this.category = category;
        this.host = host;
        path = LanguageUtil.getLanguageTag();
        fontName = "";
        fontPath = "";
        // Replaces the static default name for every instance, so all adapters compare against the
        // string of the latest construction.
        defaultFontName = APP.getString(R.string.system_font);
    }

    @Override
    public int getCount() {
        return books == null ? 0 : books.size();
    }

    @Override
    public Object getItem(int position) {
        return books == null ? null : books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view gets a holder in its tag, and a reused view keeps its
        // holder but gets the current category again before binding.
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(APP.getAppContext(), host.getItemLayoutId(), null);
            vh = new ViewHolder();
            vh.category = category;
            vh.bindViews(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            vh.category = category;
        }
        vh.bind((FontItem) getItem(pos));
        return convertView;
    }

    /**
     * Empty names are ignored; a ConfigChanger is created lazily on first use.
     */
    private void applyFont(String fontName, int category) {
        if (TextUtils.isEmpty(fontName))
            return;
        if (configChanger == null)
            configChanger = new ConfigChanger();
        // For category 1, the default row's display name is mapped to the stored system-font name
        // before saving, so getFontName and isInUse can match it later.
        if (category == 1) {
            if (fontName.equals(defaultFontName)) {
                fontName = "系统默认";
            }
        }
        BEvent.event("mu050102", fontName);
        configChanger.changeFont(fontName, category);
        // Refreshes the adapter for this category so the in-use markers move to the newly chosen
        // row.
        FontListAdapter adapter = host.getAdapter(category);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Category 1 rows derive their default-row icon and in-use state from the category-0 font
        // via getFontName, so a category-0 change must also redraw adapter 1; for category 1, a
        // language tag starting with "ru" redraws adapter 3 and one starting with "ko" redraws
        // adapter 1.
        if (category == 0) {
            adapter = host.getAdapter(1);
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else if (category == 1) {
            if (path.startsWith("ru")) {
                adapter = host.getAdapter(3);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (path.startsWith("ko")) {
                adapter = host.getAdapter(1);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Caches one row's views and item; its category is reset by getView on every bind.
     */
    public class ViewHolder {
        public FontItem item;
        public int category;

        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;
        public UIDownloadStatuTextView statusView;

        /**
         * One listener is shared by the row and its status view, and reads whichever item is bound
         * at click time.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item == null)
                    return;
                // Items of type 4096 need no file and are applied straight by name.
                if (item.type == 4096) {
                    String name = item.name;
                    applyFont(name, category);
                    sendFontChangedBroadcast();
                    BEvent.event("use_font", item.name);
                    return;
                }
                // Status 5 clicks do nothing.
                if (item.downloadInfo.status == 5) {
                    return;
                }
                String downlinadPath = item.downloadInfo.path;
                String savePath = FileDownloadConfig.getFontSavePath(item.fileName);
                // A saved font file takes priority over the download state: an already used font
                // only logs an event, otherwise the file is loaded, applied and announced.
                if (item.downloadInfo.status == 4 || FILE.isExist(savePath)) {
                    if (FILE.isExist(savePath)) {
                        if (isInUse(item, category)) {
                            BEvent.event("font_in_use", item.name);
                            return;
                        }
                        loadFont(savePath, category);
                        sendFontChangedBroadcast();
                        BEvent.event("use_font", item.name);
                        return;
                    }
                    // Status 4 without a saved file resumes the existing task only if the download
                    // path exists and the manager still knows the task; otherwise it falls through
                    // to the download toggle.
                    if (FILE.isExist(downlinadPath)
                            && FontDownloadManager.getInstance().getTask(downlinadPath) != null) {
                        FontDownloadManager.getInstance().resumeTask(downlinadPath);
                        return;
                    }
                }

                // Picks which analytics event names the toggle below, based on the current status.
                if (item.downloadInfo.status == 0 || (item.downloadInfo.status == 4 && FILE.isExist(savePath))) {
                    BEvent.event("down_font", item.name);
                } else if (item.downloadInfo.status == 1) {
                    BEvent.event("suspend_down_font", item.name);
                } else {
                    BEvent.event("continue_down_font", item.name);
                }

                // The font directory is created and then checked again, so a failed creation shows
                // a toast instead of starting a download.
                FILE.createDir(PATH.getFontDir());
                boolean dirExist = FILE.isDirExist(PATH.getFontDir());
                if (dirExist) {
                    FontDownloadManager.getInstance().toggleDownload(downlinadPath);
                } else {
                    APP.showToast(APP.getString(R.string.create_folder_fail));
                }
            }
        };

        /**
         * Looks up the row views and sizes the icon to the default typeface bitmap so every row's
         * icon box has the same dimensions whatever image is loaded later.
         */
        private void bindViews(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.download_item_Icon);
            nameView = (TextView) convertView.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) convertView.findViewById(R.id.download_item_Status);
            sizeView = (TextView) convertView.findViewById(R.id.download_item_Size);
            Bitmap b = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
            iconView.getLayoutParams().width = b.getWidth();
            iconView.getLayoutParams().height = b.getHeight();
            statusView.setOnClickListener(clickListener);
            convertView.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            params.bottomMargin = itemMargin;
            params.topMargin = itemMargin;

        }

        /**
         * A null item clears the holder's item and leaves the views as they were.
         */
        private void bind(FontItem item) {
            this.item = item;
            if (item == null)
                return;
            sizeView.setVisibility(View.VISIBLE);
            double percent = 0;
            String sizeStr = this.item.sizeText;
            // For downloadable types, progress comes from the item's byte counts, and a font file
            // found on disk promotes the item's status to 4 even if the download record says
            // otherwise.
            if (FontItem.isDownloadType(item.type)) {
                percent = DownloadInfo.getPercent(this.item.downloadInfo.downloadedSize, this.item.downloadInfo.totalSize);
                if (this.item.downloadInfo.status != 4) {
                    String fontPath = FileDownloadConfig.getFontSavePath(this.item.fileName);
                    if (FILE.isExist(fontPath)) {
                        this.item.downloadInfo.status = 4;
                    }
                }
            }

            // bindView runs isInUse, which for category 0 records the in-use font's path and image
            // name; that must happen before the next lines read them for the default row.
            bindView(this.item.name, sizeStr, percent, this.item.downloadInfo.status);

            final boolean isDefaultName = defaultFontName.equals(this.item.name);
            final String fontName = isDefaultName ? FontListAdapter.this.fontName : item.getImageName();
            // 使用默认字体时，假装使用当前默认字体
            if (isDefaultName) {
                // Overwrites the item's own path, so the default row previews whatever category-0
                // font was last found in use.
                item.path = FontListAdapter.this.fontPath;
            }
            final String cacheKey = FileDownloadConfig.getCacheKey(fontName);
            // Without a preview path a bundled bitmap is chosen by category: one for 5, one for 0,
            // and the English one for all others; it replaces the icon resource set by bindView.
            if (TextUtils.isEmpty(item.path)) {
                Bitmap b = null;
                if (category == 5) {
                    b = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.th_default_font);
                } else if (category == 0) {
                    b = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
                } else {
                    b = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default_en);
                }
                iconView.setImageBitmap(b);
            } else {
                VolleyLoader.getInstance().get(item.path, cacheKey, new ImageListener() {

                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        Bitmap b = response.bitmap;
                        if (!imaging.BitmapUtil.isRecycled(b)) {
                            // The holder may have been rebound to another item before this async
                            // response arrives, so the bitmap is shown only if its cache key
                            // matches the one captured for this binding.
                            if (response.cacheKey.equals(cacheKey)) {
                                iconView.setImageBitmap(b);
                                iconView.postInvalidate();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Fills the name, size and status views; for "zh-tw" or "zh-hk" language tags the name is
         * converted through core.convertStrFanJian first.
         */
        private void bindView(String name, String size, double percent, int status) {
            if (!TextUtils.isEmpty(LanguageUtil.getLanguageTag()) && ("zh-tw".equalsIgnoreCase(LanguageUtil.getLanguageTag()) || "zh-hk".equalsIgnoreCase(LanguageUtil.getLanguageTag()))) {
                name = core.convertStrFanJian(name, 1);
            }
            nameView.setText(name);
            // Status 4 or an empty size text hides the size; status 2 shows a percentage, e.g. a
            // percent of 0.375 gives (int)(0.375*100) = 37, truncated, not rounded.
            if (TextUtils.isEmpty(size) || status == 4) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setVisibility(View.VISIBLE);
                if (status == 2) {
                    int progress = (int) (percent * 100);
                    sizeView.setText(APP.getString(R.string.already_downloaded) + progress + "%");
                } else
                    sizeView.setText(size);
            }
            // Status 5 replaces the size text with a completion message even if it was hidden
            // above.
            if (5 == status) {
                sizeView.setText(APP.getResources().getText(R.string.download_complete));
                percent = 100;
            }
            statusView.setStatus(status, percent, isInUse(item, category));
            int iconId;
            // In category 0 only the row named with the system-font name gets the default icon; in
            // other categories the default row's icon follows the current category-0 font, and all
            // other rows get the English default icon.
            if (category == 0) {
                if ("系统默认".equals(item.name)) {
                    iconId = R.drawable.typeface_default;
                } else {
                    iconId = R.drawable.typeface_other_icon;
                }
            } else {
                if (defaultFontName.equals(item.name)) {//系统默认
                    String fontName = getFontName(0);
                    if ("方正悠黑 507R".equals(fontName)) {
                        iconId = R.drawable.typeface_other_icon;
                    } else if ("系统默认".equals(fontName)) {
                        iconId = R.drawable.typeface_default;
                    } else {
                        iconId = R.drawable.typeface_default_en;
                    }
                } else {
                    iconId = R.drawable.typeface_default_en;
                }
            }
            iconView.setImageResource(iconId);
        }

        /**
         * A row is in use if its name or non-empty alias equals the category's current font, or if
         * it is the default row while that font is the system-font name.
         */
        private boolean isInUse(FontItem fontInfo, int category) {
            String name = fontInfo.name;
            String sb = fontInfo.aliasName;
            if (fontInfo == null || TextUtils.isEmpty(name)) {
                return false;
            }
            String currentUse = getFontName(category);
            boolean flag = false;
            if (defaultFontName.equals(name) && "系统默认".equals(currentUse)) {//系统默认
                flag = true;
            } else {
                if (name.equals(currentUse)
                        || (!TextUtils.isEmpty(sb) && sb.equals(currentUse))) {
                    flag = true;
                }
            }
            // Recording the match here is what gives the default row its preview path in bind.
            if (flag) {
                if (category == 0) {
                    FontListAdapter.this.fontPath = fontInfo.path;
                    FontListAdapter.this.fontName = fontInfo.getImageName();
                }
            }
            return flag;
        }

        //加载字体
        private void loadFont(String path, int category) {
            FontFileReader fm = new FontFileReader();
            String name = "";
            try {
                name = fm.readFontName(path);
                FontManager.getInstance().registerFont(name, path, category);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(name)) {
                name = "系统默认";
            }
            applyFont(name, category);
        }

        /**
         * Refreshes status and progress text from the item's current download info without
         * rebinding the row.
         */
        public void updateProgress() {
            double percent = DownloadInfo.getPercent(this.item.downloadInfo.downloadedSize, this.item.downloadInfo.totalSize);
            statusView.setStatus(this.item.downloadInfo.status, percent, isInUse(this.item, category));
            int progress = (int) (percent * 100);
            if (this.item.downloadInfo.status == 2) {
                sizeView.setText(APP.getString(R.string.already_downloaded) + progress + "%");
            } else if (progress != 100 && this.item.downloadInfo.status == 1) {
                sizeView.setText(APP.getString(R.string.downloadeding) + progress + "%");
            } else {
                sizeView.setVisibility(View.GONE);
            }
        }

        public FontItem getItem(){
            return item;
        }
    }

    /**
     * Returns the stored font name for a category: category 0 falls back to the system-font name
     * when empty; categories 1, 5 and all others fall back to the default display name when empty
     * or equal to the category-0 font, e.g. mFontFamily "A" and mFontEnFamily "A" make category 1
     * report the default row as in use.
     */
    private String getFontName(int category) {
        String name;
        if (category == 0) {
            name = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if(TextUtils.isEmpty(name) || name.equals(SYSTEM_DEFAULT_FONT)){
                name = SYSTEM_DEFAULT_FONT;
            }
        } else if (category == 1) {
            name = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if (TextUtils.isEmpty(name)||name.equals(getFontName(0))) {
                name = defaultFontName;
            }
        } else if (category == 5) {
            name = ConfigMgr.getInstance().getReadConfig().mFontThFamily;
            if (TextUtils.isEmpty(name)||name.equals(getFontName(0))) {
                name = defaultFontName;
            }
        } else {
            name = ConfigMgr.getInstance().getReadConfig().mFontOtherFamily;
            if (TextUtils.isEmpty(name) || name.equals(getFontName(0))) {
                name = defaultFontName;
            }
        }
        return name;
    }

    /**
     * Supplies the row layout and lets applyFont reach sibling adapters by category; getAdapter
     * may return null, which callers skip.
     */
    public interface Host {

        public int getItemLayoutId();

        public FontListAdapter getAdapter(int category);
    }

    /**
     * Only replaces the list; the view refreshes when the caller calls notifyDataSetChanged.
     */
    public void setBooks(List<FontItem> books) {
        this.books = books;

    }

    /**
     *发送字体更改的广播
     */
    private void sendFontChangedBroadcast(){
        Intent intent=new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);

    }

}
