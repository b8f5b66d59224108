/*
 * Opens the tapped subject home entry through StoreNavigator using its value type, then logs a
 * click_first_topic analytics event with its id and title.
 */
package store.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;

import app.bookstore.util.StoreNavigator;

class SubjectHomeClickListener implements View.OnClickListener {

    final SubjectHomeBean bean;
    final SubjectHomeAdapter adapter;

    SubjectHomeClickListener(SubjectHomeAdapter adapter, SubjectHomeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        StoreNavigator.openStoreItem(null, bean.getValueType(), bean, null);

        // String.valueOf turns the id and title into text parameters whatever types getID and
        // getTitle return.
        BEvent.umEvent("topic_operation",
                UmengParams.buildParams("operation", "click_first_topic",
                        "topic_id", String.valueOf(bean.getID()),
                        "topic_name", String.valueOf(bean.getTitle()))
        );
    }
}
