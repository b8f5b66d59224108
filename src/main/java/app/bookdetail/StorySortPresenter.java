/*
 * Presents the chat story list in a saved sort order. The order is read from and written to
 * SPHelper under chat_story_sort, and it is sent as order_by on each page request. loadPage
 * fetches one page, parses each entry into a StoryCoverItemBean, and moves the SortListView
 * through its loading, content, page and error states. The loading flag allows only one page
 * request at a time. The static SORT_OPTIONS list is shared by all instances and can be reordered
 * so that the saved choice comes first.
 */
package app.bookdetail;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import jc.SortListView;

/**
 * 聊天故事排序列表 Presenter。
 */
public class StorySortPresenter extends BasePresenter {

    /** 排序选项 */
    public static List<StorySortBean> SORT_OPTIONS = new ArrayList<>();

    static {
        // The three static blocks run in order, so the initial list is default, hot, new.
        SORT_OPTIONS.add(new StorySortBean("default", R.drawable.bg_story_sort_recomment, R.string.story_sort_recomment));
    }

    static {
        SORT_OPTIONS.add(new StorySortBean("hot", R.drawable.bg_story_sort_hot, R.string.story_sort_hot));
    }

    static {
        SORT_OPTIONS.add(new StorySortBean("new", R.drawable.bg_story_sort_new, R.string.story_sort_new));
    }

    public AtomicBoolean sortsLoaded = new AtomicBoolean(false);
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String sortKey = "default";

    public SortListView sortView;

    public StorySortPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        this.sortView = (SortListView) fragment;
    }

    /** 是否正在加载 */
    public boolean isLoading() {
        return loading.get();
    }

    public String getSavedSort() {
        // Falls back to "default" when nothing has been saved; saveSort writes the same key.
        return SPHelper.getInstance().getString("chat_story_sort", "default");
    }

    /** 把当前已选的排序移到列表首位 */
    public void moveSelectedSortToTop() {
        String lastSort = getSavedSort();
        StorySortBean selected = null;
        // The loop walks all the options without breaking, so the last match wins. For a saved
        // value of "hot", the list [default, hot, new] becomes [hot, default, new] before it is
        // shown.
        for (StorySortBean sortBean : SORT_OPTIONS) {
            if (lastSort.equals(sortBean.mValue)) {
                selected = sortBean;
            }
        }
        SORT_OPTIONS.remove(selected);
        SORT_OPTIONS.add(0, selected);
        sortView.showSortList(SORT_OPTIONS);
    }

    public void load(boolean verbose) {
        // Always asks for page 1 as a first page, not an appended one.
        loadPage(1, false, verbose);
    }

    public void loadPage(int page, boolean more, boolean verbose) {
        // No request is made without an attached view, or while another page is loading.
        if (!isViewAttached() || loading.get()) {
            return;
        }
        loading.set(true);

        // The page size is fixed at 20, and the order comes from the saved sort at call time.
        String link = "https://api.bookstore.example/chatstory/list" + "?current_page=" + page + "&page_size=20" + "&order_by=" + getSavedSort();

        // more goes with each view call, telling the view whether this is an appended page.
        sortView.showLoading(more);
        RequestUtil.onGetData(false, link, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int type, Object obj) {
                // Event type 0 ends the load as an error.
                if (type == 0) {
                    loading.set(false);
                    sortView.showError(more);
                } else if (type == 5) {
                    try {
                        String data = (String) obj;
                        LOG.I("story_sort", page + " " + data);
                        JSONObject jObj = new JSONObject(data);
                        int code = jObj.getInt("code");
                        // The list sits at body.body and is read before code is checked, so a
                        // response without that array ends in the catch branch, which also shows
                        // the error.
                        JSONArray jsonArray = jObj.getJSONObject("body").getJSONArray("body");

                        if (code == 0) {
                            List<StoryCoverItemBean> list = new ArrayList<>();
                            // Missing fields take the optString, optInt and optBoolean defaults
                            // (an empty string, 0 or false) instead of failing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jb = jsonArray.getJSONObject(i);

                                StoryCoverItemBean item = new StoryCoverItemBean();
                                item.setName(jb.optString("name"));
                                item.setNormalImageUrl(jb.optString("normal_image"));
                                item.setDes(jb.optString("des"));
                                item.setSmallImageUrl(jb.optString("small_image"));
                                item.setAuthor(jb.optString("author"));
                                item.setChapterCount(jb.optInt("chapter_count"));
                                item.setReadUV(jb.optInt("read_uv"));
                                item.setId(jb.optString("id"));
                                item.setCommentNum(jb.optInt("comment_count"));
                                item.setLikeNum(jb.optInt("vote_count"));
                                item.setIsVote(jb.optBoolean("is_vote"));

                                list.add(item);
                            }
                            sortView.hideLoading();
                            sortView.showContent();
                            sortView.showPage(page, more, list);
                        } else {
                            sortView.showError(more);
                        }
                        // Cleared after the view calls; if they throw, the catch branch clears it
                        // too.
                        loading.set(false);
                    } catch (Exception e) {
                        loading.set(false);
                        sortView.showError(more);
                    }
                }
            }
        });
    }

    /**
     * 排序选项改变：保存选择并上报埋点。
     */
    public void saveSort(String action) {
        // The choice is saved before the tracking, so the next loadPage uses it; values other than
        // the three known keys are saved but send no event.
        SPHelper.getInstance().setString("chat_story_sort", action);
        switch (action) {
            case "default":
                BEvent.gaEvent("ChatStory", "rank_default", null, null);
                break;
            case "hot":
                BEvent.gaEvent("ChatStory", "rank_hot", null, null);
                break;
            case "new":
                BEvent.gaEvent("ChatStory", "rank_new", null, null);
                break;
        }
    }

}
