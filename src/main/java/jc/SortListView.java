/*
 * A book store item list of story cover items that can also show a list of sort entries.
 */
package jc;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StorySortBean;

import java.util.List;

public interface SortListView extends BookStoreItem<StoryCoverItemBean> {
    /**
     * 书单排列显示
     *
     * @param sort 书单数据
     **/
    void showSortList(List<StorySortBean> sort);
}
