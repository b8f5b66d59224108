/*
 * Carries out a JSON command sent from the book-city window's JavaScript. It may run a
 * before-close function, then hides the window, and after that either loads a new location or runs
 * a callback function in the reader's web view.
 */
package com.torbedor.iReader.read.ui;

import org.json.JSONException;
import org.json.JSONObject;

import com.torbedor.iReader.bookCityWindow.BookCityWindowManager;

import util.StringUtils;

/** 处理书城窗口 JS 回调 */
class JsCallbackTask implements Runnable
{
    final BookCityJsCallback owner;
    final String json;
    JsCallbackTask(BookCityJsCallback owner, String json)
    {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run()
    {
        // Nothing runs if the window or the web view is gone.
        if(owner.activity.webWindow == null || owner.activity.webView == null)
        {
            return;
        }

        try
        {
            JSONObject msgJson = new JSONObject(json);
            // callback falls back to null when the key is absent; the other keys fall back to an
            // empty string.
            String callback = msgJson.optString("callback", null);
            String paramData = msgJson.optString("data", "");
            String beforeClose = msgJson.optString("before_close", "");
            String location = msgJson.optString("location", "");

            // JS回调
            if(!StringUtils.isEmpty(beforeClose) && !StringUtils.isEmpty(paramData))
            {
                // data is inserted as the raw argument text, so it must be a valid JavaScript
                // expression. Example: before_close f with data {a:1} loads javascript:f({a:1}).
                owner.activity.webView.loadUrl("javascript:" + beforeClose + "(" + paramData + ")");
            }
            else if(!StringUtils.isEmpty(beforeClose))
            {
                owner.activity.webView.loadUrl("javascript:" + beforeClose + "()");
            }

            // The before-close call is issued before the window is hidden; the location or
            // callback runs after it.
            BookCityWindowManager.getInstance().hideWindow(4, owner.activity.webWindow);

            // 跳转到指定URL
            if(!StringUtils.isEmpty(location))
            {
                // A non-empty location takes precedence, and the callback is then skipped even if
                // one is given.
                owner.activity.webView.loadUrl(location);
            }
            // JS回调
            else if(!StringUtils.isEmpty(callback) && !StringUtils.isEmpty(paramData))
            {
                owner.activity.webView.loadUrl("javascript:" + callback + "(" + paramData + ")");
            }
            else if(!StringUtils.isEmpty(callback))
            {
                owner.activity.webView.loadUrl("javascript:" + callback + "()");
            }
        }
        catch(JSONException e)
        {
            // Invalid JSON is printed; the window then stays open and nothing is loaded.
            e.printStackTrace();
        }
    }
}
