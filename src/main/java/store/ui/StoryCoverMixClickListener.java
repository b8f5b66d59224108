/*
 * Handles taps inside a mixed story cover row in the same way as the horizontal row listener. The
 * tapped story is found by position in the row's bean, given page info built from its id, and
 * opened with the adapter's source.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;

import app.bookstore.util.ChatStoryHelper;

class StoryCoverMixClickListener implements BaseStoryCoverView.OnItemClickListener {
    final StoryCoverUIBean bean;
    final StoryCoverAdapter adapter;

    StoryCoverMixClickListener(StoryCoverAdapter adapter, StoryCoverUIBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes this row's own data list, not the adapter's rows, and the adapter's
        // source is read when the tap happens.
        StoryCoverItemBean itemBean = bean.getDatas().get(position);

        if (itemBean != null) {
            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
        }
        ChatStoryHelper.openChatStory(itemBean, view, adapter.source);
    }
}
