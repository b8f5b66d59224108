/*
 * Manages overlay windows placed over an activity's content. They are stored by int key in an
 * insertion-ordered map, where the last entry is the topmost window. show builds a window, adds it
 * to the map and the content view under a shared lock, attaches windowCallback, and calls onOpen.
 * When a window reports it has closed, the callback posts its removal to the application handler.
 * Key 900000000 marks the menu window, which the menu checks look for. The back key closes the
 * most recently added window.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.tools.LOG;

import com.torbedor.iReader.theme.NightThemeManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import app.reader.callback.WindowCallback;

public class WindowControl {
    public Activity activity;
    /**
     * Insertion order matters: the last entry is treated as the top window by isWindowTopMenu and
     * dispathKey.
     */
    public LinkedHashMap<Integer, AbsWindow> windows;
    /**
     * Static, so it is shared by every WindowControl instance and by the posted removal tasks.
     */
    public static final ReentrantLock windowLock = new ReentrantLock();
    public FrameLayout.LayoutParams defaultParams;
    public WindowCallback windowCallback = new WindowCallback() {

        @Override
        public void onWindowOpen(int key, AbsWindow window) {
            if (window.getListenerWindowStatus() != null) {
                window.getListenerWindowStatus().onOpened(key);
            }
        }

        @Override
        public void onWindowClose(int key, AbsWindow window) {
            // Removal is posted, so the key stays in the map until the task runs, and isShowing
            // still returns true until then.
            removeWindowDelayed(key);
            if (window.getListenerWindowStatus() != null) {
                window.getListenerWindowStatus().onClosed(key);
            }
        }
    };

    public boolean isWindowTopMenu() {
        int key = -1;
        // Walks to the last entry. An empty map leaves key at -1, which gives false.
        for (Map.Entry<Integer,AbsWindow> entry:windows.entrySet()) {
            key = entry.getKey();
        }
        // 900000000 为菜单window的key
        return key == 900000000;
    }

    public boolean hasShowMenu() {
        if (windows.containsKey(900000000)) {
            return true;
        }
        return false;
    }


    public boolean canShowMenu() {
        // Traced through the branches, this returns true only when the map is empty; with any
        // window open it returns false.
        if (windows.containsKey(900000000)) {
            return false;
        } else if (windows.containsKey(900000000) || windows.isEmpty()) {
            return true;
        }
        return false;
    }


    public void dissmiss(int key){
        // Looks the window up by view id in the activity window, not in the map. Nothing happens
        // if no view has that id.
        AbsWindow window = (AbsWindow)activity.getWindow().findViewById(key);
        if (window == null) return;
        window.close();
    }

    public WindowControl(Activity activity) {
        this.activity = activity;
        windows = new LinkedHashMap<>();
        defaultParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean hasShowWindow() {
        return windows.size() != 0;
    }

    public synchronized boolean isShowing(int key) {
        return windows.containsKey(key);
    }


    public void clear() {
        windows.clear();
    }

    /**
     * 按下返回键时关闭最上层的window
     * @return true:消费事件
     */
    public boolean dispathKey(KeyEvent event) {
        if (windows.isEmpty()) return false;
        AbsWindow win = null;
        int keyCode = event.getAction();
        // For BACK, ACTION_UP is consumed without doing anything, and ACTION_DOWN picks the last
        // window in the map. Any other key leaves win null and returns false.
        if (keyCode == KeyEvent.ACTION_UP || keyCode == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (KeyEvent.ACTION_UP == event.getAction()){
                    return true;
                } else {
                    Set<Map.Entry<Integer,AbsWindow>> entrys = windows.entrySet();
                    for (Map.Entry<Integer, AbsWindow> entry:entrys) {
                        win = entry.getValue();
                    }
                }
            }
        }
        if (win != null) {
            win.close();
        } else {
            return false;
        }
        return true;
    }

    public boolean canOpenMenu() {
        // As with canShowMenu, this returns true only when no window is registered.
        if (windows.isEmpty()) {
            return true;
        } else if (windows.containsKey(900000000)){
            return false;
        } else if (windows.size() > 0) {
            return false;
        }
        return true;
    }

    public boolean canCloseMenu() {
        if (isWindowTopMenu()){
            return true;
        }
        return false;
    }

    public AbsWindow getWindow(int key){
        return windows.get(key);
    }

    public AbsWindow getMenuWindows(){
        return windows.get(900000000);
    }

    public void show(final int key, final AbsWindow window) {
        show(key, window, true);
    }

    public void show(final int key, final AbsWindow window, final ViewGroup.LayoutParams params) {
        show(key, window, true, params);
    }

    public void show(int key, AbsWindow absWindow, boolean nightMode) {
        show(key, absWindow, nightMode, null);
    }

    /**
     * The key is also passed to build as its int argument. The night theme is applied after the
     * window has been added, and only if both nightMode and the app's night mode are on.
     */
    public void show(int key, AbsWindow window, boolean nightMode, ViewGroup.LayoutParams params) {
        if (window == null){return;}
        LOG.I("LOG", "----------showWindowControl------------");
        window.build(key);
        if (params != null) {
            addWindow(key, window, params);
        } else {
            addWindow(key, window);
        }
        // 夜间模式
        if (nightMode && APP.isNightMode()) {
            NightThemeManager.applyNightTheme(window);
        }
    }

    private void addWindow(int key, AbsWindow window) {
        try {
            windowLock.lock();
            // A key is ignored if a view with that id already exists or the map already holds it,
            // so showing the same key twice adds nothing.
            if (activity.getWindow().findViewById(key) != null || windows.get(key) != null) {
                return;
            }
            windows.put(key, window);
            window.setListenerWindow(windowCallback);
            activity.getWindow().addContentView(window, defaultParams);
            window.onOpen();
        } catch (Exception e) {
        } finally {
            windowLock.unlock();
        }
    }

    private void addWindow(int key, AbsWindow window, ViewGroup.LayoutParams params) {
        try {
            windowLock.lock();
            if (activity.getWindow().findViewById(key) != null || windows.get(key) != null) {
                return;
            }
            windows.put(key, window);
            window.setListenerWindow(windowCallback);
            if (params != null) {
                // Unlike the other overload, this adds the view through the Activity rather than
                // its Window, using the caller's params.
                activity.addContentView(window, params);
            } else {
                activity.addContentView(window, defaultParams);
            }
            window.onOpen();
        } catch (Exception e) {
        } finally {
            windowLock.unlock();
        }
    }

    // 异步移除window
    private void removeWindowDelayed(final int key) {
        // Runs later on the application handler and takes the shared lock. It detaches the view
        // from its parent if it has one, then drops the key. A key that is already gone is
        // skipped.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    windowLock.lock();
                    AbsWindow window = windows.get(key);
                    if (window == null) {
                        return;
                    }
                    LOG.I("LOG","----------tryCloseWindowControl------------");
                    ViewGroup parenView = (ViewGroup) window.getParent();
                    if (parenView != null) {
                        parenView.removeView(window);
                    }
                    windows.remove(key);
                } catch (Exception e) {
                } finally {
                    windowLock.unlock();
                }
            }
        });
    }

}
