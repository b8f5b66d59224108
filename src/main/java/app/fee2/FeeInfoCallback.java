/*
 * Retrofit callback for the fee-info request that decides what follows an order attempt. After its
 * error checks, an auto-ordered book downloads at once. When the content is already downloaded,
 * control goes straight into the flow for the controller's payType. Otherwise it posts
 * inflateDetailWindow with the fee result to show the detail view.
 */
package app.fee2;

import android.support.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeInfoBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.R;

import app.fee.OrderTaskManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeeInfoCallback implements Callback<Result<FeeResultBean>> {
    final DraviNo controller;

    FeeInfoCallback(DraviNo controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(@NonNull Call<Result<FeeResultBean>> call, @NonNull Response<Result<FeeResultBean>> response) {
        APP.hideProgressDialog();
        // A missing body or a missing fee result both end with the network error toast.
        if (response.body() == null) {
            APP.showNetErrorToast();
            return;
        }
        Result<FeeResultBean> result = response.body();
        // These two codes show their messages and stop; no window is opened.
        if (result.code == 100011) {
            APP.showToast(R.string.copyright_limit);
            return;
        } else if (result.code == 100012) {
            APP.showToast(R.string.buy_chapter_lack);
            return;
        }

        final FeeResultBean feeResult = result.body;

        if (feeResult == null) {
            APP.showNetErrorToast();
            return;
        }
        FeeInfoBean fee_info = feeResult.fee_info;

        // 自动购买下一个订阅界面是否显示逻辑
        boolean sensor = OrderTaskManager.isAutoOrderById(controller.bookId) && controller.payType == 1
                && (fee_info == null || !fee_info.is_recharging_needed);
        // Auto-order needs the book flagged for auto ordering, payType 1, and either no fee info
        // or no recharge needed; otherwise the normal path is taken.
        if (sensor) {
            // 自动续订情况弹无余额界面
            controller.downloadChapter(false);
            return;
        } else if (feeResult.is_download) {// 已下载直接进行后续流程
            // payType 3 purchases and 1 downloads a chapter. 2 batch-downloads
            // controller.chapterCount chapters with this fee result, and 4 downloads the included
            // chapter list. Any other value does nothing.
            if (controller.payType == 3) {
                controller.purchaseChapter();
            } else if (controller.payType == 1) {
                controller.downloadChapter(true);
            } else if (controller.payType == 2) {// 批量下载回调
                controller.batchDownload(controller.chapterCount, feeResult);
            } else if (controller.payType == 4) {// 章节一键下载
                APP.hideProgressDialog();
                controller.batchDownloadCartoon(feeResult.download_info.chapters);
            }
            return;
        }

        // The detail window is built through APP.postRunnable rather than inside the network
        // callback.
        APP.postRunnable(() -> onFeeResult(feeResult));
    }

    private void onFeeResult(FeeResultBean feeResult) {
        controller.inflateDetailWindow(controller.chapterCount, feeResult);
    }

    @Override
    public void onFailure(Call<Result<FeeResultBean>> call, Throwable t) {
        APP.hideProgressDialog();
    }
}
