/*
 * Popup window settings filled from a JSON string by parse, one field per key.
 */
package com.torbedor.iReader.bookCityWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWindowParams
{
    /**
     * 弹窗的大小
     */
    public int     size;
    /**
     * 打开的url地址
     */
    public String  url;
    /**
     * 直接显示的html
     */
    public String  html;
    /**
     * 窗口的标题
     */
    public String  title;
    /**
     * 窗口的显示样式
     */
    public String  style;
    /**
     * 是否显示底部背景
     */
    public boolean mask;
    /**
     * 是否显示窗口顶部的关闭按钮
     */
    public boolean isClose;
    /**
     * 点击窗口底部背景是否自动关闭窗口
     */
    public boolean maskClose = true;
    /**
     * 遮罩层是否透明
     */
    public boolean maskTransparent;

    public void parse(String data)
    {
        try
        {
            // If the JSON is malformed, the exception is printed and every field keeps its
            // previous value, so a fresh instance keeps maskClose true and Java defaults
            // elsewhere.
            JSONObject object = new JSONObject(data);
            // Missing keys fall back to size 3, empty strings, and false for mask, is_close and
            // mask_transparent, but true for mask_close; for example, {"url":"x"} gives size 3 and
            // maskClose true.
            this.size = object.optInt("size", 3);
            this.url = object.optString("url", "");
            this.html = object.optString("html", "");
            this.title = object.optString("title", "");
            this.style = object.optString("style", "");
            this.mask = object.optBoolean("mask", false);
            this.isClose = object.optBoolean("is_close", false);
            this.maskClose = object.optBoolean("mask_close", true);
            this.maskTransparent = object.optBoolean("mask_transparent", false);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
