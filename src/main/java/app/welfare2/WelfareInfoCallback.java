/*
 * Turns the welfare info response into a banner list for the presenter's view. The list starts
 * with a type-0 top banner built from body.info, followed by one type-1 banner per campaign_list
 * entry. Network failures and any error while reading or parsing, including a non-zero code, hide
 * the loading indicator instead of showing items.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.ActiveBannerBean;
import com.torbedor.iReader.tools.LOG;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class WelfareInfoCallback implements Callback<ResponseBody> {
    final WelfareInfoPresenter presenter;

    WelfareInfoCallback(WelfareInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        this.presenter.view6.setLoadingVisible(false);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Retrofit returns a null body for unsuccessful HTTP responses, so that case also ends
            // in the catch block.
            ResponseBody data = response.body();
            String content = data.string();
            LOG.I("welfare", content);
            JSONObject obj = new JSONObject(content);
            int msgid = obj.getInt("code");
            JSONObject body = obj.optJSONObject("body");
            if(msgid != 0) {
                // Thrown only to reach the shared error handling below.
                throw new Exception();
            }

            List<ActiveBannerBean> beans = new ArrayList();
            JSONObject welfare_info = body.optJSONObject("info");
            ActiveBannerBean top_bean = new ActiveBannerBean();
            top_bean.name = welfare_info.optString("title");
            top_bean.desc = welfare_info.optString("desc");
            top_bean.picUrl = welfare_info.optString("pic");
            top_bean.bannerType = 0;
            beans.add(top_bean);
            JSONArray arr = body.optJSONArray("campaign_list");
            int i = 0;
            // E.g. a campaign_list of two entries yields three beans, with the top banner first.
            while(i < arr.length()) {
                ActiveBannerBean bean = ActiveBannerBean.fromJson(arr.optJSONObject(i));
                bean.bannerType = 1;
                beans.add(bean);
                ++i;
            }

            this.presenter.view6.showItems(beans);
        }
        catch(Exception e) {
            e.printStackTrace();
            this.presenter.view6.setLoadingVisible(false);
        }
    }
}
