/*
 * Lists fonts for the font manager screen in one or two language tabs, merging download tasks with
 * imported font files into a sorted list headed by a default entry. initPlugin reads the device
 * language to fix tabCount, builds a FontTabAdapter that calls back into createListAdapter,
 * getItemPadding and the other AdapterHost methods, then labels the tabs. loadFonts maps a tab
 * index to a book type with toBookType, shows a cancelable loading dialog and starts a
 * SourceListLoader; its LoadCallback rebuilds the list with loadLocalFonts and hands it to
 * refreshList, which updates the page on the UI thread. removeItem refreshes the progress of a
 * matching visible row, and ImportFontFilter indexes imported fonts by name and by file name so
 * download entries can be matched to them.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.GlobalConfig;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.SourceListLoader;
import com.torbedor.iReader.fileDownload.DownloadManager;

import app.host.FontManager;

import app.region.LanguageUtil;
import com.torbedor.iReader.JNI.core;
import app.region.TabLayoutHelper;

import util.StringUtil;

public class ActivityAllFont extends ActivityPluginBase implements FontTabAdapter.Callback, FontListAdapter.AdapterHost
{
    /**
     * Static, so the localized value set in onCreate is shared by every instance; loadLocalFonts
     * uses it as the default entry's name for any lang type other than 0.
     */
    public static String          systemFontName     = "System Font";
    /**
     * Name of the default entry when langType is 0; an imported font under this key is also
     * skipped when leftover imports are added.
     */
    public static final String defaultFontKey = "系统默认";
    public ViewStub       wifiTipStub;
    public String             language;
    /**
     * Set by detectLanguage to 1 or 2 before FontTabAdapter and setupTabs read it.
     */
    public int                tabCount           = 2;                 // tab数量
    public int                itemPadding;
    /**
     * Kept so the loading dialog's cancel handler can stop the most recent load; each loadFonts
     * call replaces it.
     */
    public SourceListLoader     fontLoader;

	/**
	 * 初始化 Item 之间的 Padding
	 */
	public void initItemPadding()
	{
		// Subclasses override this; it runs first in initPlugin so getItemPadding has its value
		// before list adapters are built.
		itemPadding = Util.dipToPixel(getApplicationContext(), 10);
	}

	public class LoadCallback implements SourceListLoader.ResultCallback
    {
        public int langType;

        public LoadCallback(int langType)
        {
            this.langType = langType;
        }

        @Override
        public void onResult(int ret, ArrayList<DownloadInfo> fonts)
        {
            // 5 表示加载结束，0 表示网络错误
            if (ret == 5)
            {
                APP.showToast(R.string.font_list_over);
                // The fonts argument is not read; the list is rebuilt from download tasks and
                // imported fonts, then posted to the page for langType.
                refreshList(loadLocalFonts(langType), langType);
                APP.hideProgressDialog();
            }
            else if (ret == 0)
            {
                APP.showToast(R.string.tip_net_error);
                APP.hideProgressDialog();
            }
        }
    }

    /**
     * 检测用户使用的语言，还有tab的数量 如果是中文、俄文或韩文，tab就是两个，其他语言只显示一个tab
     */
    private void detectLanguage()
    {
        language = LanguageUtil.getLanguage();
        // Prefix checks without a hyphen, so "zh", "zh-CN" and "zh-TW" all give two tabs.
        if (language.startsWith("zh") || language.startsWith("ru") || language.startsWith("ko"))
        {
            // 中文、俄文和韩文有两个tab
            tabCount = 2;
        }
        else
        {
            tabCount = 1;
        }
    }

    @Override
    public void initPlugin()
    {
		initItemPadding();

        // Order matters: the layout must be set before the tip stub and view pager are looked up,
        // and detectLanguage must run before tabCount is passed to FontTabAdapter and before
        // setupTabs picks the tab labels.
        setContentView(R.layout.font_manager);
        initTitleBar();
        setPageTitle(getString(R.string.title_font));

        showWifiAutoDownloadTip();
        detectLanguage();

        ZYViewPager viewpager = (ZYViewPager) findViewById(R.id.fm_view_pager);
        fontAdapter = new FontTabAdapter(tabCount, this);
        viewpager.setAdapter(fontAdapter);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutHelper.bindViewPager(tabLayout, viewpager);
        setupTabs();

    }

    public SourceListLoader.ResultCallback createLoadCallback(int langType)
    {
        return new LoadCallback(langType);
    }

    @Override
    public FontListAdapter createListAdapter(int position)
    {
        return new FontListAdapter(this, position);
    }

    // 字体 tab 的适配器和 tab 栏
    public FontTabAdapter fontAdapter;
    public TabLayout    tabLayout;

    @Override
    public int getItemPadding()
    {
        return itemPadding;
    }

    /**
     * Returns true as soon as one task of the given type has download status 1; a null task list
     * counts as none.
     */
    private boolean hasLocalFont(int bookType)
    {
        List<DownloadInfo> list = DownloadManager.getInstance()
                .getTasksByType(bookType);
        int N = list == null ? 0 : list.size();
        for (int i = 0; i < N; i++)
        {

            if (list.get(i).downloadTask.status == 1)
            {
                return true;
            }
        }
        return false;

    }

    /**
     * 加载本地字体列表
     * 
     * @param langType
     */
    @Override
    public List<DownloadInfo> loadLocalFonts(int langType)
    {
        // Maps the tab's lang type to the platform code that DownloadManager groups tasks by.
        int bookType = FontManager.toPlatformCode(langType);

        List<DownloadInfo> localFontList = DownloadManager.getInstance()
                .getTasksByType(bookType);
        // The filter below wraps this same map object, so the prefix removals here and the later
        // removeByName and removeByFileName calls all act on it.
        final HashMap<String, String> importType = FontManager.getInstance()
                .getFontMap(langType);

        // For lang type 0 only, imported fonts whose key starts with the given prefix are deleted
        // from disk and dropped from the map, except the one named by the reading config's font
        // family. Keys are collected first and removed afterwards because removing while iterating
        // keySet would throw ConcurrentModificationException.
        if (langType == 0 && importType != null)
        {
            String currentFontKey = ConfigMgr.getInstance()
                    .getReadConfig().mFontFamily;
            List<String> needRemovedKeys = new ArrayList<String>();
            for (String key : importType.keySet())
            {
                if (key.startsWith("羿创") && !key.equals(currentFontKey))
                {
                    FILE.delete(importType.get(key));
                    needRemovedKeys.add(key);
                }
            }
            for (String badKey : needRemovedKeys)
            {
                importType.remove(badKey);
            }
        }
        ImportFontFilter importFiler = new ImportFontFilter(importType);
        List<DownloadInfo> BookShelfFontList = new ArrayList<DownloadInfo>();
        /** 保留原条目的字体列表 */
        List<DownloadInfo> notMatchedList = new ArrayList<DownloadInfo>();
        int size = localFontList == null ? 0 : localFontList.size();
        if (size > 0)
        {
            String fileSize;
            for (int i = 0; i < size; ++i)
            {
                DownloadInfo temp = localFontList.get(i);
                if (temp.name.startsWith("羿创"))
                {
                    continue;
                }

                // With no imported fonts every task goes to notMatchedList unchanged; the filter's
                // lookups are only reached when its map is non-null, since containsName would
                // otherwise dereference null.
                if (!importFiler.isEmpty())
                {
                    boolean fontEffect = importFiler.containsName(temp.name);
                    boolean fontEffectByFileName = importFiler.containsFileName(temp.fileName);
                    // A task matches an import if its display name is an import key or its file
                    // name matches an imported file's base name without extension.
                    if (!fontEffect && !fontEffectByFileName)
                    {
                        notMatchedList.add(temp);
                    }
                    else
                    {
                        // A matched task with no URL is replaced by a new local entry built from
                        // the imported file's path and size; a matched task with a URL stays in
                        // the list as it is.
                        if (TextUtils.isEmpty(temp.url))
                        {
                            String emptyFontName = importFiler.getPathByFileName(temp.fileName);
                            fileSize = FILE.getFileSize(emptyFontName);
                            // 这是本地字体，status=4 path放字体文件的全路径
                            DownloadInfo localFont = new DownloadInfo(4096, emptyFontName, "", temp.iconUrl, "", fileSize, 0,
                                            temp.name, false);
                            localFont.downloadTask.status = 4;
                            BookShelfFontList.add(localFont);
                        }
                        else
                        {
                            notMatchedList.add(temp);
                        }
                        // 用导入表中的名称初始化 label
                        temp.label = importFiler.getKeyByFileName(temp.fileName);
                        // If the file-name lookup gives no label, the file name is rebuilt from
                        // the import keyed by the task name and that entry is dropped by name;
                        // otherwise it is dropped by file name. Either way the import is removed
                        // so the leftover loop below will not add it a second time.
                        if (TextUtils.isEmpty(temp.label))
                        {
                            temp.fileName = importFiler.getFileName(temp.name);
                            temp.label = importFiler.getKeyByFileName(temp.fileName);
                            importFiler.removeByName(temp.name);
                        }
                        else
                        {
                            importFiler.removeByFileName(temp.fileName);
                            continue;
                        }

                    }
                }
                else
                {
                    notMatchedList.add(temp);
                }
            }
        }
        // 都加入到列表中，再排序
        if (!notMatchedList.isEmpty())
        {
            BookShelfFontList.addAll(notMatchedList);
        }

        // 加入剩余的导入字体
        Map<String, String> importMap = importFiler.importMap;

        // Whatever imports remain matched no task; each becomes a status-4 entry with no URL, icon
        // or size, except the defaultFontKey entry, which is left to the fixed first row.
        if (importMap != null && !importFiler.importMap.isEmpty())
        {
            for(Map.Entry<String, String> entry : importFiler.importMap.entrySet())
            {
                String newFontPath = entry.getValue();
                String fontName = entry.getKey();

                if (defaultFontKey.equals(fontName))
                {
                    continue;
                }

                DownloadInfo temp = new DownloadInfo(4096, newFontPath, "", "", "", "", 0,
                        fontName, false);
                temp.downloadTask.status = 4;
                BookShelfFontList.add(temp);
            }
        }

        if (BookShelfFontList.size() > 1)
        {
            // Sorts by the pinyin string from core.getPinYinStr of each name; if either string is
            // null or empty per StringUtil the pair compares equal and keeps its relative order,
            // since Collections.sort is stable.
            Collections.sort(BookShelfFontList, new Comparator()
            {
                public int compare(Object o1, Object o2)
                {
                    String label1 = core.getPinYinStr(((DownloadInfo) o1).name);
                    String label2 = core.getPinYinStr(((DownloadInfo) o2).name);
                    if (!StringUtil.isNullString(label1) && !StringUtil.isNullString(label2))
                    {
                        return label1.compareTo(label2);
                    }
                    else
                        return 0;
                }
            });
        }

        // Inserted after sorting so the default entry is always at index 0; for example, two
        // leftover imports and one unmatched task give four entries with the default first.
        final String defaultName = langType == 0 ? defaultFontKey
                : systemFontName;
        final DownloadInfo defultFont = new DownloadInfo(4096, "", "", "", "",
                "", 0, defaultName, false);
        // 设置为已下载,避免显示下面的按钮
        defultFont.downloadTask.status = 4;
        BookShelfFontList.add(0, defultFont);

        return BookShelfFontList;

    }

    /**
     * 刷新列表
     * 
     * @param list
     * @param langType
     */
    @Override
    public void refreshList(List<DownloadInfo> list, int langType)
    {
        final int type = langType;
        // Posted to the UI thread so the adapter is only touched there; if getAdapterAt returns
        // null for this type the update is skipped.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                FontListAdapter adapter = fontAdapter.getAdapterAt(type);
                if (adapter != null)
                {
                    adapter.setFonts(list);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    @Override
    public void removeItem(DownloadInfo book)
    {
        // Only the listed book types are treated as fonts; other types return without touching the
        // lists.
        if (book != null && book.type != 1 && book.type != 7 && book.type != 8 && book.type != 9
                && book.type != 12 && book.type != 13 && book.type != 10)
        {// 不是字体文件，不刷新
            return;
        }

        int count = fontAdapter.getCount();
        for (int k = 0; k < count; k++)
        {
            // Only rows currently attached to each page's ListView are scanned, so a task whose
            // row is scrolled out of view is not refreshed here; the first row whose font has the
            // same file path is refreshed and the search stops.
            ListView listView = fontAdapter.getPageView(k);
            if (listView == null)
            {
                continue;
            }
            int size = listView.getChildCount();
            for (int i = 0; i < size; i++)
            {
                View childView = listView.getChildAt(i);
                Object tag = childView.getTag();
                if (tag instanceof FontListAdapter.ViewHolder)
                {
                    FontListAdapter.ViewHolder holder = (FontListAdapter.ViewHolder) tag;
                    if (holder.getFont() != null && holder.getFont().downloadTask.filePath.equals(book.downloadTask.filePath))
                    {
                        holder.refreshProgress();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public FontListAdapter getAdapter2(int type)
    {
        return fontAdapter.getAdapterAt(type);
    }

    @Override
    public void loadFonts(int langType)
    {
        // The tab index is converted to a book type and the callback is built with that book type,
        // so it is the value that later reaches loadLocalFonts and refreshList;
        // FontManager.toPlatformCode then gives the code passed to the loader.
        int bookType = toBookType(langType);
        String msg = getString(R.string.dealing_tip);
        // Cancelling the dialog cancels whichever loader fontLoader holds at that moment.
        APP.showLoadingDialog(msg, dialog ->
        {
            if (fontLoader != null)
            {
                fontLoader.cancel();
            }
        }, null);
        fontLoader = new SourceListLoader(createLoadCallback(bookType));
        int mBookType = FontManager.toPlatformCode(bookType);
        fontLoader.loadSource(mBookType);
    }

    /**
     * 显示一个使用wifi自动下载的提示条
     **/
    private void showWifiAutoDownloadTip()
    {
        // The tip needs at least one task with status 1 among types 1, 7, 8, 9, 10, 12 and 13,
        // checked in that order and stopping at the first hit. Clearing the global flag below
        // keeps later calls from showing it again unless something sets the flag back.
        if (GlobalConfig.showWifiDownloadTip)
        {
            // 依次检查各语言类型的字体
            boolean hasLocalUmdFont = hasLocalFont(1);
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(7);
            }
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(8);
            }
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(9);
            }
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(10);
            }
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(12);
            }
            if (!hasLocalUmdFont)
            {
                hasLocalUmdFont = hasLocalFont(13);
            }
            if (hasLocalUmdFont)
            {
                GlobalConfig.showWifiDownloadTip = false;
                wifiTipStub = (ViewStub) findViewById(R.id.font_wifi_auto_download_viewstub);
                wifiTipStub.inflate();
                ImageView closeBtn = (ImageView) findViewById(R.id.font_wifi_auto_download_colse_botton);
                closeBtn.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // After inflation, ViewStub.setVisibility applies to the inflated tip
                        // view.
                        wifiTipStub.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * @param langType
     *            tab 的下标
     * @return 根据当前语言得到的字体语言类型
     */
    @Override
    public int toBookType(int langType)
    {

        // Tab 0 gives the native-language type for zh, ru and ko and tab 1 gives 1; th, vi and es
        // map to 5, 6 and 7 whatever the tab; anything else gives 1. Prefixes here include the
        // hyphen, unlike detectLanguage, so "ru-RU" with tab 0 gives 3.
        int bookType;

        if (language.startsWith("zh-"))
        {
            if (langType == 0)
            {
                // 中文选择0，也是中文，1是英文
                bookType = 0;
            }
            else
            {
                bookType = 1;
            }
        }
        else if (language.startsWith("ru-"))
        {
            if (langType == 0)
            {// 只有两个tab的时候，第一个是俄文，第二个永远是英文
                bookType = 3;
            }
            else
            {
                bookType = 1;
            }
        }
        else if (language.startsWith("ko-"))
        {
            if (langType == 0)
            {
                bookType = 4;
            }
            else
            {
                bookType = 1;
            }
        }
        else if (language.startsWith("th-"))
        {
            bookType = 5;
        }
        else if (language.startsWith("vi-"))
        {
            bookType = 6;
        }
        else if (language.startsWith("es-"))
        {
            bookType = 7;
        }
        else
        {
            bookType = 1;
        }

        return bookType;
    }

    /**
     * Indexes an import map of font key to file path both by key and by file base name, and lets
     * loadLocalFonts remove entries as they are matched.
     */
    public static class ImportFontFilter
    {
        public Map<String, String> importMap;
        public HashMap<String, String> fileNameMap;

        public ImportFontFilter(Map<String, String> importSource)
        {
            // The map is held, not copied, so removals change the caller's map.
            importMap = importSource;
            fileNameMap = new HashMap<String, String>();
            if (importMap != null)
            {
                for (String key : importMap.keySet())
                {
                    // Builds base name to key: a path whose FILE.getName is "Song.ttf" yields
                    // "Song" mapped to its key. Names that are empty or have no dot are left out
                    // of fileNameMap but stay in importMap, and two files with the same base name
                    // keep only the later key.
                    String fileName = FILE.getName(importMap.get(key));
                    if (TextUtils.isEmpty(fileName))
                    {
                        continue;
                    }
                    int index = fileName.lastIndexOf(".");
                    if (index < 0)
                    {
                        continue;
                    }

                    String money = fileName.substring(0, index);
                    fileNameMap.put(money, key);
                }
            }
        }

        /** 是否存在该名称的导入字体 **/
        private boolean containsName(String key)
        {
            return importMap.containsKey(key);
        }

        private String getKeyByFileName(String key)
        {
            return fileNameMap.get(key);
        }

        /** 是否存在该文件名的导入字体 **/
        private boolean containsFileName(String key)
        {
            return fileNameMap.containsKey(key);
        }

        private String getPathByFileName(String key)
        {
            // Resolves a base name to its key, then the key to the imported file's path.
            return importMap.get(fileNameMap.get(key));
        }

        public void removeByName(String key)
        {
            importMap.remove(key);
        }

        public void removeByFileName(String key)
        {
            // No fileNameMap entry is removed, so containsFileName still reports a base name after
            // its import is gone.
            importMap.remove(fileNameMap.get(key));
        }

        public String getPath(String key)
        {
            return importMap.get(key);
        }

        public String getFileName(String key)
        {
            return FILE.getName(importMap.get(key));
        }

        public boolean isEmpty()
        {
            // Null-safe, unlike the lookup methods, which assume a non-null importMap.
            return null == importMap || importMap.isEmpty();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Replaces the static fallback with the localized string from resources.
        systemFontName = APP.getString(R.string.system_font);
    }

    private void setupTabs()
    {
        List<String> fontTypeTabsText = new ArrayList<String>(tabCount);
        if (language.startsWith("zh"))
        {
            fontTypeTabsText.add(APP.getString(R.string.font_cn));
            fontTypeTabsText.add(APP.getString(R.string.font_en));
        }
        else if (language.startsWith("ru"))
        {
            fontTypeTabsText.add(APP.getString(R.string.font_ru));
            fontTypeTabsText.add(APP.getString(R.string.font_en));
        }
        else if (language.startsWith("ko"))
        {
            fontTypeTabsText.add(APP.getString(R.string.font_ko));
            fontTypeTabsText.add(APP.getString(R.string.font_en));
        }
        else
        {
            fontTypeTabsText.add(APP.getString(R.string.font_en));
        }

        TabLayoutHelper.setTabs(tabLayout, fontTypeTabsText, Util.dipToPixel(APP.getAppContext(), 14), Util.sp2px(APP.getAppContext(), 16f));
        TabLayoutHelper.selectTab(tabLayout, 0);
        // -1 means no background; a subclass returning a drawable gets it set on each tab view,
        // reached through the TabLayout's first child, its tab strip.
        if (getTabBackgroundRes() != -1)
        {
            for (int i = 0; i < fontTypeTabsText.size(); i++)
            {
                ((ViewGroup)tabLayout.getChildAt(0)).getChildAt(i).setBackgroundResource(getTabBackgroundRes());
            }
        }

    }

    public int getTabBackgroundRes()
    {
        return -1;
    }

    @Override
    public int getItemLayoutRes()
    {
        return R.layout.download_list_status_item_layout;
    }

    @Override
    public int getFooterLayoutId()
    {
        return R.layout.list_footer_load_more_layout;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports a screen view each time the activity resumes.
        BEvent.gaSendScreen("ActivityAllFont");
    }

    @Override
    public Context getHostContext()
    {
        return this;
    }
}
