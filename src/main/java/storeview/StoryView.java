/*
 * Paged story-cover list contract that adds a callback for showing the available story sorts.
 */
package storeview;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

/**
 * 故事接口：
 *
 */
public interface StoryView extends PagedListView<StoryCoverItemBean> {
    void showSorts(List<StorySortBean> sortBeans);
}
