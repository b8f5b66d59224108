/*
 * Pages through the chat story list, 20 entries per request, ordered by a sort key saved through
 * SPHelper. loadPage checks attachment and the loading flag, builds the URL and hands a
 * ChatStoryListListener to RequestUtil. That listener clears loading and pushes results to
 * chatStoryView. The sort menu comes from a static list shared by all instances:
 * moveSelectedSortToFront reorders it in place, and saveSortOrder saves the key and reports it
 * through BEvent.
 */
package app.comment;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreBackFragment;

import storeview.StoryView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatStoryPresenter extends BasePresenter {

    private AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Package-private because ChatStoryListListener clears it when a response or failure arrives.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Static, so a reorder made by one presenter carries over to later instances in the same
     * process.
     */
    private static List<StorySortBean> sortOptions = new ArrayList<>();
    StoryView chatStoryView;

    private String sortOrder = "default";

    public ChatStoryPresenter(BaseStoreBackFragment view) {
        super(view);
        this.chatStoryView = (StoryView) view;
    }

    static {
        // These values match the keys saveSortOrder reports and getSavedSort's "default" fallback.
        sortOptions.add(new StorySortBean("default", R.drawable.bg_story_sort_recomment, R.string.story_sort_recomment));
        sortOptions.add(new StorySortBean("hot", R.drawable.bg_story_sort_hot, R.string.story_sort_hot));
        sortOptions.add(new StorySortBean("new", R.drawable.bg_story_sort_new, R.string.story_sort_new));
    }

    public void loadFirstPage(boolean fromCache) {
        loadPage(1, false, fromCache);
    }

    public void loadPage(final int page, boolean reload, boolean fromCache) {
        // A second call while a page is in flight is dropped, not queued.
        if(!isViewAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        //获取已保存的排序字段
        String order = getSavedSort();
        // e.g. page 2 with saved sort "hot" requests current_page=2&page_size=20&order_by=hot.
        String url = "https://api.bookapp.example/chatstory/list" + "?current_page=" + page + "&page_size=20" + "&order_by=" + order;
        chatStoryView.setEmptyVisible(reload);
        RequestUtil.onGetData(false, url, new ChatStoryListListener(this, reload, page));
    }

    public void moveSelectedSortToFront() {
        String currentSort = getSavedSort();
        StorySortBean foundBean = null;
        // The loop has no break, so when several options share a value the last match is moved.
        for (StorySortBean sort : sortOptions) {
            if (currentSort.equals(sort.mValue)) {
                foundBean = sort;
            }
        }
        sortOptions.remove(foundBean);
        // e.g. saved "new" turns [default, hot, new] into [new, default, hot] before showSorts.
        sortOptions.add(0, foundBean);
        chatStoryView.showSorts(sortOptions);
    }

    public boolean isLoading() {
        return loading.get();
    }

    public String getSavedSort() {
        return SPHelper.getInstance().getString("chat_story_sort", "default");
    }

    public void saveSortOrder(String order) {
        SPHelper.getInstance().setString("chat_story_sort", order);
        // The value is stored whatever it is; only the three known keys also send an analytics
        // event.
        switch (order) {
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
