/*
 * List adapter for one font category. It binds DownloadInfo items into rows showing a name, size
 * or progress text, a status view and an icon. Each ViewHolder reads the current font for its
 * category from the reading config. A click goes through FontItemClickListener back into
 * applyFont, which writes the config and refreshes the matching adapters found through
 * AdapterHost. setFonts only swaps the list, so notifyDataSetChanged must follow for the rows to
 * redraw. The static systemFontName is overwritten by every constructor and is shared by all
 * instances.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import app.host.FontManager;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Font.FontNameReader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

/**
 * Font adapter for {@link ActivityAllFont}
 */

public class FontListAdapter extends BaseAdapter {

    /**
     * Name written to and compared against the config for the default font; resolveFontFamily
     * substitutes it when the primary family is empty.
     */
    private static final String DEFAULT_FONT_NAME = "\u7cfb\u7edf\u9ed8\u8ba4";
    /**
     * Static and reassigned by each constructor to the localized string, so the literal only holds
     * until the first adapter is built.
     */
    private static String systemFontName = "System Font";

    /**
     * Top and bottom margin of the row icon, 10dp converted to pixels once at construction.
     */
    private int itemPadding;

    /**
     * Category shown by this adapter. resolveFontFamily maps it to a config field: 0 is
     * mFontFamily, 1 and 5 are mFontEnFamily, and other values are mFontOtherFamily.
     */
    private int fontType;
    private List<DownloadInfo> fonts;

    /**
     * Both start empty. isCurrentFont fills them when a category-0 font is current, and bindFont
     * reads them for the system font row.
     */
    private String defaultFontPath, defaultFontFamily;
    /**
     * Locale code read once at construction; applyFont checks its prefix to decide on extra
     * refreshes.
     */
    private String language;

    /**
     * Created on the first applyFont call and reused after that.
     */
    private ConfigChanger configChanger;
    private AdapterHost host;

    /**
     * Host for adapter
     */
    public interface AdapterHost {
        /**
         * Get corresponding adapter for the given font type
         */
        FontListAdapter getAdapter2(int fontType);

        /**
         * Layout resource id for list item
         */
        int getItemLayoutRes();
    }

    public FontListAdapter(AdapterHost host, int fontType) {
        itemPadding = Util.dipToPixel(APP.getAppContext(), 10);
        this.fontType = fontType;
        this.host = host;
        language = LanguageUtil.getCurrentLocaleCode();
        defaultFontFamily = "";
        defaultFontPath = "";
        systemFontName = APP.getString(R.string.system_font);
    }

    /**
     * Set {@link DownloadInfo} list to be bind
     */
    public void setFonts(List<DownloadInfo> fonts) {
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to a list before setFonts is
        // called.
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts == null ? null : fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        ViewHolder holder;
        // A fresh row gets a holder wired to its views and stored as the view tag, while a
        // recycled row gets its holder back from the tag; fontType is set in both branches.
        if (ret == null) {
            ret = View.inflate(APP.getAppContext(), host.getItemLayoutRes(), null);
            holder = new ViewHolder();
            holder.fontType = fontType;
            holder.bindViews(ret);
            ret.setTag(holder);
        } else {
            holder = (ViewHolder) ret.getTag();
            holder.fontType = fontType;
        }
        holder.bindFont((DownloadInfo) getItem(position));
        return ret;
    }

    /**
     * Per-row cache of views. font holds the item last bound, which the row's click listener reads
     * when the row is tapped.
     */
    public class ViewHolder {
        private TextView nameView;
        private UIDownloadStatuTextView statusView;
        private TextView sizeView;
        /**
         * One listener per holder, so a click always sees the item currently bound to this row.
         */
        private View.OnClickListener clickListener = new FontItemClickListener(this);
        int fontType;
        ImageView icon;
        DownloadInfo font;
        FontListAdapter adapter = FontListAdapter.this;

        private void bindViews(View view) {
            icon = (ImageView) view.findViewById(R.id.download_item_Icon);
            nameView = (TextView) view.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) view.findViewById(R.id.download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);
            // Every row's icon box takes the default typeface bitmap's width and height.
            Bitmap defaultBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
            icon.getLayoutParams().width = defaultBitmap.getWidth();
            icon.getLayoutParams().height = defaultBitmap.getHeight();
            // The status view and the whole row send clicks to the same listener.
            statusView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            // The cast requires the icon's parent to be a LinearLayout; any other parent throws
            // ClassCastException.
            LinearLayout.LayoutParams imageViewLp = (LinearLayout.LayoutParams) icon.getLayoutParams();
            imageViewLp.bottomMargin = itemPadding;
            imageViewLp.topMargin = itemPadding;
        }

        public DownloadInfo getFont() {
            return font;
        }

        /**
         * Binds one item. It computes progress and promotes installable items whose font file
         * already exists to status 4. It then fills the text and status, and finally picks the
         * icon.
         */
        private void bindFont(DownloadInfo font) {
            this.font = font;
            if (this.font == null) return;
            sizeView.setVisibility(View.VISIBLE);
            String showSize = this.font.showSize;
            double status;
            // Progress comes from totalSize and downloadedSize only for installable types; other
            // types show 0.
            status = DownloadInfo.isInstallable(font.type) ? cloudbackup.DownloadInfo.calcRatio(this.font.downloadTask.totalSize, this.font.downloadTask.downloadedSize) : 0;
            // This writes status 4 into the item itself, so later clicks and progress refreshes
            // see it as well.
            if (DownloadInfo.isInstallable(font.type) && this.font.downloadTask.status != 4
                    && FILE.isExist(FileDownloadConfig.getFontPath(this.font.fileName))) {
                this.font.downloadTask.status = 4;
            }

            bindInfo(this.font.name, showSize, status, this.font.downloadTask.status);
            String fontPath;
            // The system font row borrows the path and icon URL that isCurrentFont cached for
            // category 0 instead of using its own.
            boolean b = systemFontName.equals(this.font.name);
            if (b) {
                fontPath = defaultFontPath;
            } else {
                fontPath = font.getFilePath();
            }
            if (b) {
                font.iconUrl = defaultFontFamily;
            }

            // The cache path derived from the font path serves as the image-loader target and as
            // the key that FontIconListener checks.
            String target = FileDownloadConfig.getMd5CachePath(fontPath);
            Bitmap defaultBitmap;
            // Without an icon URL, a bundled bitmap is chosen by category: 5, 0 or any other
            // value.
            if (TextUtils.isEmpty(font.iconUrl)) {
                if (fontType == 5) {
                    defaultBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.th_default_font);
                } else if (fontType == 0) {
                    defaultBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
                } else {
                    defaultBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default_en);
                }

                icon.setImageBitmap(defaultBitmap);
            } else {
                // The load runs asynchronously, and its result is applied only if the response key
                // still equals target.
                VolleyLoader.getInstance().get(font.iconUrl, target, new FontIconListener(this, target));
            }
        }

        /**
         * For the zh-tw and zh-hk locales, the name is passed through core.convertStrFanJian
         * before it is displayed.
         */
        private void bindInfo(String name, String size, double progress, int status) {
            String getcurr = LanguageUtil.getCurrentLocaleCode();

            if (!TextUtils.isEmpty(getcurr)) {
                if ("zh-tw".equalsIgnoreCase(getcurr) || "zh-hk".equalsIgnoreCase(getcurr)) {
                    name = core.convertStrFanJian(name, 1);
                }
            }
            nameView.setText(name);
            // Size text is hidden when it is empty or when the status is 4. Status 2 shows the
            // already-downloaded label with a percentage, so progress 0.5 shows 50%.
            if (TextUtils.isEmpty(size) || status == 4) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setVisibility(View.VISIBLE);
                if (status == 2) {
                    sizeView.setText(APP.getString(R.string.already_downloaded) + (int) (progress * 100) + "%");
                } else {
                    sizeView.setText(size);
                }
            }
            // Status 5 replaces the size text with the complete label and sets progress to 100
            // before the status view gets it.
            if (status == 5) {
                sizeView.setText(APP.getResources().getText(R.string.download_complete));
                progress = 100;
            }
            // The status view also learns whether this row is the font currently in use for the
            // category.
            statusView.setStatus(status, progress, isCurrentFont(this.font, fontType));

            // For category 0, only the row named with the default name gets typeface_default. In
            // other categories, the system font row follows the primary family:
            // typeface_other_icon if it is empty, typeface_default if it is the default name,
            // typeface_default_en otherwise. Every other row gets typeface_default_en.
            int icon = R.drawable.typeface_other_icon;
            if (fontType != 0) {
                if (systemFontName.equals(this.font.name)) {
                    String fontName = resolveFontFamily(0);
                    if ("".equals(fontName)) {
                        icon = R.drawable.typeface_other_icon;
                    } else if (DEFAULT_FONT_NAME.equals(fontName)) {
                        icon = R.drawable.typeface_default;
                    } else {
                        icon = R.drawable.typeface_default_en;
                    }
                } else {
                    icon = R.drawable.typeface_default_en;
                }
            } else {
                if (DEFAULT_FONT_NAME.equals(this.font.name)) {
                    icon = R.drawable.typeface_default;
                }
            }
            // When the item has no icon URL, bindFont replaces this image right after. Otherwise
            // the resource stays until the fetched bitmap arrives.
            this.icon.setImageResource(icon);
        }

        /**
         * Updates the progress text without a full rebind, so bindFont must have set font first.
         * Status 2 shows the downloaded percentage, and status 1 below 100% shows the downloading
         * percentage; for example, ratio 0.5 at status 1 shows 50%. Every other case hides the
         * size view.
         */
        public void refreshProgress() {
            double progress = cloudbackup.DownloadInfo.calcRatio(this.font.downloadTask.totalSize, this.font.downloadTask.downloadedSize);
            statusView.setStatus(this.font.downloadTask.status, progress, isCurrentFont(this.font, fontType));
            int curProgress = (int) (progress * 100);
            if (this.font.downloadTask.status == 2)
                sizeView.setText(APP.getString(R.string.already_downloaded) + curProgress + "%");
            else if (curProgress != 100 && this.font.downloadTask.status == 1)
                sizeView.setText(APP.getString(R.string.downloadeding) + curProgress + "%");
            else
                sizeView.setVisibility(View.GONE);
        }

        /**
         * A font is current when it is the system font row while the category resolves to the
         * default name, when its name equals the resolved family, or when its non-empty localPath
         * equals it. Fonts with an empty name are never current.
         */
        boolean isCurrentFont(DownloadInfo font, final int forType) {
            String fontFamily = font.name;
            String fontLocalPath = font.localPath;
            if (font == null || TextUtils.isEmpty(fontFamily)) return false;
            String currFontFamily = resolveFontFamily(forType);
            boolean ret = systemFontName.equals(fontFamily) && DEFAULT_FONT_NAME.equals(currFontFamily)
                    || fontFamily.equals(currFontFamily)
                    || !TextUtils.isEmpty(fontLocalPath) && fontLocalPath.equals(currFontFamily);

            // The category-0 cache feeds the system font row in bindFont, so that row's icon
            // depends on which current font was checked before it.
            if (ret && forType == 0) {
                defaultFontFamily = font.iconUrl;
                defaultFontPath = font.getFilePath();
            }
            return ret;
        }

        /**
         * Reads the family name from the font file and registers it with FontManager. If
         * findFontName throws, the registration is skipped. An empty or missing name falls back to
         * the default name before applyFont.
         */
        void saveAndApplyFont(String path, final int type) {
            FontNameReader fontNameReader = new FontNameReader();
            String fontName = "";
            try {
                fontName = fontNameReader.findFontName(path);
                FontManager.getInstance().putFont(fontName, path, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(fontName)) {
                fontName = DEFAULT_FONT_NAME;
            }
            applyFont(fontName, type);
        }
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered in this app's
     * process get it.
     */
    final void notifyFontChanged() {
        Intent it = new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(it);
    }

    /**
     * Empty names are ignored. For category 1, the localized system font name is stored as the
     * default name. After the config is written, this category's adapter is refreshed together
     * with dependent ones. Category 0 also refreshes category 1, because resolveFontFamily for
     * other categories falls back when they match the primary family. Category 1 refreshes
     * category 3 under a ru locale and refreshes category 1 again under a ko locale.
     */
    final void applyFont(String fontName, final int type) {

        if (TextUtils.isEmpty(fontName)) return;

        if (configChanger == null)
            configChanger = new ConfigChanger();

        if (type == 1 && fontName.equals(systemFontName))
            fontName = DEFAULT_FONT_NAME;
        BEvent.event("mu050102", fontName);
        configChanger.changeFont(fontName, type);
        FontListAdapter adapter = host.getAdapter2(type);
        if (adapter != null) adapter.notifyDataSetChanged();

        if (type == 0) {
            adapter = host.getAdapter2(1);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (type == 1 && language.startsWith("ru")) {
            adapter = host.getAdapter2(3);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (type == 1 && language.startsWith("ko")) {
            adapter = host.getAdapter2(1);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the configured family for a category. Category 0 falls back to the default name when
     * empty. Others fall back to systemFontName when empty or equal to the primary family; for
     * example, if mFontFamily and mFontEnFamily are both X, category 1 resolves to systemFontName.
     */
    private String resolveFontFamily(final int type) {
        String ret;
        if (type == 0) {
            ret = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if (TextUtils.isEmpty(ret)) ret = DEFAULT_FONT_NAME;
        } else if (type == 1 || type == 5) {
            ret = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if (TextUtils.isEmpty(ret) || ret.equals(resolveFontFamily(0))) {
                ret = systemFontName;
            }
        } else {
            ret = ConfigMgr.getInstance().getReadConfig().mFontOtherFamily;
            if (TextUtils.isEmpty(ret) || ret.equals(resolveFontFamily(0))) {
                ret = systemFontName;
            }
        }
        return ret;
    }
}
