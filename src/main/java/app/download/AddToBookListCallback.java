package app.download;

import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.online.ui.booklist.BookListCreateCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's "Add2BookList" action: once the book is added to a book list, the page's callback
 * function gets {"id": ...}. Nothing is called back for a duplicate name.
 */
class AddToBookListCallback implements BookListCreateCallback {
    final String callBack;
    final WebView webView;

    AddToBookListCallback(String callBack, WebView webView) {
        this.callBack = callBack;
        this.webView = webView;
    }

    @Override
    public void onCreated(int bookListId) {
        if (TextUtils.isEmpty(callBack)) {
            return;
        }
        JSONObject o = new JSONObject();
        try {
            o.put("id", bookListId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:" + callBack + "(" + o + ")");
    }

    @Override
    public void onDuplicateName() {
    }
}
