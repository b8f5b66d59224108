/*
 * Retrofit callback whose two handlers both return at once, so callers cannot tell success from
 * failure through it; it only keeps a reference to the adapter it was created for.
 */
package app.store;

import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link StoreHomePageRVAdapter} 的请求回调，结果不作处理。
 */
public class StoreHomeCallback implements Callback<ResponseBody> {
  public final StoreHomePageRVAdapter adapter;

  public StoreHomeCallback(StoreHomePageRVAdapter adapter) {
    this.adapter = adapter;
  }

  @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
  }

  @Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
  }
}
