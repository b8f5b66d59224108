/*
 * Shows app download tasks in an expandable list with a downloading group and a downloaded group,
 * filled from the download manager's tasks of type 6. GroupAdapter owns the groups, each
 * DownloadGroup holds its DownloadInfo rows, and ItemHolder binds one row's views and handles its
 * click and long click. addEntry first takes a task out of the first group that holds its file
 * path and then adds it to the group for the wanted status, creating that group if absent, so a
 * task moves between groups as its status changes. After such changes the activity calls
 * updateGroupVisibility, which expands the non-empty groups and switches between the list and the
 * empty view. onResume and removeItem refresh the rows on screen through the holders kept as view
 * tags.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import util.AppPackageUtils;
import util.BitmapUtil;

public class ActivityDownload extends ActivityPluginBase {
    /**
     * Created in onCreate before loadDownloads. Every add, remove and visibility update goes
     * through it.
     */
    public GroupAdapter adapter;
    public ExpandableListView downloadList;

    /**
     * One list header: status is the key that addEntry and findGroupIndex match on, title is the
     * text getGroupView shows, and apps holds the rows, newest createTime first.
     */
    public class DownloadGroup {
        public static final int STATUS_DOWNLOADED = 2;
        public static final int STATUS_DOWNLOADING = 1;
        public ArrayList<DownloadInfo> apps = null;
        public int status = 0;
        public String title = null;

        public DownloadGroup(String title, int status) {
            this.status = status;
            this.title = title;
            apps = new ArrayList<DownloadInfo>();
        }

        /**
         * Removes the item whose download path matches the given one.
         *
         * @param item the item
         * @return true, if an item was removed
         */
        private boolean removeApp(DownloadInfo item) {
            // Items are matched by download path, not by identity, so a new DownloadInfo object
            // for the same file still removes the old row.
            int size = apps.size();
            // Stays -1 when no row has the same path, and the method then reports false without
            // changing the list.
            int at = -1;
            for (int i = 0; i < size; i++) {
                DownloadInfo j = apps.get(i);
                // Each row and the item need a non-null downloadTask and filePath, or this
                // comparison throws NullPointerException.
                if (j.downloadTask.filePath.equals(item.downloadTask.filePath)) {
                    at = i;
                    break;
                }
            }

            if (at == -1) {
                return false;
            }
            DownloadInfo info = apps.remove(at);
            return info != null;
        }

        /**
         * Adds the item and keeps the list sorted by descending sort key.
         *
         * @param item the item
         */
        private void addApp(DownloadInfo item) {
            // The list is sorted again after every add, so it stays in order. A single row needs
            // no sort.
            apps.add(item);
            if (apps != null && apps.size() > 1) {
                Collections.sort(apps, new Comparator<DownloadInfo>() {
                    // Orders by createTime, largest first: for createTime 5 and 9, compare(5, 9)
                    // returns 1, so the row with 9 sorts ahead of the row with 5.
                    @Override
                    public int compare(DownloadInfo lhs, DownloadInfo rhs) {
                        // Higher sortKey comes first; equal keys compare as 0.
                        return lhs.createTime < rhs.createTime ? 1 : (lhs.createTime == rhs.createTime ? 0 : -1);
                    }
                });
            }
        }
    }

    /**
     * Feeds the ExpandableListView from groups. Group and child ids are just their positions.
     */
    public class GroupAdapter extends BaseExpandableListAdapter {
        public ArrayList<DownloadGroup> groups = null;

        public GroupAdapter() {
            groups = new ArrayList<DownloadGroup>();
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getChild(int, int)
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // An out-of-range position returns null instead of throwing, and getChildView then
            // leaves the row unbound.
            try {
                DownloadGroup g = groups.get(groupPosition);
                ArrayList<DownloadInfo> apps = g.apps;
                return null != apps ? apps.get(childPosition) : null;
            } catch (IndexOutOfBoundsException e) {

            }
            return null;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getChildId(int, int)
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder holder = null;
            // A new row gets a fresh holder. A recycled row reuses the holder kept in its tag,
            // which refreshItems and removeItem also read back.
            if (null == convertView) {
                Context context = ActivityDownload.this.getApplicationContext();
                convertView = View.inflate(context, R.layout.download_list_status_item_layout, null);
                holder = new ItemHolder();
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            convertView.setTag(holder);
            // Views are looked up and listeners attached again on every call, so the holder always
            // points at the views of the row being returned.
            holder.bindViews(convertView);

            // bind replaces the holder's appInfo, so the row's listeners act on the item now
            // shown.
            DownloadInfo data = (DownloadInfo) getChild(groupPosition, childPosition);
            if (null != data) {
                holder.bind(data);
            }
            return convertView;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // findGroupIndex returns -1 when a status has no group. groups.get(-1) then throws an
            // IndexOutOfBoundsException (or its array subclass), which is caught here, so the
            // count comes back as 0. updateGroupVisibility relies on this.
            try {
                DownloadGroup g = groups.get(groupPosition);
                ArrayList<DownloadInfo> apps = g.apps;
                return null != apps ? apps.size() : 0;
            } catch (IndexOutOfBoundsException e) {

            }

            return 0;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getGroup(int)
         */
        @Override
        public Object getGroup(int groupPosition) {
            // A position past the end gives null, and getGroupView then leaves the header text
            // unchanged.
            return (groupPosition >= getGroupCount()) ? null : groups.get(groupPosition);
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getGroupCount()
         */
        @Override
        public int getGroupCount() {
            return groups.size();
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getGroupId(int)
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (null == convertView) {
                Context context = ActivityDownload.this.getApplicationContext();
                convertView = View.inflate(context, R.layout.plugin_download_apk_list_group, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.apk_download_tv);
            DownloadGroup data = (DownloadGroup) getGroup(groupPosition);
            if (null != data) {
                tv.setText(data.title);
            }
            return convertView;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#hasStableIds()
         */
        @Override
        public boolean hasStableIds() {
            // Ids are positions, and these shift whenever rows are added, removed or re-sorted.
            return false;
        }

        /* (non-Javadoc)
         * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Adds the entry.
         *
         * @param status   the status
         * @param desc     the desc
         * @param downInfo the downinfo
         */
        private void addEntry(int status, String desc, DownloadInfo downInfo) {
            // Removing first keeps each file path in at most one group. A task that reaches status
            // 4 is taken out of the downloading group before it is added to the downloaded one,
            // and a group left empty is dropped.
            removeEntry(downInfo);
            int index = -1;
            int count = getGroupCount();
            for (int i = 0; i < count; i++) {
                DownloadGroup g = (DownloadGroup) getGroup(i);
                if (g.status == status) {
                    index = i;
                    break;
                }
            }

            DownloadGroup d = null;
            // desc becomes the title only when the group is created. An existing group keeps the
            // title it already has.
            if (index == -1) {
                d = new DownloadGroup(desc, status);
                addGroup(d);
            } else {
                d = (DownloadGroup) getGroup(index);
            }
            // addApp re-sorts the group, so the new row lands by its createTime, not at the end.
            d.addApp(downInfo);
        }

        /**
         * Removes the entry.
         *
         * @param downInfo the downinfo
         */
        private void removeEntry(DownloadInfo downInfo) {
            // Stops at the first group that held the path, since addEntry keeps each path in one
            // group.
            int count = getGroupCount();
            for (int i = 0; i < count; i++) {
                DownloadGroup g = (DownloadGroup) getGroup(i);
                boolean success = g.removeApp(downInfo);
                if (success) {
                    break;
                }
            }

            // Collects the positions of groups that now have no rows, so that no empty header
            // stays on screen.
            ArrayList<Integer> availGroups = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                int childCount = getChildrenCount(i);
                if (childCount == 0) {
                    availGroups.add(i);
                }
            }

            int removeCount = availGroups.size();
            for (int i = 0; i < removeCount; i++) {
                removeGroup(availGroups.get(i));
            }
        }

        private void removeGroup(int index) {
            // An index past the end is ignored instead of throwing.
            if (index >= getGroupCount()) {
                return;
            }

            groups.remove(index);
        }

        /**
         * Returns -1 when no group has the status. updateGroupVisibility turns that into a row
         * count of 0 and expands only groups with rows, so -1 never reaches expandGroup.
         */
        private int findGroupIndex(int status) {
            int count = this.getGroupCount();
            for (int i = 0; i < count; i++) {
                DownloadGroup d = groups.get(i);
                int statusVar = d.status;
                if (status == statusVar) {
                    return i;
                }
            }

            return -1;
        }

        private void addGroup(DownloadGroup g) {
            groups.add(g);
            // Groups are sorted by ascending status, so the downloading group (1) is shown above
            // the downloaded group (2).
            Collections.sort(groups, new Comparator<DownloadGroup>() {

                @Override
                public int compare(DownloadGroup lhs, DownloadGroup rhs) {
                    return lhs.status > rhs.status ? 1 : -1;
                }
            });
        }
    }

    /**
     * 适配器对应于Item
     */
    public class ItemHolder {

        public ImageView iconView;
        public TextView nameView;
        public UIDownloadStatuTextView statusView;
        public TextView sizeView;
        /**
         * The item that bind last set. Both listeners read it when they fire, so they act on
         * whatever the row shows at that moment.
         */
        public DownloadInfo appInfo;

        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Logs "press_app" with the app name and a fixed pos value, then opens the cancel
                // or delete menu. Returning true consumes the long press.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("app_name", appInfo.name);
                params.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                BEvent.event("press_app", params);
                ActivityDownload.this.showItemMenu(v, appInfo);
                return true;
            }
        };

        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A status 4 task, which loadDownloads files as downloaded, is opened, installed
                // or downloaded again. Any other status goes to pauseTask.
                if (appInfo.downloadTask.status == 4) {
                    Context ctx = ActivityDownload.this.getApplicationContext();
                    // A finished task with no extra data does nothing on click.
                    if (appInfo.extra != null) {
                        String packageName = appInfo.extra.getApkPackageName();
                        // The app is launched only when it is installed with the version code
                        // recorded in extra.
                        boolean succ = AppPackageUtils.isInstalledWithVersion(ctx, packageName, appInfo.extra.getVersionCode());
                        if (succ) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("app_name", appInfo.name);
                            params.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                            BEvent.event("open_app", params);
                            AppPackageUtils.launchAppWithParam(ctx, packageName, "");
                            return;
                        }

                        // Try to install apk after fail on opening.
                        if (AppPackageUtils.isApkValid(ActivityDownload.this.getApplicationContext(), appInfo.downloadTask.filePath)) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("app_name", appInfo.name);
                            params.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                            BEvent.event("install_app", params);
                            AppPackageUtils.installApk(ActivityDownload.this.getApplicationContext(), appInfo.downloadTask.filePath);
                            return;
                        }
                        // The file can neither be launched nor installed, so the task is reset and
                        // reactivated. addItem then places the row by the status the task now has,
                        // and a toast reports the bad file.
                        appInfo.downloadTask.reset();
                        DownloadManager.getInstance().activateTask(appInfo.downloadTask.filePath);
                        ActivityDownload.this.addItem(appInfo);
                        adapter.notifyDataSetChanged();
                        APP.showToast(R.string.market_install_file_error);
                    }
                } else {
                    // The event name is taken before pauseTask, so it reflects the status at the
                    // time of the click: status 1 logs "suspend_down_app", any other logs
                    // "continue_down_app".
                    String bid = appInfo.downloadTask.status == 1 ?
                            "suspend_down_app" : "continue_down_app";
                    DownloadManager.getInstance().pauseTask(appInfo.downloadTask.filePath);
                    HashMap<String, String> notes = new HashMap<String, String>();
                    notes.put("app_name", appInfo.name);
                    notes.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
                    BEvent.event(bid, notes);
                }
            }
        };

        /**
         * 绑定VIEW
         */

        private void bindViews(View view) {
            iconView = (ImageView) view.findViewById(R.id.download_item_Icon);
            nameView = (TextView) view.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) view.findViewById(R.id.download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);

            // The default icon is set first, so a recycled row does not keep the previous item's
            // icon while the new one loads.
            iconView.setBackgroundResource(R.drawable.download_defult_icon);
            iconView.setImageResource(R.drawable.download_defult_icon);

            // The status view and the whole row share one click listener, so a tap on either runs
            // the same open, install or pause path.
            statusView.setOnClickListener(clickListener);
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);
        }

        /**
         * 绑定数据
         *
         * @param item
         */

        private void bind(DownloadInfo item) {
            appInfo = item;
            if (item == null) {
                return;
            }

            sizeView.setVisibility(View.VISIBLE);
            String sizeVar = appInfo.showSize;
            // Cache path for the icon, worked out from iconUrl and passed to the loader with the
            // request.
            String path = FileDownloadConfig.getMd5CachePath(appInfo.iconUrl);
            nameView.setText(appInfo.name);
            sizeView.setText(sizeVar);

            // The image request is keyed by item.iconUrl, and the response is checked against the
            // icon path, which is worked out again from appInfo when the callback runs.
            VolleyLoader.getInstance().get(item.iconUrl, path, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    String iconPath = FileDownloadConfig.getMd5CachePath(appInfo.iconUrl);
                    // If the row was rebound to another item before the image arrived, the cache
                    // key no longer matches and the bitmap is dropped, so a recycled row does not
                    // show a stale icon.
                    if (!BitmapUtil.isInvalid(response.bitmap) && response.cacheKey.equals(iconPath)) {
                        iconView.setImageBitmap(response.bitmap);
                        iconView.postInvalidate();
                    }
                }
            });

            // Progress comes from the task's total and downloaded sizes through calcPercent.
            double percent = cloudbackup.DownloadInfo.calcPercent(appInfo.downloadTask.totalSize, appInfo.downloadTask.downloadedSize);
            int status = 0;
            // A status 4 task whose package is installed with the recorded version code is shown
            // with status 6. Every other task is shown with its own status.
            if (appInfo.downloadTask.status == 4 && appInfo.extra != null) {
                if (AppPackageUtils.isInstalledWithVersion(ActivityDownload.this.getApplicationContext(),
                        appInfo.extra.getApkPackageName(), appInfo.extra.getVersionCode())) {
                    status = 6;
                } else {
                    status = appInfo.downloadTask.status;
                }

            } else {
                status = appInfo.downloadTask.status;
            }
            statusView.setStatus(status, percent, false);
        }

        /**
         * Repaints progress with the raw task status, without the install check that bind makes. A
         * task at status 4 goes to addItem, which moves it into the downloaded group.
         */
        private void refreshStatus() {
            double percent = cloudbackup.DownloadInfo.calcPercent(appInfo.downloadTask.totalSize, appInfo.downloadTask.downloadedSize);
            statusView.setStatus(appInfo.downloadTask.status, percent, false);
            if (appInfo.downloadTask.status == 4) {
                ActivityDownload.this.addItem(appInfo);
            }
        }

    }

    private void loadDownloads() {
        // A null result is treated as an empty list. Each task is filed by status: 4 goes to
        // downloaded, anything else to downloading.
        List<DownloadInfo> items = DownloadManager.getInstance().getTasksByType(6);
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            DownloadInfo item = items.get(i);
            if (item.downloadTask.status == 4) {
                adapter.addEntry(DownloadGroup.STATUS_DOWNLOADED, getString(R.string.download_text_downloaded), item);
            } else {
                adapter.addEntry(DownloadGroup.STATUS_DOWNLOADING, getString(R.string.download_text_downloading), item);
            }
        }

        // Called once after all rows are added, to expand groups and choose between the list and
        // the empty view.
        updateGroupVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs initPlugin, which already sets the plugin_list_manager layout and
        // reads the intent's downloads extra.
        super.onCreate(savedInstanceState);

        // Replaces the base layout, so initViews must run again for titleBar and pluginList to
        // refer to views in this layout, and setPageTitle below needs that titleBar.
        setContentView(R.layout.plugin_list_apk_download_manager);

        initViews();

        downloadList = (ExpandableListView) findViewById(R.id.apkList);
        // The adapter must exist before loadDownloads, which adds every entry through it.
        adapter = new GroupAdapter();
        downloadList.setAdapter(adapter);
        setPageTitle(getString(R.string.market_manage));

        loadDownloads();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates progress and status on the rows now on screen each time the screen returns to
        // the foreground.
        refreshItems();
    }

    /**
     * Example: 3 downloading rows and 0 downloaded rows expand only the downloading group and show
     * the list. 0 and 0 show the empty view and hide the list. Groups are only ever expanded here,
     * never collapsed.
     */
    private void updateGroupVisibility() {
        int downloaded = adapter.findGroupIndex(DownloadGroup.STATUS_DOWNLOADED);
        int downloading = adapter.findGroupIndex(DownloadGroup.STATUS_DOWNLOADING);

        int downloadedItemCount = adapter.getChildrenCount(downloaded);
        int downloadingItemCount = adapter.getChildrenCount(downloading);

        if (downloadingItemCount != 0 && downloadedItemCount != 0) {
            downloadList.expandGroup(downloading);
            downloadList.expandGroup(downloaded);
        } else if (downloadingItemCount != 0 && downloadedItemCount == 0) {
            downloadList.expandGroup(downloading);
        } else if (downloadingItemCount == 0 && downloadedItemCount != 0) {
            downloadList.expandGroup(downloaded);
        }

        if (downloadedItemCount == 0 && downloadingItemCount == 0) {
            findViewById(R.id.download_task_is_none).setVisibility(View.VISIBLE);
            downloadList.setVisibility(View.GONE);

        } else {
            findViewById(R.id.download_task_is_none).setVisibility(View.GONE);
            downloadList.setVisibility(View.VISIBLE);
            // The adapter is told of changes only in this branch, when at least one row exists.
            adapter.notifyDataSetChanged();
        }
    }

    private void addItem(DownloadInfo item) {
        if (item == null) {
            return;
        }

        // Only the downloaded branch updates group visibility here. The downloading branch leaves
        // it to the caller.
        if (item.downloadTask.status == 4) {
            adapter.addEntry(DownloadGroup.STATUS_DOWNLOADED, getString(R.string.download_text_downloaded), item);
            updateGroupVisibility();
        } else {
            adapter.addEntry(DownloadGroup.STATUS_DOWNLOADING, getString(R.string.download_text_downloading), item);
        }
    }

    public void refreshItems() {
        // Counts only the views on screen, group headers included. getGroupView sets no tag on
        // headers, so the null check skips them and refreshes only item rows.
        int count = downloadList.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = downloadList.getChildAt(i);
            Object obj = view.getTag();
            if (obj != null) {
                ItemHolder holder = (ItemHolder) obj;
                holder.refreshStatus();
            }
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        super.finish();
    }

    @Override
    public void removeItem(DownloadInfo downInfo) {
        int count = downloadList.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = downloadList.getChildAt(i);
            Object obj = view.getTag();
            if (obj != null) {
                ItemHolder holder = (ItemHolder) obj;
                // A null downInfo never matches, so no row is refreshed.
                if (downInfo != null && downInfo.downloadTask.filePath.equals(holder.appInfo.downloadTask.filePath)) {
                    holder.refreshStatus();
                    return;
                }
            }
        }
    }

    @Override
    public void onDelete(View optionsView, DownloadInfo item) {
        if (item == null) {
            return;
        }
        // Only type 6 items are handled: the task is removed, its file deleted, the row dropped,
        // the groups updated, and a "delete_file" event is logged.
        if (item.type == 6) {
            DownloadManager.getInstance().removeTask(item.getFilePath(), true);
            FILE.delete(item.getFilePath());
            adapter.removeEntry(item);
            updateGroupVisibility();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", item.name);
            map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
            BEvent.event("delete_file", map);
        }
    }


    @Override
    public void onCancel(View optionsView, DownloadInfo item) {
        if (item == null) {
            return;
        }
        int status = item.downloadTask.status;
        // Only statuses 0 to 3 can be cancelled. A status 4 task is shown the delete menu instead
        // by showItemMenu.
        if (status == 0 || status == 1 || status == 2 || status == 3) {
            DownloadManager.getInstance().removeTask(item.getFilePath(), true);
            adapter.removeEntry(item);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("app_name", item.name);
            map.put("pos", "\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
            BEvent.event("cancel_down", map);
            updateGroupVisibility();
        }
    }
}
