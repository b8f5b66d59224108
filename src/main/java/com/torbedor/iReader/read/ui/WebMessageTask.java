/*
 * Sets the book-city window's title from the message param on the UI thread.
 */
package com.torbedor.iReader.read.ui;

/** 向书城窗口发送消息 */
class WebMessageTask implements Runnable
{
    final BookCityWebCallback owner;
    final Object param;
    WebMessageTask(BookCityWebCallback owner, Object param)
    {
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void run()
    {
        // param must be a String; with no window the message is dropped.
        if(owner.activity.webWindow != null)
        {
            owner.activity.webWindow.setTitle(true, (String) param);
        }
    }
}
