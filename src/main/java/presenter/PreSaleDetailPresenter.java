/*
 * Loads the pre-sale details of one book and lets the user claim the pre-order. loadData shows
 * progress, stores the returned info, and hands it to the fragment. Any bad or failed response
 * ends in onLoadFailed. claim sends the book id, name and voucher from that stored info, so it
 * needs an earlier successful loadData.
 */
package presenter;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;

import app.bookdetail.BasePresenter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import app.api.PreSaleService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreSaleDetailPresenter extends BasePresenter {

    public PreSaleBookDetailFragment fragment;
    public String bookId;
    public String bookName;
    /**
     * This field is set only when loadData succeeds, and claim reads it with no null check.
     */
    public PreSaleInfoBean info;

    public PreSaleDetailPresenter(PreSaleBookDetailFragment fragment, String bookId, String bookName) {
        super(fragment);
        this.fragment = fragment;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public void loadData() {

        fragment.showProgress();

        new PreSaleService().getPreSaleInfo(bookId, bookName).enqueue(new Callback<Result<PreSaleInfoBean>>() {
            @Override
            public void onResponse(Call<Result<PreSaleInfoBean>> call, Response<Result<PreSaleInfoBean>> response) {
                try {
                    // A null body, a null payload or a non-zero code all end in the catch below
                    // and go to onLoadFailed.
                    PreSaleInfoBean body = response.body().body;

                    if (body.getCode() != 0) {
                        throw new Exception();
                    }

                    info = body;

                    fragment.showResult(body);

                    fragment.hideError();

                    fragment.hideProgress();

                } catch (Throwable e) {
                    fragment.onLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<Result<PreSaleInfoBean>> call, Throwable t) {
                fragment.onLoadFailed();
            }

        });

    }

    /**
     * The response is read as raw JSON, and only body.successful decides the outcome.
     */
    public void claim() {
        APP.showProgressDialog(APP.getString(R.string.progressing));

        new PreSaleService().preOrder(String.valueOf(info.getBook_id()), info.getBook_name(), info.getVoucher()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    APP.hideProgressDialog();

                    String data = response.body().string();

                    JSONObject jObj = new JSONObject(data);

                    // If "body" is missing, optJSONObject gives null and the call throws. The
                    // catch then hides the dialog with no message shown.
                    boolean successful = jObj.optJSONObject("body").optBoolean("successful");

                    // A false or missing flag only hides the dialog; the user sees no success and
                    // no error.
                    if (successful) {

                        fragment.onClaimSuccess();

                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                    APP.hideProgressDialog();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only a network failure shows the error toast. A bad response body ends quietly
                // in the catch above.
                APP.hideProgressDialog();

                APP.showToast(R.string.error);

            }

        });
    }

}
