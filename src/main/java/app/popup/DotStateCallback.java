/*
 * Sets the red-dot state of a DotLinearLayout from the reply to a collar-list request. With code
 * 0, a body info of 1 enables the dots and any other value, including a missing one, disables
 * them. Both changes are posted through APP.postRunnable. A non-2xx reply, a non-zero code, a
 * parse error or a network failure leaves the layout unchanged.
 */
package app.popup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.DotLinearLayout;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小红点状态回调
 */
final class DotStateCallback implements Callback<ResponseBody> {

    final DotLinearLayout layout;

    DotStateCallback(DotLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // Reading string() consumes the body. Bad JSON or a missing code throws, and the
                // catch below swallows it.
                JSONObject jsonObject = new JSONObject(response.body().string());
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    return;
                }

                // A missing body object causes a NullPointerException on the next line, which is
                // caught below.
                JSONObject body = jsonObject.optJSONObject("body");
                int collar = body.optInt("info");
                if (collar == 1) {
                    APP.postRunnable(() -> {
                        enableDots(layout);

                    });
                } else {
                    APP.postRunnable(() -> {
                        disableDots(layout);

                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void enableDots(final DotLinearLayout dotLinearLayout) {
        dotLinearLayout.setDotEnable(true);
    }

    private static void disableDots(final DotLinearLayout dotLinearLayout) {
        dotLinearLayout.setDotEnable(false);
    }

    /**
     * Failures are ignored, so the dots keep their current state.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

    }
}
