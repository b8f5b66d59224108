/*
 * Shows one pre-sale offer: a header with picture, title, text and active dates, then the book's
 * cover, name, author, description, release date and an order button. onCreateView inflates the
 * layout once and returns the same rootView on later calls. onViewCreated finds the views, then,
 * when arguments exist, builds a PreSalePresenter from the id and book id and calls checkPreSale.
 * handleData fills every view from a PreSaleInfoBean and depends on initViews having run;
 * disableOrder locks the button.
 */
package app.welfare;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.bookstore.category.BaseLoadingFragment;
import app.bookstore.util.StoreImageLoader;
import app.welfare2.PreSalePresenter;

public class PreSaleDetailFragment extends BaseLoadingFragment<PreSaleInfoBean> {

    /**
     * Argument keys read in onViewCreated and passed to the presenter.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_BOOK_ID = "book_id";

    // 书的头部信息
    private ImageView headImage;
    private TextView headTitle, contentText, timeText;
    // 书的信息
    private ImageView coverImage;
    private TextView bookNameText, authorText, descText, orderButton, bookTimeText;

    private ZYTitleBar titleBar;
    /**
     * Package-private so PreSaleOrderListener can call purchasePreSale; stays null when the
     * fragment has no arguments.
     */
    PreSalePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps an already inflated root, so a recreated view reuses the same widgets instead of
        // inflating again.
        if (rootView == null) {
            this.rootView = inflater.inflate(R.layout.pre_sale_layout, null);

        }
        return rootView;
    }

    @Override
    public String getPageId() {
        return null;
    }

    private void initViews() {
        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "pre_sale_page_info"));
        titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
        titleBar.adjustForStatusBar();
        titleBar.setTitleTextRes(R.string.pre_sale_title);
        // The title bar's left icon calls goBack through TitleBackListener.
        titleBar.getLeftIconView().setOnClickListener(new TitleBackListener(this));
        headImage = (ImageView) rootView.findViewById(R.id.iv_head);
        headTitle = (TextView) rootView.findViewById(R.id.tv_head);
        contentText = (TextView) rootView.findViewById(R.id.tv_pre_content);
        timeText = (TextView) rootView.findViewById(R.id.tv_pre_sale_time);

        coverImage = (ImageView) rootView.findViewById(R.id.iv_pre_sale_cover);
        bookNameText = (TextView) rootView.findViewById(R.id.tv_pre_sale_book_name);
        authorText = (TextView) rootView.findViewById(R.id.tv_pre_sale_author);
        descText = (TextView) rootView.findViewById(R.id.tv_pre_sale_des);
        orderButton = (TextView) rootView.findViewById(R.id.pre_sale_order_btn);
        bookTimeText = (TextView) rootView.findViewById(R.id.tv_book_pre_sale_time);
    }

    @Override
    public void handleData(PreSaleInfoBean bean) {

        // Head
        StoreImageLoader.loadImage(headImage, bean.getTitle_pic());
        headTitle.setText(bean.getTitle());
        contentText.setText(bean.getDesc());
        // Active period text: the label string, the formatted start, a run of three dashes, then
        // the formatted end.
        String timeString = APP.getString(R.string.text_active_time) + Util.getFormatMonthDay(bean.getStart_time()) + "———" + Util.getFormatMonthDay(bean.getEnd_time());
        timeText.setText(timeString);

        // BOOKInfo
        StoreImageLoader.loadImage(coverImage, bean.getPic());
        bookNameText.setText(bean.getBook_name());
        authorText.setText(APP.getString(R.string.book_detail_author) + bean.getBook_author());
        descText.setText(bean.getBookdescription());
        // The book line reuses the offer's start time as its release time.
        bookTimeText.setText(APP.getString(R.string.book_detail_up_time) + Util.getFormatMonthDay(bean.getStart_time()));

        // isStatus() true leaves the button disabled with its listener removed; false gives the
        // other label and a listener holding this bean.
        if (bean.isStatus()) {
            orderButton.setText(R.string.pre_sale_btn_1);
            orderButton.setOnClickListener(null);
            orderButton.setEnabled(false);
        } else {
            orderButton.setText(R.string.pre_sale_btn_0);
            orderButton.setOnClickListener(new PreSaleOrderListener(this, bean));
        }
    }

    /**
     * Puts the button in the same state handleData gives it when isStatus() is true.
     */
    public void disableOrder() {
        orderButton.setEnabled(false);
        orderButton.setText(R.string.pre_sale_btn_1);
        orderButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up before the presenter is created, since handleData writes into them.
        initViews();
        
        Bundle bundle = getArguments();
        // Without arguments no presenter is created and no request is made.
        if (bundle != null) {
            String id = bundle.getString(KEY_ID);
            String bookId = bundle.getString(KEY_BOOK_ID);
            presenter = new PreSalePresenter(this, id, bookId);
            presenter.checkPreSale();
        }
    }
}
