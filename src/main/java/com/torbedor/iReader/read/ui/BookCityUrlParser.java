/*
 * Reads the URL from the JSON given when the book-city window closes and sets the reader's fee
 * flags from it.
 */
package com.torbedor.iReader.read.ui;

import android.text.TextUtils;

import com.torbedor.iReader.bookCityWindow.BookCityUrlListener;

import org.json.JSONObject;

/**
 * 书城窗口 URL 解析
 */
class BookCityUrlParser implements BookCityUrlListener
{
    final Activity_BookBrowser_TXT activity;
    BookCityUrlParser(Activity_BookBrowser_TXT activity)
    { this.activity = activity; }

    @Override
    public void onCloseUrl(String urlJson)
    {
        try
        {
            // Example: {"url":""}, or JSON with no url key, gives an empty feeUrl, so ttsEnabled
            // and reFeeRequested both become false. Any non-empty url sets reFeeRequested to true
            // and leaves ttsEnabled as it was. Invalid JSON is printed and leaves all three fields
            // unchanged.
            JSONObject json = new JSONObject(urlJson);
            activity.feeUrl = json.optString("url", "");

            if(TextUtils.isEmpty(activity.feeUrl))
            {
                activity.ttsEnabled = false;
                activity.reFeeRequested = false;
            }
            else
            {
                activity.reFeeRequested = true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
