/*
 * Fetches the list of books that have backed-up notes. execute() posts a gzipped JSON body built
 * from the inherited user id and rights, and the listener on the inherited channel routes the
 * reply. A state-6 payload is gunzipped and parsed into NoteBook entries, sorted with
 * byUpdateTimeDesc and passed to listener.onSuccess. State 0, or any exception while decoding or
 * parsing, goes to onFail, which forwards the state to listener.onError.
 */
package ea;

import com.torbedor.net.HttpChannel;

import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.Collections;

import cloud.NoteBook;
import app.region.ZipUtils;
import util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云端备份书籍信息后的已备份笔记列表
 *
 */
public class BookListTask extends RestoreTask
{

    public BookListTask(String url, String username, String userToken)
    {
        // Passes null for the book id list, because the request body here carries only the user id
        // and rights.
        super(null, url, username, userToken);
    }

    @Override
    public void execute()
    {
        taskHandle.setOnHttpEventListener(new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel thread, int state, Object obj)
            {
                switch (state)
                {
                case 0:
                    onFail(state);
                    break;
                case 6:
                    onResponse((byte[]) obj);
                    break;
                default:
                    break;
                }
            }
        });

        try
        {
            // The body is a flat JSON object with two string fields, encoded as UTF-8 and gzipped
            // before posting. An exception here is caught and ignored, so no listener call follows
            // it.
            String requestData = "{\"" + CloudSyncUtil.USER_KEY + "\":\"" + userId + "\",\"" + CloudSyncUtil.RIGHTS_KEY + "\":\"" + userRights + "\"}";
            taskHandle.postBytes(url, ZipUtils.gzipBytes(requestData.getBytes("UTF-8")));
        } catch (Exception e)
        {
        }
    }

    public void onFail(int state)
    {
        if (listener != null)
        {
            listener.onError(state);
        }
    }

    private void onResponse(byte[] response)
    {

        try
        {
            byte[] unpressData = ZipUtils.gunzipBytes(response);
            String json = new String(unpressData, "utf-8");
            JSONObject rootObj = new JSONObject(json);

            String status = rootObj.optString("status", "");
            // Only status "0" is handled. Any other status, or a missing one (which defaults to
            // ""), returns without calling the listener at all.
            if (status.equals("0"))
            {
                JSONArray dataArray = rootObj.optJSONArray("res");

                int length = dataArray == null ? 0 : dataArray.length();
                ArrayList<NoteBook> bookList = new ArrayList<NoteBook>();
                JSONObject obj;
                for (int i = 0; i < length; i++)
                {
                    obj = dataArray.getJSONObject(i);
                    NoteBook book = new NoteBook();
                    book.parse(obj);

                    // Entries whose parsed bookId is empty are dropped, so onSuccess only receives
                    // books that have an id.
                    if (!StringUtil.isEmpty(book.bookId))
                    {
                        bookList.add(book);
                    }
                }

                // Sorting runs only for two or more entries. An empty list is still delivered to
                // onSuccess.
                if (bookList.size() > 1)
                {
                    Collections.sort(bookList, CloudSyncUtil.byUpdateTimeDesc());
                }

                if (listener != null)
                {
                    listener.onSuccess(bookList);
                }
            }
        } catch (Exception e)
        {
            // Parse and decode failures are reported to the listener as a failure.
            e.printStackTrace();
            onFail(0);
        }
    }
}
