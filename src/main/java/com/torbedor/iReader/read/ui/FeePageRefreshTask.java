/*
 * Reloads the current chapter's patch item and then redraws the page, but only while the activity
 * is not finishing and the current page is the HTML fee page.
 */
package com.torbedor.iReader.read.ui;

/** TXT 内刷新付费页 */
class FeePageRefreshTask implements Runnable
{
    final FeeInfoHttpListener owner;
    FeePageRefreshTask(FeeInfoHttpListener owner) {this.owner = owner;}

    @Override
    public void run()
    {
        if(owner.activity.isFinishing() == false
                && owner.activity.layoutCore.isHtmlFeePageCur())
        {
            owner.activity.layoutCore.reloadChapterPatchItem(true);
            owner.activity.layoutCore.onRefreshPage(true);
        }
    }
}
