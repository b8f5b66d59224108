/*
 * Builds the About screen: a version line, legal and support links, share and Facebook rows, a
 * beta-testing link, and backup and restore of iReader.db in the backup directory. One
 * ListenerSlideText serves every slide row and tells them apart by comparing the clicked view with
 * the stored row fields, so onCreate must assign those fields before any click. Backup and restore
 * either start a BackupRestoreThread at once or first ask through APP.showDialog with this
 * activity as listener. onEvent then starts the thread when a true answer comes back tagged "bak"
 * or "restore". onHandleMessage reacts to handler messages by reloading config and theme, showing
 * the update dialog, or ending the cache-clean progress.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import app.host.OemPreinstallChannel;
import app.host.HostBridgeFacade;

import app.reader.dialog.TestConfigDialog;

import customtabs.CustomTabsUtil;

import com.torbedor.iReader.Slide.SlideLinks;

import util.AppUtil;
import util.StringUtils;

import app.backup.BackupRestoreThread;
import app.backup.CacheCleanTask;

import app.update.SoftUpdate;

public class ActivityAbout extends ActivityBase implements ListenerDialogEvent
{
    public static final String FACEBOOK_PAGE_URL = "fb://page/000000000000000";
    /**
     * Tapping this image feeds the tap counter set up at the end of onCreate, which can end in a
     * toast with the preinstall channel.
     */
    public ImageView logoQrcode;
    /**
     * Length of the current run of continuous taps on logoQrcode; it goes back to 1 on a
     * non-continuous tap and again each time it reaches CLICK_THRESHOLD.
     */
    public int clickCount;
    public static final int CLICK_THRESHOLD = 5; //连续点击 次数
    public Line_SlideText shareItem;
    public Line_SlideText serviceItem;
    public Line_SlideText privacyItem;
    public Line_SlideText facebookItem;
    public Line_SlideText backupItem;
    public Line_SlideText recoveryItem;
    public Line_SlideText betaTestingItem;
    public Line_SlideText feedbackItem;
    public TextView slogan;
    /**
     * Assigned when the context menu's clear-cache item starts a task, and set back to null in
     * onHandleMessage's 900 case.
     */
    public CacheCleanTask cleanCacheTask;
    public ZYTitleBar titleBar;
    /**
     * Built in showBackupMenu; MenuClickListener dismisses it on every item click, so it must
     * exist before a menu item can be clicked.
     */
    public ZYContextMenu contextMenu ;
    /**
     * Intent extra, set to true on the HomeActivity intent that is launched after a settings
     * reset.
     */
    public static final String  APPLY_SKIN_FLAG_ABOUT = "apply_skin_flag_about";

    /**
     * Shared by all eight slide rows. Each branch matches the clicked view by reference against
     * one row field, and a view that is none of them falls through every branch and does nothing.
     */
    public ListenerSlideText itemClickListener = new ListenerSlideText()
    {
        @Override
        public void onSlideClick(View v)
        {
            // If a backup file already exists, the user is asked before it is overwritten and is
            // shown the file's last-modified time. The answer returns to onEvent with tag "bak".
            // With no file, the backup starts at once.
            if (v == backupItem)
            {
                BEvent.event("mu050401");
                // Backup and restore both use iReader.db under PATH.getBackupDir(); this listener
                // and MenuClickListener must build the path the same way.
                File file = new File(PATH.getBackupDir() + "iReader.db");
                if (file.exists())
                {
                    // Util.mDate is set right before it is formatted, because the same Date object
                    // also serves the restore paths and the menu listener.
                    Util.mDate.setTime(file.lastModified());
                    APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup)
                            + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n"
                            + APP.getString(R.string.confirm_curr_backup),
                            ActivityAbout.this, "bak");
                } else
                {
                    // readFlag is set before the backup thread starts, in the same order as in
                    // onEvent and in MenuClickListener's backup case.
                    ConfigMgr.getInstance().readFlag = true;
                    // A first argument of true selects backup; every restore path passes false.
                    // The tag is passed as the last argument.
                    new BackupRestoreThread(true, PATH.getBackupDir(), "bak").start();
                }
            } else if (v == shareItem)
            {
                // Share payload: title, content and summary strings, the ShareUtil position and
                // type values, the Play page link and the invite image.
                MessageReqLink messageReqLink = new MessageReqLink(APP.getString(R.string.share_text_title),
                        APP.getString(R.string.share_text_content), APP.getString(R.string.share_text_summary),
                        ShareUtil.getPosExp(), ShareUtil.getTypeExp(), URL.GOOGLE_PLAY_PAGE, URL.SHARE_INVITED_IMAGE);
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, messageReqLink, new ShareStatus());
            } else if (v == facebookItem)
            {
                SlideLinks.openFacebookPage(ActivityAbout.this, false);
            } else if (v == betaTestingItem)
            {
                String url = "https://play.google.com/apps/testing/" + APP.getPackageName();
                CustomTabsUtil.openUrl(ActivityAbout.this, false, url);
            } else if (v == recoveryItem)
            {
                BEvent.event("mu050501");
                File file = new File(PATH.getBackupDir() + "iReader.db");
                // With no backup file there is nothing to restore, so only a toast is shown and no
                // dialog opens.
                if (!file.exists())
                {
                    Util.mDate.setTime(System.currentTimeMillis());
                    APP.showToast(R.string.confirm_curr_backUp_exsit);
                } else
                {
                    // Restore always asks first and shows when the backup was made; a confirmed
                    // answer reaches onEvent with tag "restore".
                    Util.mDate.setTime(file.lastModified());
                    APP.showDialog(APP.getString(R.string.setting_soft_recovery),
                            ActivityAbout.this.getResources().getString(R.string.curr_backup_now) + " \n"
                                    + Util.mDateFormatter.format(Util.mDate), ActivityAbout.this,
                            "restore");
                }
            } else if (v == serviceItem)
            {
                String url = APP.getString(R.string.service_url);
                // When URL.useAltHost() is true, the main host is swapped for the alternate
                // one before opening. The privacy row and the slogan do the same.
                Online.openUrl(URL.useAltHost() ? URL.replaceHost(url, "https://www.books-main.example", "https://www.books-alt.example") : url, 0, "");
            } else if (v == privacyItem)
            {
                String url = APP.getString(R.string.privacy_url);
                Online.openUrl(URL.useAltHost() ? URL.replaceHost(url, "https://www.books-main.example", "https://www.books-alt.example") : url, 0, "");
            } else if (v == feedbackItem)
            {
                // Feedback opens through Online.startOnlineURL with this activity and a fixed
                // address. Unlike the service and privacy rows, it has no alternate-host swap.
                Online.startOnlineURL(ActivityAbout.this, "https://support.books-main.example/feedback.php", false);
            }
        }
    };
    public ThemeRelativeLayout titleLayout;

    @Override
    public void finish()
    {
        super.finish();
        // The push-right animation is set after super.finish so that it applies to this screen's
        // closing transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // 10 dp converted to pixels; it is used below both as row padding and as value padding.
        int spacing10 = Util.dipToPixel(getApplicationContext(), 10);
        // 标头栏
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        titleBar.setTitleText(R.string.dialog_menu_about);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        // 备份还原
        backupItem = findViewById(R.id.setting_soft_backup);
        recoveryItem = findViewById(R.id.setting_soft_recovery);
        // 功能
        shareItem = findViewById(R.id.about_share_this_app);
        facebookItem = findViewById(R.id.like_us_on_facebook);
        betaTestingItem = findViewById(R.id.about_join_our_beta_testing_group);

        // group
        serviceItem = findViewById(R.id.service_text_group);
        privacyItem = findViewById(R.id.private_text_group);
        feedbackItem = findViewById(R.id.feedback_text_group);

        slogan = findViewById(R.id.slogan);
        logoQrcode = findViewById(R.id.logo_qrcode_iv);

        PackageManager packageManager = getPackageManager();
        String version = Device.version;
        String versionCode = "";
        // If the package lookup fails, version stays Device.version and versionCode stays
        // empty; the screen still builds.
        try
        {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = packageInfo.versionName; // 版名
            versionCode = packageInfo.versionCode + ""; // 版号
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        shareItem.setPadding(spacing10);
        facebookItem.setPadding(spacing10);
        betaTestingItem.setPadding(spacing10);
        serviceItem.setPadding(spacing10);
        privacyItem.setPadding(spacing10);
        feedbackItem.setPadding(spacing10);

        // Every row gets the same listener, and itemClickListener tells the rows apart only by
        // view identity.
        backupItem.setListenerSlideText(itemClickListener);
        recoveryItem.setListenerSlideText(itemClickListener);
        shareItem.setListenerSlideText(itemClickListener);
        facebookItem.setListenerSlideText(itemClickListener);
        betaTestingItem.setListenerSlideText(itemClickListener);
        serviceItem.setListenerSlideText(itemClickListener);
        privacyItem.setListenerSlideText(itemClickListener);
        feedbackItem.setListenerSlideText(itemClickListener);


        // Tapping the slogan logs event mu0801 with "2", then opens the same service page as the
        // service row.
        slogan.setOnClickListener(v -> {
            BEvent.event("mu0801", "2");
            String url = APP.getString(R.string.service_url);
            String finalUrl = URL.useAltHost() ? URL.replaceHost(url, "https://www.books-main.example",
                    "https://www.books-alt.example") : url;
            Online.openUrl(finalUrl, 0, "");
        });
        // Version line format: about_version, a space, the version, then versionCode and the
        // channel inside parentheses with no separator. For example, version 1.2, code 34 and
        // channel abc give "<about_version> 1.2 (34abc)".
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.about_version));
        builder.append(" ");
        builder.append(version);
        builder.append(" (");

        // An empty versionCode adds nothing here. After a failed package lookup, the example above
        // becomes "(abc)".
        if (!TextUtils.isEmpty(versionCode))
        {
            builder.append(versionCode);
        }

        // The channel falls back to Device.CUSTOMER_ID when StringUtils.isNullString reports the
        // channel id.
        builder.append(!StringUtils.isNullString(DeviceInfor.channel) ? DeviceInfor.channel
                : Device.CUSTOMER_ID);

        builder.append(")");
        TextView tv = findViewById(R.id.aboutVersion);
        tv.setText(builder.toString());

        // Only the dev flavour gets a long press on the version text, which opens the test
        // configuration dialog.
        if (Util.isDevFlavour()) {
            tv.setOnLongClickListener(v -> {
                new TestConfigDialog(this).show();
                return true;
            });
        }

        // Rows are 48 dp high. Backup and recovery are given their titles, listener and icons a
        // second time below, with no height.
        int height = Util.dipToPixel(APP.getAppContext(), 48);
        backupItem.setTitleAndValue(APP.getString(R.string.setting_soft_backUp), "", height);
        recoveryItem.setTitleAndValue(APP.getString(R.string.setting_soft_recovery), "", height);
        shareItem.setTitleAndValue(APP.getString(R.string.zz_about_share_this_app), "", height);
        facebookItem.setTitleAndValue(APP.getString(R.string.zz_like_us_on_facebook), "", height);
        betaTestingItem.setTitleAndValue(APP.getString(R.string.zz_about_join_our_beta_testing_group), "", height);

        serviceItem.setTitleAndValue(APP.getString(R.string.login_bottom_text_two), "", height);
        privacyItem.setTitleAndValue(APP.getString(R.string.login_bottom_text_third), "", height);
        feedbackItem.setTitleAndValue(APP.getString(R.string.dialog_menu_feed), "", height);

        shareItem.setRightIcon(R.drawable.arrow_next);
        facebookItem.setRightIcon(R.drawable.arrow_next);

        shareItem.setLeftIcon(R.drawable.about_share);
        facebookItem.setLeftIcon(R.drawable.about_facebook);
        betaTestingItem.setRightIcon(R.drawable.arrow_next);
        betaTestingItem.setLeftIcon(R.drawable.about_google);
        serviceItem.setRightIcon(R.drawable.arrow_next);
        privacyItem.setRightIcon(R.drawable.arrow_next);
        feedbackItem.setRightIcon(R.drawable.arrow_next);
        backupItem.setRightIcon(R.drawable.arrow_next);
        recoveryItem.setRightIcon(R.drawable.arrow_next);

        titleLayout = (ThemeRelativeLayout) findViewById(R.id.public_title_layout_ID);

        backupItem.setTitleAndValue(APP.getString(R.string.setting_soft_backUp), "");
        recoveryItem.setTitleAndValue(APP.getString(R.string.setting_soft_recovery), "");
        backupItem.setListenerSlideText(itemClickListener);
        recoveryItem.setListenerSlideText(itemClickListener);
        backupItem.setRightIcon(R.drawable.arrow_next);
        recoveryItem.setRightIcon(R.drawable.arrow_next);

        shareItem.setValuePadding(spacing10);
        facebookItem.setValuePadding(spacing10);
        betaTestingItem.setValuePadding(spacing10);
        serviceItem.setValuePadding(spacing10);
        privacyItem.setValuePadding(spacing10);
        feedbackItem.setValuePadding(spacing10);
        // The tap counter works like this. A tap that Util.continuousClick does not count as
        // continuous sets the count to 1. Each continuous tap adds one, and taps below the
        // threshold stop there. Example: a first tap gives 1, then four continuous taps give 2, 3,
        // 4 and 5. At 5 the count resets to 1 and the channel check runs.
        logoQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.continuousClick()) {
                    clickCount = 1;
                } else {
                    clickCount++;
                    if (clickCount >= CLICK_THRESHOLD) {
                        clickCount = 1;
                    } else return;

                    // A new OemPreinstallChannel is made for the file check and another for the
                    // read. A missing file or an empty channel ends with an error toast; otherwise
                    // the channel is shown in a toast.
                    if (!new OemPreinstallChannel().hasChannelFile()) {
                        APP.showToast("No local source found.");
                        return;
                    }

                    String prepareChannel = new OemPreinstallChannel().getChannel();
                    if (TextUtils.isEmpty(prepareChannel)) {
                        APP.showToast("read channel file error");
                    } else {
                        APP.showToast("预装渠道号：" + prepareChannel);
                    }
                }
            }
        });
        // When APP reports Facebook as disabled, the Facebook row is hidden, so users can no
        // longer tap it.
        if(APP.isFacebookDisabled()){
            facebookItem.setVisibility(View.GONE);
        }
    }

    /**
     * Checks whether the package com.facebook.katana is installed, asking through APP's current
     * activity.
     */
    private boolean isFacebookInstalled() {
        boolean installed = AppUtil.isInstalled(APP.getCurrActivity(),
                "com.facebook.katana");
        return installed;
    }

    /**
     * Handles the answers from the backup and restore dialogs. A what of 2 returns at once. For
     * any other what, msg must be a non-null Boolean, or the cast or the unboxing throws. Only a
     * true answer starts a thread, and the tag is passed on to it.
     */
    @Override
    public void onEvent(int what, Object msg, Object tag, int code)
    {
        if (what == 2)
        {
            return;
        }

        Boolean resoult = (Boolean) msg;
        if (tag == "restore")
        {
            if (resoult)
            {
                new BackupRestoreThread(false, PATH.getBackupDir(), (String) tag)
                        .start();
            }
        } else if (tag == "bak")
        {
            if (resoult)
            {
                ConfigMgr.getInstance().readFlag = true;
                new BackupRestoreThread(true, PATH.getBackupDir(), (String) tag).start();
            }
        }
    }

    @Override
    public void onHandleMessage(Message msg)
    {
        super.onHandleMessage(msg);
        switch (msg.what)
        {
            // Reloads ConfigMgr and re-applies the reader skin version from the general config.
            // The title bar is then re-themed, with a null check because titleLayout is only
            // assigned late in onCreate.
            case 2004:
                ConfigMgr.getInstance().init();
                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                if (titleLayout != null)
                {
                    titleLayout.applyTheme();
                }
                // The screen filter follows mWelroDor both ways, so turning it off also stops a
                // running filter.
                if(ConfigMgr.getInstance().getReadConfig().mWelroDor){
                    ScreenFilterService.start(this);
                }else{
                    ScreenFilterService.stop(this);
                }
                break;
            case 1111113:
                SoftUpdate.showUpdateDialog(this);
                break;
            // Drops the cache-clean task reference, hides the progress dialog and shows the
            // success toast.
            case 900:
                cleanCacheTask = null;

                hideProgressDialog();
                APP.showToast(getResources().getString(R.string.clean_cache_succ));
                break;
        }
    }

    /**
     * Handles the context menu built in showBackupMenu. Each item view carries an Aliquot tag, and
     * its mAliquotId picks the action. Cases 2 and 3 repeat the slide-row backup and restore flows
     * step for step.
     */
    public class MenuClickListener implements ListenerSlideText
    {

        @Override
        public void onSlideClick(View view) {
            // The menu is dismissed first, before any dialog or task starts. The tag must be an
            // Aliquot, or the cast throws.
            contextMenu.dismiss();
            Aliquot item = (Aliquot) view.getTag();
            int id =  item.mAliquotId;
            switch (id) {
                case 1://清理缓存

                    // The task gets this activity's mHandler and the cache directory. The
                    // reference is kept until onHandleMessage's 900 case clears it.
                    cleanCacheTask = new CacheCleanTask(mHandler, PATH.getCacheDir());
                    cleanCacheTask.start();
                    break;
                case 2://备份
                    BEvent.event("mu050401");
                    File file = new File(PATH.getBackupDir() + "iReader.db");
                    if (file.exists()) {

                        Util.mDate.setTime(file.lastModified());
                        APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.confirm_cover_curr_backup)
                                        + "\n" + Util.mDateFormatter.format(Util.mDate) + "\n"
                                        + APP.getString(R.string.confirm_curr_backup),
                                ActivityAbout.this, "bak");
                    } else {
                        ConfigMgr.getInstance().readFlag = true;
                        new BackupRestoreThread(true, PATH.getBackupDir(), "bak").start();
                    }
                    break;
                case 3://还原
                    BEvent.event("mu050501");
                    File canRecoveryFile = new File(PATH.getBackupDir() + "iReader.db");
                    if (!canRecoveryFile.exists()) {
                        Util.mDate.setTime(System.currentTimeMillis());
                        APP.showToast(R.string.confirm_curr_backUp_exsit);
                    } else {
                        Util.mDate.setTime(canRecoveryFile.lastModified());
                        APP.showDialog(APP.getString(R.string.setting_soft_recovery),
                                ActivityAbout.this.getResources().getString(R.string.curr_backup_now) + " \n"
                                        + Util.mDateFormatter.format(Util.mDate), ActivityAbout.this,
                                "restore");
                    }
                    break;
                case 4://恢复默认设置
                    // The reset runs only when what is 1 and the answer is true; any other event
                    // from this dialog is ignored.
                    APP.showDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.tip_reset), new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int what, Object msg, Object tag, int code) {
                            if (what == 1) {
                                boolean isOk = (Boolean) msg;
                                if (isOk) {
                                    APP.showToast(R.string.tip_hint_resetting);
                                    // Preferences are cleared and the read config is reset before
                                    // ConfigMgr.init runs again. The skin version is then
                                    // re-applied from the reloaded general config.
                                    ConfigMgr.getInstance().getGeneralConfig().clearPreferences();
                                    ConfigMgr.getInstance().getReadConfig().reset();

                                    ConfigMgr.getInstance().init();
                                    HostBridgeFacade.enabledFlag = false;
                                    APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);


                                    // This screen finishes before HomeActivity starts with the
                                    // skin flag set. The screen filter then follows mWelroDor, as
                                    // it does in onHandleMessage.
                                    Intent intent = new Intent(ActivityAbout.this, HomeActivity.class);
                                    intent.putExtra(APPLY_SKIN_FLAG_ABOUT, true);
                                    ActivityAbout.this.finish();
                                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(ActivityAbout.this, intent);
                                    if(ConfigMgr.getInstance().getReadConfig().mWelroDor){
                                        ScreenFilterService.start(ActivityAbout.this);
                                    }else{
                                        ScreenFilterService.stop(ActivityAbout.this);
                                    }
                                    APP.showToast(R.string.tip_reset_state);
                                }
                            }
                        }
                    }, "reset");
                    break;


            }
        }
    }

    /**
     * Logs the call, then starts p1 from p0. A null intent returns without starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    /**
     * 显示和设置
     */
    private void showBackupMenu() {
        // Builds the context menu from IMenu's backup-module items, passing 19 to build, with a
        // new MenuClickListener. It then shows the menu.
        contextMenu = new ZYContextMenu(this);
        ArrayList<Aliquot> items = IMenu.initModuleAboutBackUp();
        contextMenu.build(items, 19, new MenuClickListener());
        contextMenu.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen name ActivityAbout to analytics on every resume.
        BEvent.gaSendScreen("ActivityAbout");
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public boolean isEnableGuesture()
    {
        return false;
    }

}
