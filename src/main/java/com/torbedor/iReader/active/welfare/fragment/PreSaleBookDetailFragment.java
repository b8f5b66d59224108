/*
 * Shows one pre-sale activity: a banner, its active time range, the book's cover, name, author and
 * description, and an order button. onViewCreated looks up every view through initViews. Then,
 * only if arguments exist, it creates a PreSaleDetailPresenter with the id and book_id values and
 * calls loadData. onDataReady fills the views from the returned PreSaleInfoBean and, while the
 * status is false, wires the button to presenter.claim(). onClaimSuccess puts the button into the
 * same disabled state shown for an already true status.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.CommonViewFragment;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import presenter.PreSaleDetailPresenter;

import l8.UmengEvents;

import app.bookstore.ImageUtil;

public class PreSaleBookDetailFragment extends CommonViewFragment<PreSaleInfoBean> {
    public static final String ARG_ID = "id";
    public static final String ARG_BOOK_ID = "book_id";
    public ZYTitleBar titleBar;

    public ImageView headImage;
    public TextView headText;
    public TextView contentText;
    public TextView saleTimeText;
    public ImageView coverImage;
    public TextView bookNameText;
    public TextView authorText;
    public TextView descText;
    public TextView orderButton;
    public TextView upTimeText;

    public PreSaleDetailPresenter presenter;

    private void initViews() {
        // Logs the page view each time the views are set up.
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name", "pre_sale_page_info"));
        titleBar = rootView.findViewById(R.id.public_title);
        titleBar.applyStatusBarPadding();
        titleBar.setTitleText(R.string.pre_sale_title);
        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        headImage = rootView.findViewById(R.id.iv_head);
        headText = rootView.findViewById(R.id.tv_head);
        contentText = rootView.findViewById(R.id.tv_pre_content);
        saleTimeText = rootView.findViewById(R.id.tv_pre_sale_time);
        coverImage = rootView.findViewById(R.id.iv_pre_sale_cover);
        bookNameText = rootView.findViewById(R.id.tv_pre_sale_book_name);
        authorText = rootView.findViewById(R.id.tv_pre_sale_author);
        descText = rootView.findViewById(R.id.tv_pre_sale_des);
        orderButton = rootView.findViewById(R.id.pre_sale_order_btn);
        upTimeText = rootView.findViewById(R.id.tv_book_pre_sale_time);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the first inflated tree and returns it again when the view is recreated. It is
        // inflated without a parent, so the layout's root params are not applied.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pre_sale_layout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before loadData, because onDataReady writes to fields that initViews assigns.
        initViews();
        Bundle bundle = getArguments();
        // With no arguments, no presenter is made and nothing loads, so the views stay empty and
        // presenter stays null.
        if (bundle != null) {
            String id = bundle.getString(ARG_ID);
            String bookId = bundle.getString(ARG_BOOK_ID);
            presenter = new PreSaleDetailPresenter(this, id, bookId);
            presenter.loadData();
        }
    }

    public void onClaimSuccess() {
        // Matches the status-true branch of onDataReady: the button is disabled, shows the ordered
        // text and has its click listener removed.
        orderButton.setEnabled(false);
        orderButton.setText(R.string.pre_sale_btn_1);
        orderButton.setOnClickListener(null);
    }

    @Override
    public void onDataReady(PreSaleInfoBean data) {
        ImageUtil.loadImage(headImage, data.getTitle_pic());
        headText.setText(data.getTitle());
        contentText.setText(data.getDesc());
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the active time text, e.g. the label, then the formatted start, "———" and the
        // formatted end.
        stringBuilder.append(APP.getString(R.string.text_active_time))
                .append(Util.getFormatMonthDay(data.getStart_time()))
                .append("———")
                .append(Util.getFormatMonthDay(data.getEnd_time()));
        saleTimeText.setText(stringBuilder.toString());
        ImageUtil.loadImage(coverImage, data.getPic());
        bookNameText.setText(data.getBook_name());
        authorText.setText(APP.getString(R.string.book_detail_author) + data.getBook_author());
        descText.setText(data.getBookdescription());
        upTimeText.setText(APP.getString(R.string.book_detail_up_time) + Util.getFormatMonthDay(data.getStart_time()));
        // A true status means the order state is already reached, so the button is locked.
        // Otherwise a click logs the event with this activity's id and book name, then asks the
        // presenter to claim.
        if (data.isStatus()) {
            orderButton.setText(R.string.pre_sale_btn_1);
            orderButton.setOnClickListener(null);
            orderButton.setEnabled(false);
        } else {
            orderButton.setText(R.string.pre_sale_btn_0);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BEvent.umEvent("activity_operation", UmengEvents.buildMap("operation", "click_pre_sale_button", "activity_id", String.valueOf(data.getId()), "activity_name", data.getBook_name()));
                    presenter.claim();
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
