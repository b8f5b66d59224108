package app.popup;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.databinding.CommonPopupWindowBinding;
import com.torbedor.read.kt.model.GiftInfo;
import com.torbedor.read.kt.model.PopupBean;
import com.torbedor.read.kt.model.PopupInfoBeanV2;
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel;

import app.reader.session.EventTracker;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import app.bookstore.ImageUtil;

import com.torbedor.iReader.bookshelf.ui.PushRouter;

import util.StringUtils;

import bookstore.OnlineBookOpener;

import com.torbedor.iReader.online.UrlRouter;

import li.StatisticsTracker;

/**
 * CommonPopup is a class that extends PopupBase.
 * It represents a common popup window that can be shown in the application.
 *
 * @property popupBean A PopupBean instance that contains the data for this popup window.
 * @property viewModel A PopupSystemViewModel instance that this popup window reports to.
 */
public final class CommonPopup extends PopupBase {

    @NotNull
    public final PopupBean popupBean;
    @NotNull
    public final PopupSystemViewModel viewModel;

    /**
     * Method to show the popup window.
     * It reports the popup to the view model and handles gifts of type 1 and 4.
     */
    @Override
    public void show() {
        super.show();
        // Reports after super.show(), so the exposure events go out before the view model learns
        // of the show.
        viewModel.reportPopupShown(popupBean.getId(), null);
        Iterable<GiftInfo> gifts = popupBean.getGift_info();
        if (gifts != null) {
            for (GiftInfo gift : gifts) {
                int type = gift.getGift_type();
                if (type == 1 || type == 4) {
                    // Gifts of types 1 and 4 are received as soon as the popup shows, with no
                    // click needed.
                    OnlineBookOpener.getInstance().openOrDownload(gift.getKey(), gift.getBook_full_name(), gift.getBook_type(), 0, false, gift.getGift_type(), "");
                }
            }
        }
    }

    // Getter for popupBean
    @NotNull
    public final PopupBean getPopupBean() {
        return popupBean;
    }

    public CommonPopup(@NotNull PopupManager popupManager, @NotNull PopupBean bean, @NotNull PopupSystemViewModel viewModel) {
        super(popupManager);
        this.popupBean = bean;
        this.viewModel = viewModel;

        // Use ViewBinding to get the root view for the layout
        LayoutInflater inflater = LayoutInflater.from(popupManager.getActivity());
        CommonPopupWindowBinding bindingRoot = CommonPopupWindowBinding.inflate(inflater, null, false);
        ConstraintLayout view = bindingRoot.getRoot(); // The root view of the layout

        this.setContentView(view); // Set the content view of the PopupWindow

        // Load the image into the ImageView
        ImageUtil.loadImage(bindingRoot.ivCover, bean.getImg_url(), false);


        Ref.ObjectRef<String> imageClickUrl = new Ref.ObjectRef<>();

        imageClickUrl.element = bean.getNative_url();

        Ref.BooleanRef isBook = new Ref.BooleanRef();
        Ref.ObjectRef<String> bookName = new Ref.ObjectRef<>();

        bookName.element = "";

        // Without a popup URL, the first gift gives the click target and the book details; the
        // rest are not used.
        if (StringUtils.isNullString(imageClickUrl.element)) {
            boolean hasGift = bean.getGift_info() != null && !(bean.getGift_info().isEmpty());
            if (hasGift) {
                imageClickUrl.element = bean.getGift_info().get(0).getNative_url();
                isBook.element = bean.getGift_info().get(0).isBook();
                bookName.element = bean.getGift_info().get(0).getBook_full_name() == null ? "none" : bean.getGift_info().get(0).getBook_full_name();

            }
        }

        // For a book gift the tip is the book id; otherwise it is the click URL, which may be
        // null.
        setTip(isBook.element ? bean.getBookId() : imageClickUrl.element);

        setWindowType(String.valueOf(bean.getPop_template()));
        setConfigId(bean.getId());


        // Set a click listener for the img view
        bindingRoot.ivCover.setOnClickListener(v -> {
            EventTracker.trackLabel("弹窗_" + bean.getId() + "_" + bean.getPosition());
            // Dismiss the PopupWindow when the img view is clicked
            popupManager.dismiss();

            // Prepare the URL and additional parameters for the UrlRouter.openWithBundle method
            String url = imageClickUrl.element;
            Bundle data = new Bundle();
            // Add a parameter to indicate the source as a pop-up
            data.putString("recharge_sub_channel", "popup_" + getConfigId());

            if (!TextUtils.isEmpty(url)) {
                // The mark is appended to the URL, and the result is stored back so the click
                // report below uses the full link.
                StringBuffer sb = PushRouter.buildQuerySeparator(url);
                sb.append("source=operationPosition");

                sb.append("&subSource=popup_" + getConfigId());

                url = url + sb;
                imageClickUrl.element = url;
            }

            // Call the UrlRouter.openWithBundle method with the prepared parameters
            UrlRouter.openWithBundle(url, "popup", true, data);

            this.onConfirm();


            ClickWindowEventModel clickWindowEventModel = new ClickWindowEventModel();
            clickWindowEventModel.setWindow_name(getWindowName() == null ? "" : getWindowName());
            clickWindowEventModel.setWindow_type(getWindowType() == null ? "" : getWindowType());
            clickWindowEventModel.setWindow_config_id(getConfigId() + "");
            clickWindowEventModel.setPage_key(getConfigId() + "");
            clickWindowEventModel.setPage_arrive_key(getPageArriveKey() == null ? "none" : getPageArriveKey());

            // Books are reported by name and id; links are reported by URL with the id "none".
            String contentName = isBook.element ? bookName.element : imageClickUrl.element;
            String contentId = isBook.element ? this.getPopupBean().getBookId() : "none";
            String contentType = isBook.element ? "book" : "link";
            ContentParam obj = new ContentParam(contentName, 0, contentId, contentType);
            String json = ContentParam.Companion.toJsonStr(obj);
            clickWindowEventModel.setContent(json);

            StatisticsTracker.report(clickWindowEventModel);

        });


        Activity currentActivity = popupManager.getActivity();
        if (currentActivity != null) {
            Resources rs = currentActivity.getResources();
            if (rs != null) {
                DisplayMetrics dm = rs.getDisplayMetrics();
                if (dm != null) {
                    if (dm.widthPixels > dm.heightPixels) {
                        ViewGroup.LayoutParams lp = bindingRoot.ivCover.getLayoutParams();
                        if (lp != null) {
                            // In landscape the image starts at half the screen height, e.g. 1080
                            // px high gives 540 px wide.
                            lp.width = dm.heightPixels * 2 / 4; // 设置所需的宽度
                        }
                    }
                }
            }
        }
        // Set a click listener for the close view
        bindingRoot.ivClose.setOnClickListener(v -> {
            // Dismiss the PopupWindow when the close view is clicked
            this.onClose();

            ClickWindowEventModel clickWindowEventModel = new ClickWindowEventModel();
            clickWindowEventModel.setWindow_name(getWindowName() == null ? "" : getWindowName());
            clickWindowEventModel.setWindow_type(getWindowType() == null ? "" : getWindowType());
            clickWindowEventModel.setWindow_config_id(getConfigId() + "");
            clickWindowEventModel.setPage_key(getConfigId() + "");
            clickWindowEventModel.setPage_arrive_key(getPageArriveKey() == null ? "none" : getPageArriveKey());
            ContentParam obj = new ContentParam("close", 0, "none", "button");
            String json = ContentParam.Companion.toJsonStr(obj);
            clickWindowEventModel.setContent(json);
            StatisticsTracker.report(clickWindowEventModel);
        });

        bindingRoot.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Activity activitypop = popupManager.getActivity();
            if (activitypop != null) {
                Resources rs = activitypop.getResources();
                if (rs != null) {
                    DisplayMetrics dm = rs.getDisplayMetrics();
                    if (dm != null) {
                        // Narrows the image again after layout if it still measures wider than
                        // half the height; this check runs on every layout pass.
                        if (dm.widthPixels > dm.heightPixels && bindingRoot.ivCover.getMeasuredWidth() > dm.heightPixels / 2) {
                            ViewGroup.LayoutParams lp = bindingRoot.ivCover.getLayoutParams();
                            if (lp != null) {
                                lp.width = dm.heightPixels / 2; // 设置所需的宽度
                            }
                            bindingRoot.ivCover.requestLayout();
                        }
                    }
                }
            }        });

    }
    /**
     * Method to initialize the views of the popup window.
     * It sets the window type, config id, window name, position and tip.
     */
    @Override
    public void initViews() {
        setWindowType(String.valueOf(popupBean.getPop_template()));
        setConfigId(popupBean.getId());
        setWindowName(popupBean.getTitle());
        setPosition(HomeActivity.getCurrentTabTitle());
        setTip(popupBean.getBookId());
    }

    @Override
    public void onDismissed() {
        // Clears the view model's popup info on dismiss; this runs only if withDismissListener was
        // called.
        viewModel.setCurrentPopup((PopupInfoBeanV2) null);
    }
}
