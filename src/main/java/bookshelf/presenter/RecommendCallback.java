/*
 * Parses the shelf recommendation response into a RecommendInfo and hands it to the presenter's
 * handler for display. The HTTP layer calls onHttpEvent. Only event code 5 with a non-null payload
 * is acted on, and that payload is cast to a JSON string. A server code of 0 yields a book (type
 * 1) or an activity (type 2); any other type still posts an info that carries only the type. Any
 * parse or cast failure is printed, and nothing is posted.
 */
package bookshelf.presenter;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import dialog.RecommendInfo;

import org.json.JSONObject;

class RecommendCallback implements OnHttpsEventCacheListener {
    final ShelfPresenter host;

    RecommendCallback(ShelfPresenter host) {
        this.host = host;
    }

    @Override
    public void onHttpEvent(boolean isSave, int what, Object filePath) {
        // Other event codes return without reaching the shelf.
        if (what == 5) {
            if (filePath == null) {
                return;
            }
            try {
                String json = (String) filePath;
                JSONObject obj = new JSONObject(json);
                int code = obj.getInt("code");
                if (code == 0) {
                    JSONObject body = obj.getJSONObject("body");
                    int type = body.getInt("type");
                    RecommendInfo info = new RecommendInfo();
                    info.setType(type);
                    // The type is stored before branching, so the view can tell which of book or
                    // activity was filled.
                    if (type == 1) {//推荐书籍
                        JSONObject jo1 = body.getJSONObject("digest");
                        JSONObject jo2 = jo1.getJSONObject("book");

                        RecommendInfo.BookInfo bookInfo = new RecommendInfo.BookInfo();
                        bookInfo.setFullName(jo2.optString("full_name"));
                        bookInfo.setName(jo2.optString("name"));
                        bookInfo.setBookType(jo2.optString("type"));
                        bookInfo.setId(jo2.optString("id"));

                        bookInfo.setCover(jo2.optString("cover"));
                        // The snippet comes from the digest, not the book object. getString throws
                        // when it is missing, which drops the whole result; the optString fields
                        // fall back to empty strings instead.
                        bookInfo.setSnippet(jo1.getString("snippet"));
                        info.setBook(bookInfo);

                    } else if (type == 2) {//推荐的活动
                        JSONObject jo1 = body.getJSONObject("activity");
                        JSONObject jo2 = jo1.getJSONObject("url");
                        RecommendInfo.ActivityInfo activityInfo = new RecommendInfo.ActivityInfo();
                        activityInfo.setValueType(jo2.getString("value_type"));
                        activityInfo.setValue(jo2.getString("value"));
                        // All activity fields use getString, so any missing key aborts the post.
                        activityInfo.setText(jo2.getString("text"));

                        activityInfo.setContent(jo1.getString("content"));
                        info.setActivity(activityInfo);
                    }

                    // Parsing runs on the callback's thread; posting through the handler moves the
                    // view update onto the handler's thread.
                    host.handler.post(new RecommendPostRunnable(this, info));


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
