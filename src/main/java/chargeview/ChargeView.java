package chargeview;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.List;

/**
 * The charge page as its presenter sees it. showLoading and hideLoading may be called off the UI
 * thread.
 */
public interface ChargeView {

    void showLoading();

    void hideLoading();

    /**
     * The promotion period: countTime is the countdown (0 = no period), start and end its dates.
     */
    void setActiveTime(long countTime, String start, String end);

    /**
     * 根据数据展示充值面板
     */
    void showCharges(List<ChargeBean> list);

    Resources getHostResources();

    @Nullable
    View getRootView();
}
