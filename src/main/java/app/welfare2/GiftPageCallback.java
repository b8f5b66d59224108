/*
 * Parses one page of pre-sale books for GiftPagePresenter and hands it to the fragment held in
 * storage. The JSON must carry an int code and a body object with a data array; a missing key
 * throws and is handled like a failed request. running is reset on every path so the presenter can
 * load again.
 */
package app.welfare2;

import okhttp3.ResponseBody;

import com.torbedor.iReader.active.bean.ActiveBookBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GiftPageCallback implements Callback<ResponseBody> {
    final int page;
    final boolean isFirst;
    final GiftPagePresenter owner;

    GiftPageCallback(GiftPagePresenter owner, int page, boolean isFirst) {
        this.owner = owner;
        this.page = page;
        this.isFirst = isFirst;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String json = response.body().string();
            JSONObject jsonObject = new JSONObject(json);
            // getJSONObject and getJSONArray run before the code check, so a non-zero code without
            // body.data lands in the catch rather than the else branch; both set loading
            // visibility from isFirst.
            int code = jsonObject.getInt("code");
            JSONObject bookBean = jsonObject.getJSONObject("body");
            JSONArray jsonArray = bookBean.getJSONArray("data");
            if (0 == code) {
                List<ActiveBookBean> list = new ArrayList<ActiveBookBean>();
                // Each element becomes an ActiveBookBean in server order; an empty array yields an
                // empty page.
                for (int ii = 0; ii < jsonArray.length(); ii++) {
                    JSONObject objectJson = jsonArray.getJSONObject(ii);
                    ActiveBookBean bookBeanInfo = ActiveBookBean.fromJson(objectJson);
                    list.add(bookBeanInfo);
                }

                owner.storage.showNetworkError();
                owner.storage.showRetry();
                owner.storage.showPage(page, isFirst, list);
            } else {
                owner.storage.setLoadingVisible(isFirst);
            }
            owner.running.set(false);
        } catch (Exception e) {
            // If this recovery itself throws, loading is hidden regardless of isFirst.
            try {
                owner.running.set(false);
                owner.storage.setLoadingVisible(isFirst);
            } catch (Exception e1) {
                e1.printStackTrace();
                owner.storage.setLoadingVisible(false);
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.running.set(false);
        owner.storage.setLoadingVisible(isFirst);
    }
}
