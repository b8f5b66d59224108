/*
 * Replaces BaseStorePresenter's loader path with a direct, signed request for a subject's info,
 * cached through HttpCacheHandler. loadDataFull posts SubjectStartRunnable, then loads through a
 * SubjectCacheListener. That listener's runnables fill items and listView the way the list
 * runnables do.
 */
package app.comment;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.HttpCacheHandler;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.Util;

import app.bookstore.category.BaseStoreBackFragment;
import app.bookstore.util.TrackUtil;

import java.util.HashMap;
import java.util.Map;

public class SubjectInfoPresenter extends BaseStorePresenter {

    public SubjectInfoPresenter(BaseStoreBackFragment listView) {
        super(listView);
    }

    @Override
    public void loadDataFull(String subjectId, String track, boolean fromCache) {
        String url = "https://api.bookapp.example/store/subject/info" + "?subject_id=" + subjectId;
        url = TrackUtil.appendTrack(url, track);
        final String data = URL.buildUserQuery();
        final String timestamp = String.valueOf(System.currentTimeMillis());

        // Posted before the request, so onStart2 runs on the handler thread ahead of any result
        // runnable.
        handler.post(new SubjectStartRunnable(this));
        OnHttpsEventCacheListener listener = new SubjectCacheListener(this);
        HttpCacheHandler httpvHandler = HttpCacheHandler.createWithMemory(fromCache, true, listener);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("timestamp", timestamp);
        paramMap.put("subject_id", subjectId);
        // Only timestamp and subject_id make up the signed string.
        String paramString = Util.getSortedParamStr(paramMap);
        // track 传递但是不参与签名
        if (!TextUtils.isEmpty(track)) paramMap.put("track", track);
        String sign = Security.hash(paramString);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("X-ZY-Sign", sign);
        headerMap.put("X-ZY-Client", data);
        headerMap.put("X-ZY-Timestamp", timestamp);
        // The second argument is the URL plus the client query string, the same value sent as
        // X-ZY-Client.
        httpvHandler.load(url, url + "&" + data, headerMap);
    }
}
