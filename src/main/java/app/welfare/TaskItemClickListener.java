/*
 * Opens the detail screen for a tapped task row and logs the click. The row's tag, set when the
 * adapter binds it, supplies the task bean, which travels as the task_info extra.
 */
package app.welfare;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.active.welfare.ActivityMissionDetail;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class TaskItemClickListener implements View.OnClickListener {

    final MissionRewardFragment fragment;

    TaskItemClickListener(MissionRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MissionRewardTaskBean taskBean = (MissionRewardTaskBean) v.getTag();
        Intent intent = new Intent(v.getContext(), ActivityMissionDetail.class);
        intent.putExtra("task_info", taskBean);
        // Started from the fragment with 103, the fragment's REQUEST_CODE_TASK_DETAIL, so its
        // onActivityResult can refresh the list.
        fragment.startActivityForResult(intent, 103);
        Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
        BEvent.umEvent("activity_operation", UmengParams.buildParams("operation", "click_task_item", "activity_id", String.valueOf(taskBean.id), "activity_name", taskBean.name));
    }
}
