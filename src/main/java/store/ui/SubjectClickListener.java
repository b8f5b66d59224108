/*
 * Opens a subject's detail fragment when its row is tapped, then logs a click_second_topic
 * analytics event with the subject's id and title.
 */
package store.ui;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;

class SubjectClickListener implements View.OnClickListener {

    final SubjectBean bean;
    final SubjectAdapter adapter;

    SubjectClickListener(SubjectAdapter adapter, SubjectBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The fragment starts with a new bundle that holds a TITLE flag set to true and the
        // subject id; the analytics event is logged only after the fragment has been started.
        Bundle bundle = new Bundle();
        bundle.putBoolean("TITLE", true);
        bundle.putString("ID", bean.getID());
        BookStoreFragmentManager.getInstance().startFragment(12, bundle);
        BEvent.umEvent("topic_operation",
                UmengParams.buildParams("operation", "click_second_topic",
                        "topic_id", String.valueOf(bean.getID()),
                        "topic_name", String.valueOf(bean.getTitle())));
    }
}
