/*
 * Callbacks for a charge panel: it receives charge options and the result of a charge, exposes its
 * resources and a view that may be null, and can be refreshed.
 */
package jc;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

public interface ChargeViewCallback {
    /**
     * 根据数据展示充值面板
     *
     * @param list 充值数据
     */
    void showCharges(List<ChargeBean> list);

    void onStart();

    Resources getResources();

    void onChargeResult(long uid, String balance, String gable);

    @Nullable
    View getChargeView();

    void refresh();
}
