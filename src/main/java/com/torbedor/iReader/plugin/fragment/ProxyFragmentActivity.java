/*
 * Hosts a plugin's fragment inside the app. onCreate loads the plugin package named in the intent
 * through PluginManager2 and stores its context in hostContext. The base context installed in
 * attachBaseContext then takes its class loader, assets and resources from that context. A
 * separate theme context, backed by the application context, is used for dialogs. messageHandler
 * turns message codes into toasts, download notices and alert dialogs, and the lifecycle callbacks
 * keep APP's current activity, page statistics, night mode and an optional swipe-back layout in
 * step.
 */
package com.torbedor.iReader.plugin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.host.SmsSender;

import app.reader.ui.ToastHelper;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.app.ui.SwipeBackHelper;

import statistics.PageStatistics;

import com.torbedor.iReader.bookshelf.search.SearchManager;

import app.bookshelf.ShelfDialogs;
import app.bookshelf.BookQuery;

import com.torbedor.iReader.ui.extension.dialog.AlertDialogHelper;

public class ProxyFragmentActivity extends FragmentActivity
{
    public static final String TAG = "ProxyFragmentActivity";

    /**
     * Static and shared by every instance; attachBaseContext copies it into hostContext, which
     * stays in use until onCreate replaces it with the loaded plugin's context.
     */
    public static Context pluginContext;

    public PluginFragmentLauncher pluginProxy;
    /**
     * While non-null, the wrapped base context sends class-loader, asset and resource lookups
     * here; while null, the normal base context answers.
     */
    public Context hostContext = null;

    public WindowControl windowControl;

    public AlertDialogHelper dialogEventHelper;

    public boolean isSearchBar;

    public PageStatistics pageStatistics;

    public ProxyFragmentActivity()
    {
        // Built in the constructor so it already exists when onCreate calls initFromIntent and
        // when onKeyDown or onBackPressed ask it for the plugin fragment.
        pluginProxy = new PluginFragmentLauncher(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Themed with Theme_Application, but classes and resources come from the application
        // context rather than the plugin, so the dialogs built on this context use the host's
        // resources.
        themeContext = new ContextThemeWrapper(this, R.style.Theme_Application) {
            @Override
            public ClassLoader getClassLoader() {
                return IreaderApplication.getInstance().getAppContext().getClassLoader();
            }
            @Override
            public Resources getResources() {
                return IreaderApplication.getInstance().getAppContext().getResources();
            }
        };

        hostContext = pluginContext;

        // Each override reads hostContext at call time instead of capturing it, so the plugin
        // context assigned in onCreate is used by every later lookup.
        super.attachBaseContext(new ContextWrapper(newBase)
        {
            @Override
            public ClassLoader getClassLoader() {
                if (getHostContext(ProxyFragmentActivity.this) != null) {
                    return getHostContext(ProxyFragmentActivity.this).getClassLoader();
                } else {
                    return super.getClassLoader();
                }
            }

            @Override
            public AssetManager getAssets() {

                if (getHostContext(ProxyFragmentActivity.this) != null) {
                    return getHostContext(ProxyFragmentActivity.this).getAssets();
                } else {
                    return super.getAssets();
                }
            }

            @Override
            public Resources getResources() {
                if (getHostContext(ProxyFragmentActivity.this) != null) {
                    return getHostContext(ProxyFragmentActivity.this).getResources();
                } else {
                    return super.getResources();
                }
            }
        });
    }

    public static Context getHostContext(ProxyFragmentActivity activity)
    {
        return activity.hostContext;
    }

    /** 删除文件已不存在的书籍记录及其封面、缓存 */
    private void removeInvalidBooks() {
        Cursor allBookCursor = null;
        allBookCursor = DBAdapter.getInstance().queryAllBooks(null, null, null);

        // Rows whose file no longer exists are purged; rows whose path is the literal
        // "Net_Book_Path" are kept even though no file has that path.
        while (allBookCursor.moveToNext()) {
            String bookPath = allBookCursor
                    .getString(allBookCursor.getColumnIndex("path"));
            if (!FILE.isExist(bookPath) && !(bookPath.equals("Net_Book_Path"))) {
                // The book leaves the local search results before the database row and files are
                // removed.
                SearchManager.getInstance().removeResult(bookPath);
                // The cover path and book id are read before deleteBook so the cover, the cache
                // file from PATH.getBookCachePath and the chapter cache under PATH.getChapDir can
                // still be removed afterwards.
                String coverPath = allBookCursor.getString(allBookCursor
                        .getColumnIndex("coverpath"));
                int bookid = allBookCursor.getInt(allBookCursor.getColumnIndex("bookid"));
                DBAdapter.getInstance().deleteBook(bookPath);
                FILE.delete(bookPath);
                FILE.delete(coverPath);
                FILE.delete(PATH.getBookCachePath(bookPath));
                FILE.clearChapCache(bookid, PATH.getChapDir());
            }
        }
    }

    /**
     * Static entry point used by the clear-book dialog to scan the whole library.
     */
    public static void clearInvalidBooks(ProxyFragmentActivity activity) {
        activity.removeInvalidBooks();
    }

    public Context themeContext;

    public static Context getThemeContext(ProxyFragmentActivity activity)
    {
        return activity.themeContext;
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler()
    {
        @Override
       public void handleMessage(Message msg)
        {
            // getForwardHandler returns messageHandler here, so messages are handled below. If a
            // subclass returns another handler, that handler gets a copy made by
            // Message.obtain(msg), because the original is recycled once this dispatch returns. If
            // it returns null, the message is dropped.
            Handler forwardHandler = getForwardHandler();
            if (forwardHandler != null && forwardHandler != messageHandler)
            {
                forwardHandler.sendMessage(Message.obtain(msg));
                return;
            }
            else if (forwardHandler == null)
                return;

            switch (msg.what)
            {
                // For code 2, obj must be a String. Code 9 carries a string resource id as an
                // Integer, and code 20 carries a Spanned.
                case 2:
                    ToastHelper.show((String) msg.obj);
                    break;
                // Codes 3, 4, 5 and 110 are consumed with no action, so they never reach
                // onHandleMessage.
                case 3:
                case 4:
                case 5:
                    break;
                case 6:
                    SmsSender.complete();
                    break;
                case 9:
                    ToastHelper.show(IreaderApplication.getInstance().getAppContext().getResources()
                            .getString((Integer) msg.obj));
                    break;
                case 20:
                    ToastHelper.show((Spanned) msg.obj);
                    break;
                case 110:
                    break;
                // obj is a file path and only its name without extension is shown:
                // "books/novel.txt" becomes "novel" followed by the download_fail text. Any
                // progress dialog is hidden first.
                case 120: {
                    APP.hideProgressDialog();
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj)
                            + IreaderApplication.getInstance().getAppContext().getResources()
                            .getString(R.string.download_fail));
                }
                break;
                case 123:
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj)
                            + APP.getResources().getString(R.string.download_complete));
                    UiKeyConstants.logInfo("toast2Log", FILE.getNameNoPostfix((String) msg.obj)
                            + APP.getResources().getString(R.string.download_complete));
                    break;
                // Sets isSearchBar to false, which switches the label that finish sends from
                // "searchbar_no" to "searchbar_have".
                case 180:
                    setSearchBar(ProxyFragmentActivity.this,false);
                    break;
                // Codes 3100–3103 need a String[] of at least two entries, with paras[1] passed
                // ahead of paras[0]. They also need dialogEventHelper, which only
                // setDialogEventListener creates, so that method must run before these codes
                // arrive.
                case 3100: {
                    final String[] paras = (String[]) msg.obj;
                    dialogEventHelper.showAlert(ProxyFragmentActivity.getThemeContext(ProxyFragmentActivity.this),
                            paras[1], paras[0]);

                }
                break;
                case 3101:
                    String[] paras = (String[]) msg.obj;
                    dialogEventHelper.showAlertWithMode(ProxyFragmentActivity.getThemeContext(ProxyFragmentActivity.this),
                            paras[1], paras[0], R.array.btn_ok,
                            Gravity.CENTER);
                    break;
                case 3102: // 取消
                    paras = (String[]) msg.obj;
                    dialogEventHelper.showAlertWithMode(ProxyFragmentActivity.getThemeContext(ProxyFragmentActivity.this),
                            paras[1], paras[0], R.array.btn_cancel, Gravity.CENTER);
                    break;
                case 3103:
                    int gravity = Gravity.CENTER;
                    boolean isShowMarkTip = false;
                    // A positive arg2 hides the mark tip; zero or a negative value shows it. arg1
                    // is passed in the slot that 3101 and 3102 fill with a button-array resource.
                    if (msg.arg2 > 0) {
                        isShowMarkTip = false;
                    } else {
                        isShowMarkTip = true;
                    }
                    paras = (String[]) msg.obj;

                    dialogEventHelper.showAlertFull(ProxyFragmentActivity.getThemeContext(ProxyFragmentActivity.this),
                            paras[1], paras[0], msg.arg1, gravity, isShowMarkTip);
                    break;
                default:
                    onHandleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public <T extends View> T findViewById(int id) {
        // When embedded under a parent activity, the normal lookup is used. Otherwise, an id not
        // found in the content falls back to the swipe helper's own lookup.
        if (getParent() != null) {
            return super.findViewById(id);
        }
        View v = super.findViewById(id);
        if (v == null && swipeHelper != null) {
            v = swipeHelper.findViewInLayout(id);
        }
        return (T) v;
    }

    /**
     * 在平台内处理消息
     */
    public void onHandleMessage(Message msg) {

    }

    public Handler getHandler() {
        return messageHandler;
    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        // Any exception while applying the theme is printed and swallowed, so a theme failure does
        // not abort activity creation.
        try {
            super.onApplyThemeResource(theme, resid, first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        setCurrAcvitity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this activity with APP before anything else, so it is current even on the
        // paths that finish at once.
        setCurrAcvitity();

        boolean superCreated = false;
        try {
            Intent intent = (getIntent());
            // A restore with saved state, or a missing intent, is finished instead of rebuilt.
            // Each early exit still calls super.onCreate, since Android requires it before
            // onCreate returns.
            if (intent == null || savedInstanceState != null) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }

            String pluginId = intent.getStringExtra("extra.pluginid");
            if (TextUtils.isEmpty(pluginId)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
            final PluginManager2 mgr = PluginManager2.getInstance(this);
            PluginPackage plugin = mgr.getPluginPackage(pluginId);
            // A plugin not yet known to the manager is created from its APK path and looked up
            // again; if it is still missing, the activity finishes.
            if (plugin == null) {
                mgr.createPackage(pluginId, PluginUtil.getAPKPath(pluginId));
                plugin = mgr.getPluginPackage(pluginId);
                if (plugin == null) {
                    super.onCreate(savedInstanceState);
                    finish();
                    return;
                }
            }
            // Set before super.onCreate so that resource and class lookups made during creation
            // already resolve against the plugin.
            hostContext = plugin.mContext;

            super.onCreate(savedInstanceState);
            // Records that super.onCreate has run, so the catch block does not call it a second
            // time.
            superCreated = true;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            pluginProxy.initFromIntent(getIntent());
            // Swipe-back is built only for a top-level activity on API levels where
            // isEnableGuesture allows it. Otherwise swipeHelper stays null, and every gesture
            // method below does nothing.
            if (getParent() == null && isEnableGuesture()) {
                swipeHelper = new SwipeBackHelper(this);
                swipeHelper.makeWindowTransparent();
                setEdgeFromLeft();
            }
            isSearchBar = true;
            pageStatistics = new PageStatistics(this);
            SystemBarUtil.initBaseStatusBar(this);
        } catch (Throwable t) {
            t.printStackTrace();
            if (!superCreated) {
                super.onCreate(savedInstanceState);
            }
            finish();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The swipe layout is attached only after onCreate has completed, not during it.
        super.onPostCreate(savedInstanceState);
        if (swipeHelper != null) {
            swipeHelper.attachSwipeLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageStatistics is set at the end of a successful onCreate. The early exits there finish
        // the activity, and Android then skips onResume.
        BEvent.umOnPageResume(this);
        setCurrAcvitity();
        pageStatistics.onPageResume(this);
        NightThemeManager.applyNightMode(this);
        BEvent.gaSendScreen("ActivitySearchPlugin");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The plugin fragment sees the key first; returning true consumes it and the activity's
        // default handling is skipped.
        if (pluginProxy.getFragmentPlugin() != null && pluginProxy.getFragmentPlugin().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPagePause(this);
        pageStatistics.onPagePause();
        // Hiding the keyboard is best effort; a failure there is printed and does not stop the
        // pause.
        try {
            UiUtil.hideVirtualKeyboard(this, getWindow().getDecorView());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Exceptions thrown by the plugin's back handler are printed, and the default back
            // behaviour then runs.
            if (pluginProxy.getFragmentPlugin() != null && pluginProxy.getFragmentPlugin().onBackPressed()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    public void finishNoAnim() {
        // Calls super.finish directly, so neither the slide animation nor the analytics event in
        // finish is applied.
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
        // isSearchBar is set to true in onCreate and to false only by message 180 or setSearchBar.
        if(isSearchBar) {
            BEvent.gaEvent(TAG, "button_press", "searchbar_no",null);
        } else {
            BEvent.gaEvent(TAG, "button_press", "searchbar_have",null);
        }
    }

    public SwipeBackHelper swipeHelper;

    public GuestureLayout getGuestureLayout() {
        return swipeHelper == null ? null : swipeHelper.getSwipeLayout();
    }

    /**
     * 是否支持滑动退出
     */
    public boolean isEnableGuesture() {
        // Gesture back is off only on API 26 (Build.VERSION_CODES.O) and on for every other level.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
    }

    public void scrollToFinishActivity() {
        // Does nothing when embedded in a parent or when no swipe layout was created.
        if (getParent() == null) {
            final GuestureLayout layout = getGuestureLayout();
            if (layout != null) {
                layout.scrollToFinishActivity();
            }
        }
    }

    public void setCurrAcvitity() {
        // Only a top-level activity is reported to APP as the current one; an embedded one is not.
        if (getParent() == null) {
            APP.onActivityChanged(this);
        }
    }

    public void setDialogEventListener(ListenerDialogEvent listener, Object host)
    {
        // The helper is created once. Later calls replace its tag and listener on the same
        // instance, so the newest listener receives all dialog events.
        if(dialogEventHelper ==null)
            dialogEventHelper = new AlertDialogHelper();

        dialogEventHelper.setTag(host);
        dialogEventHelper.setListener(listener);
    }

    /**
     * 设置边缘滑动有效区域(用来手势返回)
     */
    public void setEdgeFromLeft() {
        // Does nothing when no swipe layout exists; the value 1 is passed through to
        // GuestureLayout as it stands.
        GuestureLayout gesture = getGuestureLayout();
        if (gesture != null)
            gesture.setEdgeTrackingEnabled(1);
    }

    /**
     * 设置手势返回开关(用来手势返回)
     */
    public void setGuestureEnable(boolean enable) {
        final GuestureLayout gesture = getGuestureLayout();
        if (gesture != null) {
            gesture.setEnableGesture(enable);
        }
    }

    public Handler getForwardHandler() {
        return messageHandler;
    }

    public void setWindowControl() {
        // Idempotent: the first WindowControl is kept and later calls do nothing.
        if (windowControl != null)
            return;
        windowControl = new WindowControl(this);
    }

    public WindowControl getWindowControl() {
        return windowControl;
    }

    /**
     * Returns the value it was given, not the field's previous value.
     */
    public static boolean setSearchBar(ProxyFragmentActivity activity,boolean isSearchBar) {
        activity.isSearchBar = isSearchBar;
        return isSearchBar;
    }

    public void showClearBookDialog(final String bookPath,
                        final ClearInvalidBookListener clearInvalidBookListener) {
        // The dialog is built on themeContext, so it uses the host's theme and resources.
        ShelfDialogs.getInstance().showDialog(themeContext, R.array.alert_btn_d,
                IreaderApplication.getInstance().getAppContext().getResources()
                        .getString(R.string.clear_book_byBookshelf), IreaderApplication.getInstance()
                        .getAppContext().getResources().getString(R.string.clear_other_book),
                new ListenerDialogEvent() {

                    @Override
                    public void onEvent(int what, Object deleteBooks, Object clearInvalid, int msg) {
                        // Only event 1 acts. For it, deleteBooks and clearInvalid must be Booleans.
                        if (what != 1) {
                            return;
                        }

                        boolean isSelectDeleteBooks = (Boolean) deleteBooks;
                        boolean isSelectClearInvalidBook = (Boolean) clearInvalid;
                        if (isSelectDeleteBooks) {
                            // With both options chosen, the whole library is scanned through
                            // removeInvalidBooks. Otherwise only the book at bookPath is deleted.
                            if (isSelectClearInvalidBook) {
                                clearInvalidBooks(ProxyFragmentActivity.this);
                            } else {
                                // 获取书籍所在ListClass 名
                                String ListClassName = DBAdapter.getInstance()
                                        .queryBookListClassById(bookPath);
                                DBAdapter.getInstance().deleteBook(bookPath);
                                SearchManager.getInstance().removeResult(bookPath);
                                // 如果书籍所在ListClass 下再已经没有书籍了，删除此ListClass
                                if (!TextUtils.isEmpty(ListClassName)) {
                                    DBAdapter.getInstance().deleteFolderIfIsEmpty(ListClassName);
                                }
                            }
                            // Reached only when deletion was chosen, so the callback always
                            // receives true; nothing is called when the user declines.
                            if (clearInvalidBookListener != null) {
                                clearInvalidBookListener
                                        .ClearInvalidBookFinish(isSelectDeleteBooks);
                            }
                        }
                    }
                });
    }

    public void setDialogEventListener(ListenerDialogEvent listener, Object host,
                                       DialogInterface.OnKeyListener keyListener) {
        setDialogEventListener(listener, host);
    }
}
