/*
 * Builds the welfare category list from the task response and passes it to the presenter's
 * view5.onListLoaded, doing nothing if the view is no longer attached. The task and daily active
 * entries are always present. A new-user entry and a presale entry are added according to
 * body.isnew and body.is_presale. A network failure or any error while parsing calls onLoadStart
 * on the view instead.
 */
package app.welfare2;

import android.util.Log;

import com.torbedor.iReader.active.bean.ActiveCountBean;
import com.torbedor.read.R;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WelfareTaskCallback implements Callback<ResponseBody> {
    final MissionTaskPresenter presenter;

    WelfareTaskCallback(MissionTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("TAG", "错误信息：" + t.getMessage());
        this.presenter.view5.onLoadStart();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if(!this.presenter.isViewAttached()) {
                return;
            }

            ResponseBody data = response.body();
            JSONObject json = new JSONObject(data.string()).optJSONObject("body");
            boolean isnew = json.optBoolean("isnew");
            // Any positive is_presale counts as presale; a missing or zero value counts as none.
            int presale_number = json.optInt("is_presale");
            boolean is_presale = false;
            if(presale_number > 0) {
                is_presale = true;
            }

            // Indexes are 0 new user, 1 task, 2 daily active and 3 presale; the kinds assigned
            // below to these titles are 1, 3, 2 and 4 respectively.
            String[] titles = new String[]{this.presenter.getActivity().getString(R.string.welfare_new_user), this.presenter.getActivity().getString(R.string.welfare_task), this.presenter.getActivity().getString(R.string.welfare_daily_active), this.presenter.getActivity().getString(R.string.pre_sale_new_book)};
            List<ActiveCountBean> list = new ArrayList();
            ActiveCountBean top_task = new ActiveCountBean();
            top_task.label = titles[1];
            top_task.kind = 3;
            list.add(top_task);
            ActiveCountBean daily = new ActiveCountBean();
            daily.label = titles[2];
            daily.kind = 2;
            list.add(daily);
            if(isnew) {
                ActiveCountBean newbie = new ActiveCountBean();
                newbie.label = titles[0];
                newbie.kind = 1;
                // Inserted at the front, so with isnew true and is_presale 2 the kinds run 1, 3,
                // 2, 4.
                list.add(0, newbie);
            }

            if(is_presale) {
                ActiveCountBean pre_sale_bean = new ActiveCountBean();
                pre_sale_bean.label = titles[3];
                pre_sale_bean.kind = 4;
                list.add(pre_sale_bean);
            }

            this.presenter.view5.onListLoaded(list);
        }
        catch(Exception e) {
            this.presenter.view5.onLoadStart();
            e.printStackTrace();
        }
    }
}
