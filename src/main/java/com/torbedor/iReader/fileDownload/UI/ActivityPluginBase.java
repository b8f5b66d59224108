/*
 * Base screen for plugin and download lists. onCreate runs initPlugin, which sets a default
 * layout, reads the display density and the intent's downloads string array, and wires the title
 * bar icon to finish. Message 99999 is passed to the abstract removeItem. showItemMenu opens a
 * popup with a cancel entry for tasks not at status 4, or an uninstall or delete entry by type for
 * status 4, and forwards the pick to onCancel or onDelete, which do nothing unless a subclass
 * overrides them.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import downloader.PluginHandler;

public abstract class ActivityPluginBase extends ActivityBase {
    public float density;
    public View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
    public ZYTitleBar titleBar;
    public ListView pluginList;
    public PluginHandler pluginHandler;
    public String[] downloads;

    /**
     * A subclass that sets its own layout afterwards must call initViews again so the views it
     * holds match the new layout.
     */
    public void initPlugin() {
        setContentView(R.layout.plugin_list_manager);
        density = DeviceInfor.displayDensity(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            downloads = intent.getStringArrayExtra("downloads");
        }
        // titleBar is set here, so setPageTitle works only after this call.
        initViews();

    }


    /**
     * 初始化VIEW
     */
    public void initViews() {
        initTitleBar();
        pluginList = (ListView) findViewById(R.id.plugin_main_list);
    }

    public void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_title);
        titleBar.setIconOnClickListener(backClickListener);
    }

    public void setPageTitle(String title) {
        titleBar.setTitleText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPlugin();
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-out transition is applied after super.finish, so it covers leaving this
        // screen.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Message 99999 carries the DownloadInfo to pass to removeItem; messages with a null
            // obj are dropped.
            case 99999:
                if (msg.obj != null) {
                    removeItem((DownloadInfo) msg.obj);
                }
                break;
        }
    }

    public abstract void removeItem(DownloadInfo item);


    private void showCancelMenu(View v, final DownloadInfo item) {
        ZYMenuPopWindow mPopWindow = new ZYMenuPopWindow(new int[]{R.string.cancel_download});
        mPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The popup's item id is compared with the string resource id used for the entry.
                // Any other id is ignored.
                switch ((int) id) {
                    case R.string.cancel_download:
                        onCancel(view, item);
                        break;
                    default:
                        break;
                }
            }
        });
        mPopWindow.show(v);
    }

    public void onCancel(View optionsView, DownloadInfo item) {

    }


    public void onDelete(View optionsView, DownloadInfo item) {

    }

    private void showDeleteMenu(View v, final DownloadInfo item) {
        ZYMenuPopWindow mPopWindow = new ZYMenuPopWindow();
        // Type 17 shows an uninstall entry and type 6 a delete entry; the click handler passes
        // either one to onDelete.
        int type = item.type;
        // A type other than 17 or 6 adds no entry, so the popup has nothing to pick.
        switch (type) {
            case 17:
                mPopWindow.setMenus(R.string.plugin_uninstall);
                break;
            case 6:
                mPopWindow.setMenus(R.string.market_delete_file);
                break;
            default:
                break;
        }
        mPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch ((int) id) {
                    case R.string.plugin_uninstall:
                    case R.string.market_delete_file:
                        onDelete(view, item);
                        break;
                    default:
                        break;
                }
            }
        });
        mPopWindow.show(v);
    }

    public void showItemMenu(View v, final DownloadInfo item) {
        if (item == null) {
            return;
        }
        // A null item shows no menu. Tasks at status 4 get the delete menu, and all others get the
        // cancel menu.
        if (item.downloadTask.status != 4) {
            showCancelMenu(v, item);
        } else {
            showDeleteMenu(v, item);
        }
    }

}
