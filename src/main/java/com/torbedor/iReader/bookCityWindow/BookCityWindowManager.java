/*
 * Process-wide registry that tracks open CommonWindow instances by integer id and relays URL and
 * message events to a single registered listener per kind. showWindow and hideWindow keep the map
 * and the window's visibility in step, and ignore a repeated show or hide of the same id. Each
 * notify method forwards only when its listener is set and the string is non-empty; a setter
 * replaces any earlier listener.
 */
package com.torbedor.iReader.bookCityWindow;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public class BookCityWindowManager
{
    public static final int POPUP_TYPE_SHOW = 2;
    public static final int POPUP_TYPE_CLOSE = 3;
    public static final int POPUP_TYPE_CLICK = 4;

    private BookCityJsListener   clickUrlListener;
    private BookCityUrlListener  closeUrlListener;
    private OpenUrlListener      openUrlListener;
    private OnlineMessageCallback messageListener;
    private static BookCityWindowManager instance;
    /**
     * Keyed by caller-chosen id; isEmpty turns true once every shown id has been hidden again.
     */
    private LinkedHashMap<Integer, CommonWindow> windows = new LinkedHashMap();

    private BookCityWindowManager()
    {
    }

    public static BookCityWindowManager getInstance()
    {
        // Double-checked lazy creation: the outer check avoids locking after the first call, and
        // the inner check stops two racing threads from both constructing.
        if (instance == null)
        {
            synchronized (BookCityWindowManager.class)
            {
                if(instance == null)
                    instance = new BookCityWindowManager();
            }
        }

        return instance;
    }

    public void showWindow(int id, CommonWindow window)
    {
        // If the id is already registered, the passed window is neither stored nor shown.
        if (windows.containsKey(id))
            return;

        windows.put(id, window);
        window.show();
    }

    public void hideWindow(int id, CommonWindow window)
    {
        // Removal goes by id, and the window passed in is the one dismissed, even if a different
        // window was stored under that id.
        if (!windows.containsKey(id))
            return;

        windows.remove(id);
        window.dismiss();
    }

    public boolean isEmpty()
    {
        return windows.size() == 0;
    }

    public void setMessageListener(OnlineMessageCallback listener)
    {
        messageListener = listener;
    }

    public void notifyMessage(int type, String data)
    {
        // Type codes other than TYPE_ONE and TYPE_TWO are dropped; for example, type 3 reaches no
        // listener.
        if (messageListener != null && !TextUtils.isEmpty(data))
        {
            switch (type)
            {
                case OnlineMessageCallback.TYPE_ONE:
                    messageListener.onMessage(data, OnlineMessageCallback.TYPE_ONE);
                    break;
                case OnlineMessageCallback.TYPE_TWO:
                    messageListener.onMessage(data, OnlineMessageCallback.TYPE_TWO);
                    break;
            }
        }
    }

    public void setOpenUrlListener(OpenUrlListener listener)
    {
        this.openUrlListener = listener;
    }

    public void notifyOpenUrl(String url)
    {
        if (openUrlListener != null && !TextUtils.isEmpty(url))
            openUrlListener.onOpenUrl(url);
    }

    public void setCloseUrlListener(BookCityUrlListener listener)
    {
        this.closeUrlListener = listener;
    }

    public void notifyCloseUrl(String url)
    {
        if (closeUrlListener != null && !TextUtils.isEmpty(url))
            closeUrlListener.onCloseUrl(url);
    }

    public void setClickUrlListener(BookCityJsListener listener)
    {
        this.clickUrlListener = listener;
    }

    public void notifyClickUrl(String url)
    {
        if (clickUrlListener != null && !TextUtils.isEmpty(url))
            clickUrlListener.onClickUrl(url);
    }
}
