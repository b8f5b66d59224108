/*
 * Loads one page of pre-sale books and passes the parsed ActiveBookBean list to the fragment.
 * loadPage is skipped while the view is detached or a load is already running. Every outcome of
 * the request clears the inherited loading flag, so the next page can be requested. Responses are
 * parsed by hand from raw JSON.
 */
package presenter;

import com.torbedor.iReader.active.welfare.fragment.PreSaleListFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.iReader.active.bean.ActiveBookBean;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import mvp.ListPresenter;

import app.api.PreSaleService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSaleListPresenter extends ListPresenter {

    public PreSaleListFragment listView;

    public PreSaleListPresenter(BookStoreFragmentBase view) {
        super(view);
        listView = (PreSaleListFragment) view;
    }

    @Override
    public void loadPage(final int page, final boolean isRefresh, boolean isNov) {

        // A call made while loading is true does nothing, so a scroll that fires repeatedly does
        // not queue duplicate requests.
        if (isViewAttached() && !loading.get()) {
            loading.set(true);
            listView.showLoading(isRefresh);

            // Each page asks for 20 books.
            new PreSaleService().getPreSaleList(page, 20).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String data = null;
                    try {
                        data = response.body().string();

                        JSONObject jObject = new JSONObject(data);

                        // getInt, getJSONObject and getJSONArray throw when a key is missing,
                        // before code is checked. A response without body.data therefore ends in
                        // the catch, whatever its code.
                        int code = jObject.getInt("code");
                        JSONObject bodyObj = jObject.getJSONObject("body");

                        JSONArray booksObj = bodyObj.getJSONArray("data");

                        if (code == 0) {

                            // The list is raw because showPage takes untyped items.
                            List list = new ArrayList<>();

                            for (int i = 0; i < booksObj.length(); i++) {
                                ActiveBookBean item = ActiveBookBean.fromJson(booksObj.getJSONObject(i));
                                list.add(item);
                            }

                            listView.hideLoading();
                            listView.showContent();
                            listView.showPage(page, isRefresh, list);

                        } else {
                            listView.showError(isRefresh);
                        }

                        // Cleared on both the success and the non-zero code paths.
                        loading.set(false);

                    } catch (Exception e) {
                        // If showing the error itself throws, the stack trace is printed and the
                        // error view is retried with isRefresh set to false.
                        try {
                            loading.set(false);
                            listView.showError(isRefresh);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            listView.showError(false);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // release the flag so that later pages can still load
                    loading.set(false);
                    listView.showError(isRefresh);
                }
            });
        }
    }
}
