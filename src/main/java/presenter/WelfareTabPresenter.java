/*
 * Builds the welfare screen's tabs from a single init request. loadData shows loading and then, if
 * the view is still attached, reads two flags from the response body. The task and daily active
 * tabs are always present, and the flags decide whether a new-user tab goes first and a pre-sale
 * tab goes last. A detached view makes the response be dropped, while any parse error shows the
 * tab error.
 */
package presenter;

import android.util.Log;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.service.WelfareService;

import app.bookdetail.BasePresenter;

import bean.WelfareTab;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.WelfareTabView;

public class WelfareTabPresenter extends BasePresenter {

    public WelfareTabView view;

    public WelfareTabPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The cast fails with ClassCastException if the fragment does not implement
        // WelfareTabView.
        view = (WelfareTabView) fragment;
    }

    public void loadData() {
        view.showLoading();

        new WelfareService().getWelfareInit().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Returning here skips showTabs and showTabError alike, because the view is no
                    // longer attached.
                    if (!isViewAttached()) {
                        return;
                    }

                    String data = response.body().string();

                    JSONObject body = new JSONObject(data).optJSONObject("body");
                    // A missing isnew reads as false and a missing is_presale as 0, so both
                    // optional tabs stay off. A missing body throws and shows the tab error.
                    boolean isnew = body.optBoolean("isnew");
                    boolean is_presale = body.optInt("is_presale") > 0;

                    // The titles are indexed as 0 new user, 1 task, 2 daily active and 3 pre-sale.
                    // Each tab below takes its title by that index.
                    String[] titles = new String[]{
                                getContext().getString(R.string.welfare_new_user),
                                getContext().getString(R.string.welfare_task),
                                getContext().getString(R.string.welfare_daily_active),
                                getContext().getString(R.string.pre_sale_new_book),
                            };

                    List<WelfareTab> list = new ArrayList<>();

                    // With both flags off, the result is just [task (3), daily active (2)].
                    WelfareTab taskItem = new WelfareTab();
                    taskItem.title = titles[1];
                    taskItem.type = 3;
                    list.add(taskItem);

                    WelfareTab activeItem = new WelfareTab();
                    activeItem.title = titles[2];
                    activeItem.type = 2;
                    list.add(activeItem);

                    if (isnew) {
                        WelfareTab newUserItem = new WelfareTab();
                        newUserItem.title = titles[0];
                        newUserItem.type = 1;
                        // The new-user tab is inserted at index 0. With both flags on, the order
                        // becomes [new user (1), task (3), daily active (2), pre-sale (4)].
                        list.add(0, newUserItem);
                    }

                    // Any positive is_presale counts as on.
                    if (is_presale) {
                        WelfareTab preSaleItem = new WelfareTab();
                        preSaleItem.title = titles[3];
                        preSaleItem.type = 4;
                        list.add(preSaleItem);
                    }

                    view.showTabs(list);

                } catch (Exception e) {
                    view.showTabError();
                    e.printStackTrace();
                }
            }

            // This path does not check isViewAttached, unlike onResponse.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "错误信息：" + t.getMessage());
                view.showTabError();
            }
        });
    }
}
