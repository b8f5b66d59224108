/*
 * Opens the tapped chapter of the chapter window's catalogue, logs a chapter_click event, and
 * closes the window. The event records the window's chapterId, the tapped chapterId, and a network
 * class derived from DeviceInfor.getNetType.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ChapterInfo;

import java.util.HashMap;

class ChapterItemClickListener4 implements AdapterView.OnItemClickListener
{
    private final CartoonWindowChapList chapterList;

    ChapterItemClickListener4(CartoonWindowChapList window)
    {
        this.chapterList = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ChapterInfo data = chapterList.chapterAdapter.getChapterAt(position);
        // Opens the tapped chapter with 1 as the third argument. The book id string must be
        // numeric, or Integer.parseInt throws.
        CartoonUtil.openCartoonAt(Integer.parseInt(data.bookId), data.chapterId, 1);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cid1", String.valueOf(chapterList.chapterId));
        map.put("cid2", String.valueOf(data.chapterId));
        int iType = DeviceInfor.getNetType(APP.getAppContext());
        // Maps the net type to the logged value: -1 gives 0, 3 gives 1, and every other value
        // gives 2.
        switch (iType)
        {
            case -1:
                iType = 0;
                break;
            case 3:
                iType = 1;
                break;
            default:
                iType = 2;
                break;
        }
        map.put("network", String.valueOf(iType));
        BEvent.event("chapter_click", map);

        chapterList.onCloseAnimation();
    }
}
