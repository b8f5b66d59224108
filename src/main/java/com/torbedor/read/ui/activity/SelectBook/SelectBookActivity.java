/*
 * Runs a three-page first-launch guide with a page of language buttons, a page of gender buttons
 * and a tag page, then hands off to the home screen. initViews inflates the pages into pages,
 * whose size then sets up the indicator and adapter. Prev and next move the pager one page. Finish
 * or skip gathers gender, language and selected tags into a map, uploads it on a background
 * thread, passes it to HomeActivity and records that the guide was shown. Back handling and
 * gestures are turned off for this screen.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import app.region.LanguageUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.ui.extension.view.CirclePagerIndicator;
import com.torbedor.iReader.widget.GuideViewBookType;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBookActivity extends FragmentActivityBase implements View.OnClickListener{
    public static final String TAG = "SelectBookActivity";
    private static final String SECRET_TAG = "secret";
    private static final String GENDER_MALE = "male";
    private static final String GENDER_FEMALE = "female";

    View rootView;
    private SelViewPager viewPager;
    TextView skipText;
    private View languagePage;
    private View genderPage;
    private FrameLayout otherFrame;
    private GuideViewBookType bookTypePage;
    View prevButton;
    View finishButton;
    View nextButton;
    CirclePagerIndicator pageIndicator; //viewpager 下面的小点
    List<View> pages; //viewpager 中的页面
    private ViewPagerAdapter pagerAdapter; //viewpager 中的adapter

    ImageView thImage;
    ImageView idImage;
    ImageView enImage;
    ImageView viImage;
    ImageView krImage;
    ImageView zhImage;
    /**
     * Starts empty and is sent as is on finish or skip, so an unchosen language goes out as an
     * empty string.
     */
    String language = "";

    View thButton;
    View idButton;
    View enButton;
    View viButton;
    View krButton;
    View zhButton;

    ImageView maleImage;
    ImageView femaleImage;
    ImageView otherImage;
    LinearLayout maleButton;
    LinearLayout femaleButton;
    LinearLayout otherButton;
    /**
     * Like language, an unanswered gender is sent as an empty string.
     */
    String gender = "";

    /**
     * Each listener gets this activity at construction, and one instance serves every button on
     * its page.
     */
    private View.OnClickListener languageClickListener = new Item0ClickListener(this);
    private View.OnClickListener genderClickListener = new Item1ClickListener(this);
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    /**
     * Set on the next button last in bindListeners, so this is what runs when it is tapped.
     */
    View.OnClickListener nextClickListener = view -> onNextStep(view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        SystemBarUtil.initMainStatusBar(this);
        setContentView(R.layout.select_book);
        initViews();
        bindListeners();
    }

    private void initViews() {
        setGuestureEnable(false);
        rootView = findViewById(R.id.select_book_parent);
        pages = new ArrayList<>();
        viewPager = (SelViewPager) findViewById(R.id.viewpager);
        skipText = (TextView) findViewById(R.id.tv_skip);

        languagePage = View.inflate(this, R.layout.select_book_viewpager_item0, null);
        genderPage = View.inflate(this, R.layout.select_book_viewpager_item1, null);

        prevButton = findViewById(R.id.iv_pre_step);
        pageIndicator = (CirclePagerIndicator)findViewById(R.id.pager_indicator);
        finishButton = findViewById(R.id.tv_finish_step);
        nextButton = findViewById(R.id.iv_next_step);
        // A finish request from the pager goes through the overridden finish below, which also
        // sets the result.
        viewPager.setFinishCallBack(() -> finish());

        initGuideItems();

        // initGuideItems must run before this: it fills pages, whose size feeds both the indicator
        // and the adapter.
        pageIndicator.setPageSize(pages.size());
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * 讲三个页面加到pages 中，初始化按钮点击监听
     */
    private void initGuideItems() {
        //初始化语言选择页面
        thImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_th);
        idImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_id);
        enImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_en);
        viImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_vi);
        krImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_kr);
        zhImage = (ImageView) languagePage.findViewById(R.id.iv_guide_item0_zh);

        thButton = languagePage.findViewById(R.id.bt_guide_item0_th);
        idButton = languagePage.findViewById(R.id.bt_guide_item0_id);
        enButton = languagePage.findViewById(R.id.bt_guide_item0_en);
        viButton = languagePage.findViewById(R.id.bt_guide_item0_vi);
        krButton = languagePage.findViewById(R.id.bt_guide_item0_kr);
        zhButton = languagePage.findViewById(R.id.bt_guide_item0_zh);

        thButton.setOnClickListener(languageClickListener);
        idButton.setOnClickListener(languageClickListener);
        enButton.setOnClickListener(languageClickListener);
        viButton.setOnClickListener(languageClickListener);
        krButton.setOnClickListener(languageClickListener);
        zhButton.setOnClickListener(languageClickListener);

        pages.add(languagePage);

        //初始化性别选择页面
        maleImage = (ImageView) genderPage.findViewById(R.id.iv_guide_item1_male);
        femaleImage = (ImageView) genderPage.findViewById(R.id.iv_guide_item1_female);
        otherImage = (ImageView) genderPage.findViewById(R.id.iv_guide_item1_other);

        maleButton = (LinearLayout) genderPage.findViewById(R.id.bt_guide_item1_male);
        femaleButton = (LinearLayout) genderPage.findViewById(R.id.bt_guide_item1_female);
        otherButton = (LinearLayout) genderPage.findViewById(R.id.bt_guide_item1_other);

        maleButton.setOnClickListener(genderClickListener);
        femaleButton.setOnClickListener(genderClickListener);
        otherButton.setOnClickListener(genderClickListener);
        otherFrame = (FrameLayout) genderPage.findViewById(R.id.guide_item1_other);
        pages.add(genderPage);

        //仅泰语版显示第三种性别
        if (LanguageUtil.getLanguageTag().startsWith("th-")) {
            otherFrame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the option but keeps its space in the layout, so the other two
            // buttons do not shift.
            otherFrame.setVisibility(View.INVISIBLE);
        }

        //初始化选书类型页面
        bookTypePage = new GuideViewBookType(this);
        pages.add(bookTypePage);

        if (pages.size() < 2) {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        skipText.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        if (pages.size() > 1) {
            // Page changes only need tracking when there is more than one page to move between.
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        // Replaces the activity, set just above, as the next button's listener, so a tap there
        // calls goNextPage.
        nextButton.setOnClickListener(nextClickListener);
    }

    @Override
    public void onClick(View v) {
        if (v == finishButton || v == skipText) {
            // An empty string is used if the tag page was never built; any of the three values may
            // be empty.
            String preferTags = bookTypePage == null ? "" : bookTypePage.getSelectedTags();
            HashMap<String, String> preferTagsParams = new HashMap<>();
            preferTagsParams.put("gender", gender);
            preferTagsParams.put("lang", language);
            preferTagsParams.put("tags", preferTags);

            // The same map is uploaded here and attached below to the HomeActivity intent under
            // newUserSelectedParams.
            postPreferTags(preferTagsParams);

            TextUtils.isEmpty(gender);

            Intent intent = new Intent(SelectBookActivity.this, HomeActivity.class);
            intent.putExtra("newUserSelectedParams", preferTagsParams);
            intent.putExtra("shake_to_book_store", true);

            startActivity(intent);

            // Written after HomeActivity is started, whether the user finished or skipped.
            SPHelper.getInstance().setBoolean("has_show_guide", true);
            if (v == skipText) {
                //统计跳过按钮
                BEvent.gaEvent("bootpage", "skip", "skip", null);
            }
            finish();
        }
        if (v == prevButton &&
            viewPager.getCurrentItem() - 1 >= 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }

        if (v == nextButton &&
            viewPager.getCurrentItem() + 1 < pages.size()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    private void postPreferTags(final Map<String, String> params) {
        //子线程上传preferTags
        new Thread(() -> uploadPreferTags(params)).start();
    }

    private static void uploadPreferTags(Map params) {
        //上传preferTags
        String url = "https://api.bookstore.example/store/prefer_tags/set";
        // The reply callback is empty, so the server's response is ignored.
        RequestUtil.onPostData(url, params, (r, requestId, response) -> {
        });
    }

    private void onNextStep(View v) {
        goNextPage();
    }

    final void goNextPage() {
        // Stays put on the last page: with three pages, index 2 stays at 2 and index 0 goes to 1,
        // using the pager's default scroll.
        viewPager.setCurrentItem((viewPager.getCurrentItem() == pages.size() - 1) ? viewPager.getCurrentItem() : viewPager.getCurrentItem() + 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The result code is set before super.finish so the caller receives it; any exception
        // thrown while finishing is printed and swallowed.
        setResult(16);
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result, whatever its codes, hides the app-wide progress dialog.
        APP.hideProgressDialog();
    }

    @Override
    public boolean shouldHandleBack() {
        // Both this and isEnableGuesture return false, in line with setGuestureEnable(false) in
        // initViews.
        return false;
    }

    @Override
    public boolean isEnableGuesture() {
        return false;
    }
}
