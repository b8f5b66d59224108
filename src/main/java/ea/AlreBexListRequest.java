/*
 * Fetches one page of the cloud book list over HTTP and hands the parsed books to an
 * AlreBexListCallback. execute registers a listener on the inherited httpChannel, then issues the
 * GET. A failure event reports an error. A data event passes the raw bytes to handleResponse,
 * which unzips, decodes and parses them. The page index given at construction is passed back to
 * the callback with the result.
 */
package ea;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.ArrayList;

import cloudbean.AlreBex;
import com.torbedor.iReader.cloud3.ui.AlreBexListCallback;
import com.torbedor.net.HttpChannel;
import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlreBexListRequest extends CloudRequest{
    
    public int mode;
    public int   pageIndex;
    public AlreBexListCallback callback;

    public AlreBexListRequest(AlreBexListCallback callback, int pageIndex, String usr, String rgt, String url) {
        super(null, usr, rgt, url);
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    public void execute() {
        httpChannel.setOnHttpEventListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel reader, int iEventType,Object data) {
                switch (iEventType) {
                // Event 0 is reported with an empty message, while parse failures below carry a
                // localized string.
                case 0:
                    if (callback != null) {
                        callback.onError("");
                    }
                    break;
                // Event 6 carries the response body as a byte array, and every other event type is
                // ignored.
                case 6:
                    handleResponse((byte[]) data);
                    break;
                default:
                    break;
                }
            }
        });
        // The listener is registered before this call so that events from this GET reach it.
        httpChannel.get(url);
    }

    public void setCallback(AlreBexListCallback callback) {
        this.callback = callback;
    }

    /**
     * 解压并解析云端书籍列表
     */
    private void handleResponse(byte[] data) {
        // 用户校验不通过时不处理
        if (!isUserValid()) {
            // A failed user check returns without calling the callback, so the caller gets neither
            // onLoaded nor onError.
            return;
        }
        
        if (data != null && data.length > 0) {
            try {
                data = ZipUtils.unzip(data);
                String result = new String(data, "UTF-8");
                LOG.I("Cloud", result);
                JSONObject object = new JSONObject(result);
                JSONObject resp = object
                        .optJSONObject("res");
                // If res is absent, resp is null and this line throws; the exception is caught
                // below and ends in onError.
                JSONArray booklist = resp.getJSONArray("bookList");
                int len = booklist == null ? 0 : booklist.length();
                LOG.I("LOG", "size:" + len);
                ArrayList<AlreBex> list = null;
                // An empty bookList leaves list null, so onLoaded receives null rather than an
                // empty list.
                if (len > 0) {
                    list = AlreBexParser.parse(booklist);
                }
                
                if (callback != null) {
                    callback.onLoaded(pageIndex,list,0,0);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for null or empty data, and after any exception in unzipping or parsing.
        if (callback != null) {
            callback.onError(APP.getString(R.string.chapter_page_load_error));
        }
    }
}
