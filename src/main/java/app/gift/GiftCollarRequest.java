/*
 * Creates the GiftApi service from the shared client at construction and builds signed collar-list
 * calls. The returned Call has not run yet, so the caller must execute or enqueue it.
 */
package app.gift;

import store.request.RequestHeaders;
import store.request.RequestSigner;

import okhttp3.ResponseBody;
import app.api2.GiftApi;
import app.network.ApiClientProvider;

import retrofit2.Call;

import java.util.HashMap;

public class GiftCollarRequest {

    public GiftApi api = ApiClientProvider.getClient().create(GiftApi.class);

    public Call<ResponseBody> fetchCollarList() {
        HashMap<String, String> map = new HashMap<>();
        // Headers are signed over an empty parameter map, with the signer's flag set to false.
        RequestHeaders headers = RequestSigner.buildRequestHeader(false, map);
        return api.fetchCollarList(headers.sign, headers.client, headers.timestamp);
    }

}
