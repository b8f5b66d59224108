/*
 * Fetches the welfare campaigns for the inherited pageId and shows them as one list. The list
 * starts with a type 0 header built from body.info, followed by one type 1 item for each entry in
 * body.campaign_list. A non-zero code, a missing section or a parse failure all show the error
 * view.
 */
package presenter;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

import api.WelfareApi;

import bean.Campaign;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import mvp.ListPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jc.BookStoreItem;

public class WelfareCampaignPresenter extends ListPresenter {
    /**
     * The constructor's cast fails with ClassCastException if the fragment does not implement
     * BookStoreItem.
     */
    public BookStoreItem view;

    public WelfareCampaignPresenter(BookStoreFragmentBase baseFragment) {
        super(baseFragment);
        view = (BookStoreItem) baseFragment;
    }

    @Override
    public void loadFirstPage(boolean isRefresh) {
        // The request takes its key from the inherited pageId field.
        new WelfareApi().getCampaigns(pageId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    String data = response.body().string();
                    // The full raw response is logged under the "welfare" tag before it is parsed.
                    LOG.I("welfare", data);

                    JSONObject jObject = new JSONObject(data);

                    int code = jObject.getInt("code");
                    JSONObject bodyObj = jObject.optJSONObject("body");

                    // Throwing sends a non-zero code to the same error path as a parse failure.
                    if (code != 0) {
                        throw new Exception();
                    }

                    List list = new ArrayList<>();

                    // 促销说明
                    JSONObject info = bodyObj.optJSONObject("info");
                    // If body or info is missing, the opt calls give null, the next access throws,
                    // and the catch shows the error.
                    Campaign tag = new Campaign();
                    tag.title = info.optString("title");
                    tag.desc = info.optString("desc");
                    tag.pic = info.optString("pic");
                    tag.type = 0;
                    list.add(tag);

                    // 促销列表
                    JSONArray campLists = bodyObj.optJSONArray("campaign_list");
                    // A missing campaign_list gives a null array here, which also ends in the
                    // catch.
                    for (int i = 0; i < campLists.length(); i++) {
                        Campaign item = Campaign.parse(campLists.optJSONObject(i));
                        item.type = 1;
                        list.add(item);
                    }

                    // The header is always first, so a response with an empty campaign_list still
                    // shows one item.
                    view.showList(list);

                } catch (Exception e) {
                    e.printStackTrace();
                    view.showError(false);
                }
            }

            // A network failure shows the same error as a parse failure.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.showError(false);
            }
        });
    }

}
