package ea;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import java.util.ArrayList;

import app.region.ZipUtils;
import util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the cloud notes of a book (the content is the book's server id) without writing them to
 * the local database; each book of the answer becomes a cloud.NoteData for onResult. With an
 * empty url the content is itself the answer to read.
 */
public class DownloadDataTask extends AbsCloudTask {

    public String content;

    public DownloadDataTask(String content, String url, String userId, String userRights) {
        super(null, userId, userRights, url);
        this.content = content;
    }

    @Override
    public void execute() {
        if (StringUtils.isEmpty(url)) {
            parse(content);
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put(CloudSyncUtil.USER_KEY, userId).put(CloudSyncUtil.RIGHTS_KEY, userRights)
                    .put(CloudSyncUtil.BOOK_ID_KEY, content);
            LOG.I(CloudSyncUtil.CLOUD_TAG, "Download:" + param.toString());
            byte[] data = ZipUtils.gzipBytes(param.toString().getBytes("UTF-8"));
            taskHandle.setOnHttpEventListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel task, int event, Object data) {
                    switch (event) {
                        case 0:
                            notifyError(0);
                            break;
                        case 5:
                        case 6:
                            onResponse((byte[]) data);
                            break;
                    }
                }
            });
            taskHandle.postBytes(url, data);
        } catch (Exception e) {
            notifyError(0);
        }
    }

    public void onResponse(byte[] response) {
        try {
            parse(new String(ZipUtils.gunzipBytes(response), "UTF-8"));
        } catch (Exception e) {
            notifyError(0);
        }
    }

    public void parse(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (!"0".equals(jsonObj.optString(CloudSyncUtil.STATUS_KEY, ""))) {
                notifyError(0);
                return;
            }
            ArrayList noteLists = new ArrayList();
            JSONArray res = jsonObj.optJSONArray(CloudSyncUtil.RES_KEY);
            int size = res == null ? 0 : res.length();
            for (int i = 0; i < size; i++) {
                JSONObject json = res.getJSONObject(i);
                if (json != null) {
                    CloudNoteReader reader = new CloudNoteReader();
                    reader.parse(null, json);
                    noteLists.add(reader.record);
                }
            }
            if (listener != null) {
                listener.onResult(noteLists);
            }
        } catch (Exception e) {
            notifyError(0);
        }
    }

    public void notifyError(int errCode) {
        if (listener != null) {
            listener.onError(errCode);
        }
    }
}
