package ea;

import com.torbedor.net.HttpChannel;

import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;
import java.util.Collections;

import bean.AlreBex;
import compress.ZipUtil;
import httpbase.AbsHttpChannel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云端备份书籍信息后的已备份笔记列表
 *
 */
public class BookListTask extends RestoreTask
{

    /**
     * Passes null as the id list because this request lists every book with backed-up notes rather
     * than restoring specific books.
     */
    public BookListTask(String url, String username, String userToken)
    {
        super(null, url, username, userToken);
    }

    @Override
    public void execute()
    {
        httpChannel.setOnHttpEventListener(new OnHttpEventListener()
        {

            @Override
            public void onHttpEvent(HttpChannel thread, int state, Object obj)
            {
                // Only state 0 (failure) and state 6 (response body ready) are acted on; every
                // other channel state is ignored.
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

        httpChannel.post(requestData);
    }

    @Override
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
            // The response body is compressed, so it is unzipped before being decoded as UTF-8
            // JSON.
            byte[] unpressData = ZipUtil.unzip(response);
            String json = new String(unpressData, "utf-8");
            JSONObject rootObj = new JSONObject(json);

            String status = rootObj.optString("status", "");
            // Any status other than "0" produces no callback at all, neither success nor error.
            if (status.equals("0"))
            {
                JSONArray dataArray = rootObj.optJSONArray("res");

                int length = dataArray == null ? 0 : dataArray.length();
                ArrayList<AlreBex> bookList = new ArrayList<AlreBex>();
                JSONObject obj;
                for (int i = 0; i < length; i++)
                {
                    obj = dataArray.getJSONObject(i);
                    AlreBex book = new AlreBex();
                    book.parse(obj);

                    // Entries whose parsed bookId is 0 are dropped, so the list handed to the
                    // listener may be shorter than "res".
                    if (book.bookId != 0)
                    {
                        bookList.add(book);
                    }
                }

                if (bookList.size() > 1)
                {
                    Collections.sort(bookList, CloudUtil.getAlreBexComparator());
                }

                if (listener != null)
                {
                    listener.onSuccess(bookList);
                }
            }
        } catch (Exception e)
        {
            // Parse and decode failures are swallowed here and the listener is never told.
            e.printStackTrace();
        }
    }
}
