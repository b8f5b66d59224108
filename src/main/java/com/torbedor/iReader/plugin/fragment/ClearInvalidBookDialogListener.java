package com.torbedor.iReader.plugin.fragment;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.bookshelf.search.SearchManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class ClearInvalidBookDialogListener
    implements ListenerDialogEvent
{
    final ProxyFragmentActivity activity;
    final ClearInvalidBookListener listener;
    final String pluginId;

    ClearInvalidBookDialogListener(ProxyFragmentActivity activity1, String s, ClearInvalidBookListener clearInvalidBookListener)
    {
        activity = activity1;
        pluginId = s;
        listener = clearInvalidBookListener;
    }

    /**
     * Acts only on event 1, which expects two Boolean arguments; a null or other type throws here.
     */
    public void onEvent(int event, Object object, Object object1, int arg)
    {
        if(event == 1)
        {
            boolean flag = ((Boolean)object).booleanValue();
            boolean flag1 = ((Boolean)object1).booleanValue();
            if(flag)
            {
                // flag1 true clears all invalid books. Otherwise only the book stored under
                // pluginId is removed, and its folder goes too if that leaves it empty.
                if(flag1)
                {
                	activity.clearInvalidBooks();
                } else
                {
                    String classId =
                        DBAdapter.getInstance().queryBookListClassById(pluginId);
                    DBAdapter.getInstance().deleteBook(pluginId);
                    SearchManager.getInstance().removeResult(pluginId);
                    // The folder is looked up before the book is deleted, as it cannot be found
                    // afterwards.
                    if(!TextUtils.isEmpty(classId))
                    {
                        DBAdapter.getInstance().deleteFolderIfIsEmpty(classId);
                    }
                }
                // The listener is called only when the first flag is true.
                if(listener != null)
                {
                    listener.ClearInvalidBookFinish(flag);
                }

            }
        }
    }
}
