package ea;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;

import app.region.ZipUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uploads the notes of a book: the content is one book's sync json ({bookbase, bookmarks,
 * booknotes}), sent as {usr, rgt, books:[content]} like BookmarkUploadTask.
 */
public class UploadDataTask extends AbsCloudTask {

    public String content;

    public UploadDataTask(ArrayList<Long> bookIds, String url, String userId, String userRights, String content) {
        super(bookIds, userId, userRights, url);
        this.content = content;
    }

    @Override
    public void execute() {
        try {
            JSONArray books = new JSONArray();
            books.put(new JSONObject(content));
            JSONObject param = new JSONObject();
            param.put(CloudSyncUtil.USER_KEY, userId).put(CloudSyncUtil.RIGHTS_KEY, userRights)
                    .put(CloudSyncUtil.BOOKS_KEY, books);

            LOG.I(CloudSyncUtil.CLOUD_TAG, "Upload:" + param.toString());
            byte[] upBuffer = ZipUtils.gzipBytes(param.toString().getBytes("UTF-8"));
            taskHandle.setOnHttpEventListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel task, int event, Object data) {
                    if (event == 0 && listener != null) {
                        listener.onError(event);
                    }
                }
            });
            taskHandle.postBytes(url, upBuffer);
        } catch (Exception e) {
            LOG.e(e.getMessage());
        }
    }
}
