/*
 * Handles the HTTP result for one page of the chat story list requested by
 * ChatStoryPresenter.loadPage. It writes the presenter's package-private loading flag and calls
 * chatStoryView. It keeps the page number and refresh flag so the view can tell a reload from an
 * appended page. State 0 and any parse failure only clear the flag and set loading visibility.
 * State 5 parses the JSON body into StoryCoverItemBean objects.
 */
package app.comment;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatStoryListListener implements OnHttpsEventCacheListener {

    final ChatStoryPresenter presenter;
    /**
     * Carries loadPage's reload argument into setLoadingVisible and showPage.
     */
    final boolean refresh;
    final int page;

    ChatStoryListListener(ChatStoryPresenter presenter, boolean refresh, int page) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onHttpEvent(boolean param, int stateCode, Object obj) {
        switch (stateCode) {
            // State 0 is the failure path: the flag is cleared so the next loadPage can run. Codes
            // other than 0 and 5 leave the flag set.
            case 0:
                presenter.loading.set(false);
                presenter.chatStoryView.setLoadingVisible(refresh);
                break;
            case 5:
                try {
                    String data = (String) obj;
                    LOG.I("story_list", page + " " + data);
                    // Expects {"code":..,"body":{"body":[...]}}; a missing key throws
                    // JSONException, which the catch below turns into the failure path.
                    JSONObject rootElement = new JSONObject(data);
                    int code = rootElement.getInt("code");
                    JSONObject body = rootElement.getJSONObject("body");
                    JSONArray jsonArray = body.getJSONArray("body");

                    List<StoryCoverItemBean> books = null;
                    switch (code) {
                        // Only server code 0 yields a list; any other code just resets loading
                        // visibility.
                        case 0:
                            books = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.getJSONObject(i);
                                StoryCoverItemBean book = new StoryCoverItemBean();
                                // The opt getters turn a missing field into "", 0 or false instead
                                // of aborting the page.
                                book.setName(item.optString("name"));
                                book.setNormalImageUrl(item.optString("normal_image"));
                                book.setDes(item.optString("des"));
                                book.setSmallImageUrl(item.optString("small_image"));
                                book.setAuthor(item.optString("author"));
                                book.setChapterCount(item.optInt("chapter_count"));
                                book.setReadUV(item.optInt("read_uv"));
                                book.setId(item.optString("id"));
                                book.setCommentNum(item.optInt("comment_count"));
                                book.setLikeNum(item.optInt("vote_count"));
                                book.setIsVote(item.optBoolean("is_vote"));
                                books.add(book);
                            }
                            presenter.chatStoryView.showNetworkError();
                            presenter.chatStoryView.showRetry();
                            presenter.chatStoryView.showPage(page, refresh, books);
                            break;
                        default:
                            presenter.chatStoryView.setLoadingVisible(refresh);
                            break;
                    }
                    // Cleared only after the view calls, so a loadPage triggered synchronously
                    // from inside showPage returns early.
                    presenter.loading.set(false);
                } catch (Exception e) {
                    presenter.loading.set(false);
                    presenter.chatStoryView.setLoadingVisible(refresh);
                }
                break;
        }
    }
}
