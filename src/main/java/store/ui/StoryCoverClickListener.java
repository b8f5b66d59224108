/*
 * Handles taps inside a horizontal story cover row. It finds the tapped story by position in the
 * row's bean, tags it with page info built from its id, and opens it with the adapter's source.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;
import com.torbedor.iReader.nativeBookStore.ui.view.BaseStoryCoverView;

import app.bookstore.util.ChatStoryHelper;

class StoryCoverClickListener implements BaseStoryCoverView.OnItemClickListener {

    final StoryCoverUIBean bean;
    final StoryCoverAdapter adapter;

    StoryCoverClickListener(StoryCoverAdapter adapter, StoryCoverUIBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes this row's own data list, not the adapter's rows.
        StoryCoverItemBean itemBean = bean.getDatas().get(position);
        if (itemBean != null) {
            itemBean.setPrePageInfo("pp:chatstory_pt:pt_pi:" + itemBean.getId());
        }
        // The source is read when the tap happens, so a later setSource call takes effect here.
        ChatStoryHelper.openChatStory(itemBean, view, adapter.source);
    }
}
