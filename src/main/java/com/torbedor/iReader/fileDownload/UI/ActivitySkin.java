/*
 * Lists reader skins in the inherited pluginList, with a fixed header row for the built-in default
 * skin and a footer that fetches more. On creation it shows the type-2 tasks DownloadManager
 * already holds, or asks SourceListLoader for the list when there are none. Results come back
 * through skinListener, are added as download tasks on the UI thread and shown again. Each row's
 * SkinViewHolder mirrors its task's status. Tapping a row either applies a finished skin through
 * selectSkin, which saves it to the config and restarts HomeActivity, or activates its download.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.ProgressDialogListener;
import util.BitmapUtil;
import com.torbedor.iReader.fileDownload.SourceListLoader;
import com.torbedor.iReader.fileDownload.DownloadManager;

public class ActivitySkin extends ActivityPluginBase
{
    /**
     * Intent extra sent as the "pos" value of the skin_select event in selectSkin; when it is
     * absent the value is 0.
     */
    public final static String EXTRA_SKIN_POS = "skin_pos";

    /**
     * Skin name read from the general config at creation; rows compare their own name with it to
     * draw the selected state.
     */
    public String currentSkin;
    public SkinAdapter skinAdapter;
    /**
     * Loader from the latest requestSkinList call, kept so that cancelling the loading dialog can
     * stop it; null until the first request.
     */
    public SourceListLoader skinLoader;

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews2();
    }

    /**
     * Header and footer are added before setAdapter, the order older ListView versions require for
     * header and footer views.
     */
    private void initViews2()
    {
        setPageTitle(getString(R.string.title_skin));
        currentSkin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        Context context = getApplicationContext();
        pluginList.setDividerHeight(Util.dipToPixel(context, 10));
        // The header uses the same layout as skin rows, so a SkinViewHolder can bind it like any
        // other row.
        View firstItemView = View.inflate(context, R.layout.skin_list_item_layout, null);
        View loadMoreView = View.inflate(this, R.layout.list_footer_load_more_layout, null);
        pluginList.addHeaderView(firstItemView);
        pluginList.addFooterView(loadMoreView);
        loadMoreView.setOnClickListener(loadMoreListener);
        skinAdapter = new SkinAdapter();
        pluginList.setAdapter(skinAdapter);
        final String defaultSkinName = "经典木纹";
        SkinViewHolder holder = new SkinViewHolder();
        holder.bindViews(firstItemView);
        // Binds the default skin with an empty size label, zero progress and status 4, so the
        // header looks like a finished download, or like the selected one when it is the current
        // skin.
        holder.bindSkin(defaultSkinName, "", 0, 4);
        // These listeners must be set after bindSkin, which installs itemClickListener; the header
        // has no DownloadInfo, so its clicks go to defaultSkinListener instead.
        holder.statusView.setOnClickListener(defaultSkinListener);
        holder.icon.setOnClickListener(defaultSkinListener);
        // The tag lets removeItem reach this holder, and removeItem then skips it because its
        // skinItem stays null.
        firstItemView.setTag(holder);
        // 初始化时 检查
        showSkins(false);
    }

    /**
     * Shows a loading dialog whose cancel stops whatever loader skinLoader holds at that moment,
     * then starts a new type-2 load whose result arrives in skinListener; each call replaces the
     * previous loader.
     */
    private void requestSkinList()
    {
        APP.showLoadingDialog(getString(R.string.dealing_tip), new ProgressDialogListener()
        {
            @Override
            public void onCancel(Object result)
            {
                if (skinLoader != null)
                {
                    skinLoader.cancel();
                }
            }
        }, null);
        skinLoader = new SourceListLoader(skinListener);
        skinLoader.loadSource(2);
    }

    public View.OnClickListener loadMoreListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            requestSkinList();
        }
    };

    public View.OnClickListener defaultSkinListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            selectSkin("经典木纹");
        }
    };


    /**
     * Rereads the type-2 tasks from DownloadManager each time. With none, only the first call
     * requests them from the server; a load-more call does not, so an empty server answer coming
     * back through addSkinList cannot trigger another request.
     */
    private void showSkins(boolean isLoadMore)
    {
        List<DownloadInfo> newSkins = DownloadManager.getInstance().getTasksByType(2);
        if (newSkins == null || newSkins.isEmpty())
        {
            if (!isLoadMore)
                requestSkinList();
        }
        else
        {
            skinAdapter.setSkins(newSkins);
            skinAdapter.notifyDataSetChanged();
        }
        // Only the first display scrolls to the current skin; after a load-more the scroll
        // position is left alone.
        if (isLoadMore)
            return;
        // The first skin whose name equals currentSkin decides the selection index; when none
        // matches, no scrolling happens.
        int itemCount = newSkins != null ? newSkins.size() : 0;
        for (int i = 0; i < itemCount; i++)
        {
            DownloadInfo skin = newSkins.get(i);
            if (skin.name.equals(currentSkin))
            {
                pluginList.setSelection(i);
                return;
            }
        }
    }

    /**
     * Refreshes the status of a row only for type 2 (the skin list type); other types are ignored.
     */
    @Override
    public void removeItem(DownloadInfo skin)
    {
        // A null skin gets past this check, and then skin.downloadTask.filePath below would throw if a row
        // with a skinItem exists.
        if (skin != null && skin.type != 2)
            return;
        // Only rows currently on screen are scanned; a row that is off screen picks up the new
        // status when getView binds it again.
        int childCount = pluginList.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View view = pluginList.getChildAt(i);
            Object tag = view.getTag();
            // The footer has no tag and the header's holder has no skinItem, so neither is ever
            // matched.
            if (tag == null)
                continue;
            SkinViewHolder holder = (SkinViewHolder) tag;
            if (holder.skinItem == null)
                continue;
            // Rows are matched by their task's file path, and only the first match is refreshed.
            if (holder.skinItem.downloadTask.filePath.equals(skin.downloadTask.filePath))
            {
                holder.updateStatus();
                return;
            }
        }
    }


    /**
     * Logs the call, then starts the activity; a null intent is ignored.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        activity.startActivity(intent);
    }

    /**
     * 切换阅读皮肤并重新打开主页
     */
    public void selectSkin(String skinName)
    {
        // An empty name, or the skin already in the config, does nothing at all: no event, no
        // config change, no restart.
        if (TextUtils.isEmpty(skinName))
            return;
        if (ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(skinName))
            return;
        // 埋点
        HashMap<String, String> params = new HashMap<>();
        params.put("pos", "" + getIntent().getIntExtra(EXTRA_SKIN_POS, 0));
        // 标签 皮肤名称
        params.put("val", skinName);
        BEvent.event("skin_select", params);

        TaskMgr.getInstance().addFeatureTask(17);
        // The new skin is written to the config before the intent is built, so it is already
        // stored when HomeActivity starts.
        ConfigMgr.getInstance().getGeneralConfig().setReaderSkin(skinName);
        Intent intent = new Intent();
        intent.setClass(this, HomeActivity.class);
        intent.putExtra("apply_skin_flag", true);
        if (!APP.useNewTaskFlag)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // This screen is finished first, then the home screen is opened with apply_skin_flag set.
        finish();
        safedkStartActivity(this, intent);
    }

    /**
     * Adds each received item as a DownloadManager task on the UI thread, then calls
     * showSkins(true) so the adapter shows every type-2 task, old and new. A null list adds
     * nothing but still refreshes the list.
     */
    private void addSkinList(final ArrayList<DownloadInfo> items)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                int size = items == null ? 0 : items.size();
                for (int i = 0; i < size; i++)
                {
                    DownloadInfo skin = items.get(i);
                    DownloadManager.getInstance().addTask(skin);
                }
                showSkins(true);

            }
        });
    }

    /**
     * Status 0 shows a network error, and status 5 shows the end-of-list message and adds the
     * items; any other status is ignored here and does not close the loading dialog.
     */
    public SourceListLoader.ResultCallback skinListener = new SourceListLoader.ResultCallback()
    {
        @Override
        public void onResult(int status, ArrayList<DownloadInfo> list)
        {
            switch (status)
            {

                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
                case 5:
                    APP.showToast(R.string.skin_list_over);
                    addSkinList(list);
                    APP.hideProgressDialog();
                    break;
            }

        }

    };
    /**
     * Shows whatever list setSkins last received, and uses each row's position as its id.
     */
    public class SkinAdapter extends BaseAdapter
    {
        public List<DownloadInfo> skins;

        /**
         * Keeps the given list itself rather than a copy, so it reflects later changes to that
         * list.
         */
        private void setSkins(List<DownloadInfo> skins)
        {
            this.skins = skins;
        }

        @Override
        public int getCount()
        {
            return skins == null ? 0 : skins.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns null until setSkins has been called.
            return skins == null ? null : skins.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            SkinViewHolder skinViewHolder;
            // New rows get a holder stored in the view's tag; recycled rows reuse that holder and
            // are simply rebound.
            if (convertView == null)
            {
                convertView = View.inflate(getApplicationContext(), R.layout.skin_list_item_layout, null);
                skinViewHolder = new SkinViewHolder();
                skinViewHolder.bindViews(convertView);
                convertView.setTag(skinViewHolder);
            } else
            {
                skinViewHolder = (SkinViewHolder) convertView.getTag();
            }
            skinViewHolder.bindStory((DownloadInfo) getItem(position));
            return convertView;
        }

    }

    public class SkinViewHolder
    {
        public TextView titleView;
        public TextView sizeView;
        public UIDownloadStatuTextView statusView;
        public UIDownloadIconImageView icon;
        /**
         * Null for the header row; otherwise the DownloadInfo from the latest bindStory, so a
         * recycled view always refers to its current item.
         */
        public DownloadInfo skinItem;

        private void bindViews(View view)
        {
            titleView = (TextView) view.findViewById(R.id.download_item_Name);
            icon = (UIDownloadIconImageView) view.findViewById(R.id.download_item_icon);
            statusView = (UIDownloadStatuTextView) view.findViewById(R.id.download_item_Status);
            sizeView = (TextView) view.findViewById(R.id.download_item_Size);
            // The icon's height is a third of the display width, whatever the layout declares.
            icon.getLayoutParams().height = DeviceInfor.DisplayWidth() / 3;
        }

        private void bindStory(DownloadInfo item)
        {
            this.skinItem = item;
            // A null item leaves the views as they were last bound.
            if (item == null)
                return;
            sizeView.setVisibility(View.VISIBLE);
            String sizeLabel = getString(R.string.skin_list_skin_size) + this.skinItem.showSize;
            // The progress shown comes from the task's total and downloaded sizes.
            double progress = cloudbackup.DownloadInfo.calcPercent(this.skinItem.downloadTask.totalSize, skinItem.downloadTask.downloadedSize);
            bindSkin(this.skinItem.name, sizeLabel, progress, this.skinItem.downloadTask.status);
            // Cache file path derived from the icon URL, where the loaded image is stored.
            final String iconPath = FileDownloadConfig.getMd5CachePath(this.skinItem.iconUrl);
            VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.software_skin_default);// 占位图
            VolleyLoader.getInstance().get(item.iconUrl, iconPath, new ImageListener()
            {
                @Override
                public void onErrorResponse(ErrorVolley error)
                {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate)
                {
                    // The key is recomputed from the holder's current skinItem, so an image that
                    // arrives after this view was recycled for another skin is dropped rather than
                    // shown on the wrong row.
                    String newName = FileDownloadConfig.getMd5CachePath(SkinViewHolder.this.skinItem.iconUrl);
                    if (!BitmapUtil.isEmpty(response.bitmap) && response.cacheKey.equals(newName))
                    {
                        icon.setImageBitmap(response.bitmap);
                        icon.postInvalidate();
                    }
                }
            });

        }

        /**
         * Resets the icon to the default drawable on every bind, so a recycled row never shows the
         * previous skin's image while the new one loads; the sizeView parameter hides the field of
         * the same name, hence this.sizeView.
         */
        private void bindSkin(String skinName, String sizeView, double progress, int status)
        {
            titleView.setText(skinName);
            this.sizeView.setText(sizeView);
            boolean isSelected = skinName.equals(currentSkin);
            statusView.setStatus(status, progress, isSelected);
            icon.setBackgroundResource(R.drawable.software_skin_default);
            icon.setImageResource(R.drawable.software_skin_default);
            statusView.setOnClickListener(itemClickListener);
            icon.setOnClickListener(itemClickListener);
        }

        /**
         * Redraws only the status view from the task's current sizes and status; the title, size
         * and icon are left as they are.
         */
        private void updateStatus()
        {
            double progress = cloudbackup.DownloadInfo.calcPercent(skinItem.downloadTask.totalSize, skinItem.downloadTask.downloadedSize);
            statusView.setStatus(skinItem.downloadTask.status, progress, skinItem.name.equals(currentSkin));
        }

        /**
         * A finished task (status 4) whose skin directory exists is applied straight away.
         * Otherwise, for example when it is finished but the directory is gone, the task's file
         * path is handed to DownloadManager.activateTask.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (skinItem.downloadTask.status == 4)
                {
                    // 下载完成且本地皮肤目录存在时直接应用
                    String skinPath = FileDownloadConfig.getSkinPath(skinItem.name);
                    if (FILE.isDirExist(skinPath))
                    {
                        selectSkin(skinItem.name);
                        return;
                    }
                }
                DownloadManager.getInstance().activateTask(skinItem.downloadTask.filePath);
            }
        };

    }
}
